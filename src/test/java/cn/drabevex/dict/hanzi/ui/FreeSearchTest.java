/*
 * Drives free-text search on HanziQueryActivity through its input field and suggestion list. It
 * covers pinyin and character lookups, paging in typed order, the blank-input hint, the
 * digit-length point at which a query starts, and the history chips. Each test calls open first,
 * because field and list are only assigned there. The type helper waits for the refresh indicator
 * to stop before rows are read. History written through HanziSearchHistoryUtils is shown on the
 * screen, and opening a detail adds to that same history.
 */
package cn.drabevex.dict.hanzi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.drabevex.dict.hanzi.AppTestBase;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.util.HanziSearchHistoryUtils;
import cn.drabevex.easyandroid.view.flowlayout.FlowLayout;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;

public class FreeSearchTest extends AppTestBase {
    private Activity activity;
    private EditText field;
    private RecyclerView list;

    private void open() {
        activity = start(HanziQueryActivity.class);
        ViewGroup titleBar = activity.findViewById(R.id.titlebar);
        // The input is reached by position, as the second child of the title bar's second child,
        // so a change to the title bar layout breaks every test here before any assertion runs.
        field = (EditText) ((FrameLayout) titleBar.getChildAt(1)).getChildAt(1);
        list = activity.findViewById(R.id.hanzi_query_suggest_recyclerview);
    }

    private void type(String text) {
        field.setText(text);
        // Waiting on the refresh indicator works for any query size, whereas reading the list
        // straight after setText could still see the previous results.
        idleUntil(() -> !((RefreshLayout) activity.findViewById(R.id.hanzi_query_suggest_refresh_layout)).isRefreshing());
    }

    @Test
    public void typingPinyinListsMatchesWithLinksAndOpensTheDetail() {
        open();
        type("ma");
        // "ma" must give at least six rows, and row 0 is the third-tone reading whose traditional
        // form differs, so its ft view is filled.
        assertTrue(list.getAdapter().getItemCount() >= 6);
        View first = row(list, 0);
        assertEquals("拼音:mǎ", text(first, R.id.hanzi_list_item_pinyin));
        assertEquals("马", text(first, R.id.hanzi_list_item_zi));
        assertEquals("馬", text(first, R.id.hanzi_list_item_ft));
        // Tapping the traditional-form view starts a lookup for "馬", which is separate from
        // tapping the row itself.
        tap(first.findViewById(R.id.hanzi_list_item_ft));
        assertEquals("馬", shadowOf(activity).getNextStartedActivity().getStringExtra("zi"));

        tap(row(list, 1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HanziDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(text(row(list, 1), R.id.hanzi_list_item_zi), detail.getStringExtra("zi"));
        // The detail intent carries the tapped position as a string ("1" for row 1) and the whole
        // list joined with commas, so splitting it gives the adapter's count. The tapped character
        // is also history entry 0.
        assertEquals("1", detail.getStringExtra("zi_index"));
        assertEquals(list.getAdapter().getItemCount(), detail.getStringExtra("zi_list").split(",").length);
        assertEquals(detail.getStringExtra("zi"), HanziSearchHistoryUtils.historyList(activity).get(0));
    }

    @Test
    public void charactersListInTypedOrderAndTheEndLoadsTheNextPage() {
        open();
        String many = "他你们休体作住位江河湖海洗林村明时晴朋说话语请认读打找拉把跑路跳吃叫呢和知到别刻红绿物特猫狗双从汉校地的";
        type(many);
        // Here many holds 52 characters, so the first page shows 40 rows and scrolling to the end
        // loads the other 12, all in the typed order.
        assertEquals(40, list.getAdapter().getItemCount());
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getItemCount() > 40);
        assertEquals(many.length(), list.getAdapter().getItemCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < many.length(); i++) shown.append(text(row(list, i), R.id.hanzi_list_item_zi));
        assertEquals(many, shown.toString());
    }

    @Test
    public void blankSearchToastsTheHintAndShortDigitsStartNoQuery() {
        open();
        // Whitespace-only text counts as blank, so the search action shows the hint toast instead
        // of querying.
        field.setText("  ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入汉字或拼音", ShadowToast.getTextOfLatestToast());

        RefreshLayout refresh = activity.findViewById(R.id.hanzi_query_suggest_refresh_layout);
        // The refresh indicator is the visible sign of a query: six digits start none, and seven
        // start one.
        field.setText("123456");
        assertFalse(refresh.isRefreshing());
        field.setText("1234567");
        assertTrue(refresh.isRefreshing());
    }

    @Test
    public void historyChipsShowWhenTheFieldIsEmptyAndDeleteClearsThem() {
        // Adding "字", "学" and then "字" again gives exactly two chips, "字" then "学", so a repeat is
        // stored only once.
        HanziSearchHistoryUtils.historyAdd(context, "字");
        HanziSearchHistoryUtils.historyAdd(context, "学");
        HanziSearchHistoryUtils.historyAdd(context, "字");
        open();
        type("ma");
        // Clearing the field after a search brings the history panel back. Idling the main looper
        // lets that text change take effect before visibility is checked.
        field.setText("");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FlowLayout chips = activity.findViewById(R.id.hanzi_query_history_flowlayout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hanzi_query_history_layout).getVisibility());
        assertEquals(Arrays.asList("字", "学"), texts(chips));
        // Chip 1 opens "学" directly, and the delete action empties both the chips and the stored
        // list.
        tap(chips.getChildAt(1));
        assertEquals("学", shadowOf(activity).getNextStartedActivity().getStringExtra("zi"));

        tap(activity.findViewById(R.id.hanzi_query_history_delete));
        assertEquals(0, chips.getChildCount());
        assertTrue(HanziSearchHistoryUtils.historyList(activity).isEmpty());
    }
}
