/*
 * Tests the eight browse screens of HanziQueryActivity, each chosen by a queryType extra. open
 * starts the activity and binds three lists: keys is the first index, values is the second, and
 * hanzi holds the characters. open then waits for the refresh to end. Helpers read which index row
 * is selected and turn each character row into text, so every test compares plain strings. Further
 * tests cover paging to the end, the common-only preference, offline and server-failure retries,
 * and the title bar's search action.
 */
package cn.drabevex.dict.hanzi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.drabevex.dict.hanzi.AppTestBase;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.easyandroid.util.PreferencesUtils;
import cn.drabevex.easyandroid.view.loadinglayout.LoadingLayout;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;

/** Jobs 3 to 10: the eight browse screens, opened as the home tiles open them. */
public class BrowseTest extends AppTestBase {
    private Activity activity;
    private RecyclerView keys, values, hanzi;

    /**
     * Each call replaces activity and the three list fields, so helpers always read the most
     * recently opened screen.
     */
    private void open(String queryType) {
        activity = start(HanziQueryActivity.class, new Intent(context, HanziQueryActivity.class).putExtra("queryType", queryType));
        keys = activity.findViewById(R.id.hanzi_query_simple_recyclerview_1);
        values = activity.findViewById(R.id.hanzi_query_simple_recyclerview_2);
        hanzi = activity.findViewById(R.id.hanzi_query_simple_recyclerview_3);
        loaded();
    }

    /**
     * Requests finish on other threads, so every tap that reloads characters must be followed by
     * this wait before rows are read.
     */
    private void loaded() {
        RefreshLayout refresh = activity.findViewById(R.id.hanzi_query_simple_refreshlayout);
        idleUntil(() -> !refresh.isRefreshing());
    }

    /** zi of each row, with its group header in brackets where one shows */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < hanzi.getAdapter().getItemCount(); i++) {
            View row = row(hanzi, i);
            TextView title = row.findViewById(R.id.hanzi_list_item_title);
            // A row with a visible header reads like "[mā]妈"; a row continuing the same group
            // reads like "码".
            rows.add((title.getVisibility() == View.VISIBLE ? "[" + title.getText() + "]" : "") + text(row, R.id.hanzi_list_item_zi));
        }
        return rows;
    }

    /**
     * Every row is bound by position in turn. The text of the first row that is selected, either
     * itself or through its content child, is returned, with the row itself cast to TextView. Null
     * is returned when no row is selected.
     */
    private String selected(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row.isSelected() || row.findViewById(R.id.hanzi_query_simple_item_content).isSelected()) return ((TextView) row).getText().toString();
        }
        return null;
    }

    private String title() {
        // The title is the first visible text under the title bar.
        return texts(activity.findViewById(R.id.titlebar)).get(0);
    }

    @Test
    public void pinyinLetterThenSyllableThenCharactersGroupedByReading() {
        open("pinyin");
        assertEquals("拼音查字", title());
        assertEquals("a", selected(keys));
        assertEquals("ai", selected(values));
        assertEquals(List.of("[ài]爱"), rows());
        // Key position 10 is the letter m. The syllable list is then tapped at row 0 to choose
        // "ma" before the characters are checked.
        tap(row(keys, 10));
        assertEquals("m", selected(keys));
        tap(row(values, 0));
        loaded();
        assertEquals("ma", selected(values));
        assertEquals(List.of("[mā]妈", "[má]麻", "[mǎ]马", "码", "蚂", "馬", "[mà]骂", "[ma]吗"), rows());
    }

    @Test
    public void radicalStrokesThenRadicalThenCharactersGroupedByRemainingStrokes() {
        open("bushou");
        assertEquals("1画", selected(keys));
        assertEquals("一", selected(values));
        assertEquals(List.of("[剩余0画]一", "[剩余4画]东", "[剩余7画]事"), rows());
    }

    @Test
    public void strokesListsCharactersGroupedByRadical() {
        open("bihua");
        assertEquals("1画", selected(keys));
        assertEquals(List.of("[一部]一"), rows());
        tap(row(keys, 1));
        loaded();
        assertEquals(List.of("[丿部]九", "[乙部]了", "[人部]人"), rows());
    }

    @Test
    public void structureListsCharactersAndPagesToTheEnd() {
        open("jiegou");
        tap(row(keys, 1));
        loaded();
        // The first page fills 40 rows. One scroll to the end loads more, and after a second
        // scroll and settle the count stays at 64, so nothing loads past the last page.
        assertEquals(40, hanzi.getAdapter().getItemCount());
        assertEquals("[人部]从", rows().get(0));
        scrollToEnd(hanzi);
        idleUntil(() -> hanzi.getAdapter().getItemCount() > 40);
        scrollToEnd(hanzi);
        settle();
        assertEquals(64, hanzi.getAdapter().getItemCount());
    }

    @Test
    public void reduplicatedCountThenShapeThenCharacters() {
        open("diezi");
        assertEquals("2叠字", selected(keys));
        assertEquals("左右", selected(values));
        // Compared with commonOnlySettingNarrowsTheResults, this default run also lists 羽.
        assertEquals(List.of("[4画]双", "从", "[6画]竹", "羽", "[8画]林", "朋"), rows());
        tap(row(keys, 1));
        loaded();
        assertEquals("品字", selected(values));
        assertEquals("[6画]众", rows().get(0));
    }

    @Test
    public void polyphonicByStrokesGroupedByRadical() {
        open("duoyinzi");
        assertEquals("2画", selected(keys));
        assertEquals(List.of("[乙部]了"), rows());
    }

    @Test
    public void commonLevelThenStrokesThenCharacters() {
        open("changyongzi");
        assertEquals("最常用字", selected(keys));
        assertEquals("1画", selected(values));
        assertEquals(List.of("[一部]一"), rows());
        tap(row(keys, 2));
        loaded();
        assertEquals("5画", selected(values));
        assertEquals(List.of("[凵部]凸", "凹"), rows());
    }

    @Test
    public void hardToFindListsItsCharactersWithoutIndexes() {
        open("nanjianzi");
        // This screen hides both index lists and fills only the character list.
        assertEquals(View.GONE, keys.getVisibility());
        assertEquals(View.GONE, values.getVisibility());
        assertEquals("九", rows().get(0));
        assertEquals(11, hanzi.getAdapter().getItemCount());
    }

    @Test
    public void commonOnlySettingNarrowsTheResults() {
        PreferencesUtils.set(context, "search_changyong", true);
        open("diezi");
        assertEquals(List.of("[4画]双", "从", "[6画]竹", "[8画]林", "朋"), rows());
    }

    @Test
    public void offlineShowsTheTipAndItsRetryLoads() {
        offline();
        open("bihua");
        LoadingLayout loading = activity.findViewById(R.id.hanzi_query_simple_loading_layout);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // With no active network the loading layout stays visible with the retry tip. Tapping it
        // after going online loads the characters.
        assertTrue(texts(loading).contains("网络不可用，点击重试"));
        online();
        tap(loading);
        loaded();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(List.of("[一部]一"), rows());
    }

    @Test
    public void aFailedRequestShowsTheErrorAndItsRetryLoads() throws Exception {
        server.stop();
        open("jiegou");
        LoadingLayout loading = activity.findViewById(R.id.hanzi_query_simple_loading_layout);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // With the server stopped, the request fails and the character list stays empty until a
        // retry after restartServer.
        assertEquals(0, hanzi.getAdapter().getItemCount());
        restartServer();
        tap(loading);
        loaded();
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(hanzi.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theSearchActionOpensTheFreeSearch() {
        open("pinyin");
        // Child 2 of the title bar is the search action. The screen it starts has no queryType
        // extra.
        tap(((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HanziQueryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, next.getStringExtra("queryType"));
    }
}
