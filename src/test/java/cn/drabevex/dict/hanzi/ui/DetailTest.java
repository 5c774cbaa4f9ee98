/*
 * Tests the character detail screen, which open starts with a character and an optional
 * comma-separated list and index. open waits in shown until the character, a hidden loading layout
 * and one explanation section per enabled display setting are all present. Preference keys are
 * read by expectedSections, and the bottom bar is driven by position through nav. The tests cover
 * fields and sections, display settings, walking the list, cache and failure behaviour, copying,
 * audio, stroke animation, sharing, feedback and favorites. Some steps stop the server on purpose
 * and restart it afterwards.
 */
package cn.drabevex.dict.hanzi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.drabevex.dict.hanzi.AppTestBase;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.easyandroid.imageselector.ImageDetailListActivity;
import cn.drabevex.easyandroid.util.PreferencesUtils;
import cn.drabevex.easyandroid.util.file.CacheUtils;
import cn.drabevex.easyandroid.view.bottomnavbar.BottomNavBar;
import cn.drabevex.android.feedback.FeedbackActivity;

/** Jobs 11 to 16: the detail screen as a list row opens it. */
public class DetailTest extends AppTestBase {
    /**
     * Child positions in the bottom navigation bar; nav taps the child at the given position.
     */
    private static final int BACK = 0, STROKES = 1, FAVORITE = 2, SHARE = 3, FEEDBACK = 4, FORWARD = 5;
    private Activity activity;

    private void open(String zi, String ziList, String ziIndex) {
        activity = start(HanziDetailActivity.class, new Intent(context, HanziDetailActivity.class)
                .putExtra("zi", zi).putExtra("zi_list", ziList).putExtra("zi_index", ziIndex));
        shown(zi);
    }

    /** waits until zi is shown with all its explanation sections */
    private void shown(String zi) {
        // All three conditions must hold at once. Text alone can match a character that is still
        // loading, and the section count keeps the test from reading sections while they are still
        // being added.
        idleUntil(() -> zi.equals(text(activity.getWindow().getDecorView(), R.id.hanzi_detail_zi))
                && activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE
                && ((LinearLayout) activity.findViewById(R.id.hanzi_detail_explain_layout)).getChildCount() >= expectedSections());
    }

    /**
     * Each of the five section keys counts when its preference is true, with true as the default.
     * Untouched settings give 5; turning kxzd and english off gives 3.
     */
    private int expectedSections() {
        int n = 0;
        for (String key : new String[]{"setting_show_jbjs", "setting_show_xxjs", "setting_show_kxzd", "setting_show_swjz", "setting_show_english"}) {
            if (PreferencesUtils.get(context, key, true)) n++;
        }
        return n;
    }

    private void nav(int position) {
        tap(((BottomNavBar) activity.findViewById(R.id.hanzi_detail_bottom_layout)).getChildAt(position));
    }

    private String field(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private List<String> sections() {
        List<String> titles = new ArrayList<>();
        LinearLayout layout = activity.findViewById(R.id.hanzi_detail_explain_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Each section becomes "title:text", for example "说文解字:美也。从女、子。".
            titles.add(text(layout.getChildAt(i), R.id.hanzi_detail_text_title) + ":" + text(layout.getChildAt(i), R.id.hanzi_detail_text));
        }
        return titles;
    }

    @Test
    public void detailShowsTheFieldsSectionsAndBadges() {
        open("好", "", "");
        assertEquals("好", field(R.id.hanzi_detail_zi));
        assertEquals(List.of("hǎo", "hào"), texts(activity.findViewById(R.id.hanzi_detail_pinyin)));
        assertEquals("笔画:6", field(R.id.hanzi_detail_bihua));
        assertEquals("结构:左右", field(R.id.hanzi_detail_jiegou));
        assertEquals("部首:女", field(R.id.hanzi_detail_bushou));
        assertEquals("五笔:VBG", field(R.id.hanzi_detail_wubi));
        assertEquals("统一码:U+597D", field(R.id.hanzi_detail_unicode));
        assertEquals("笔顺:531521", field(R.id.hanzi_detail_bishun));
        List<String> sections = sections();
        assertEquals("基本解释:优点多的，使人满意的；喜爱。", sections.get(0).replace("\n", ""));
        assertTrue(sections.get(1), sections.get(1).replace("\n", "").startsWith("详细解释:hǎo1. 优点多的；使人满意的。"));
        // With default settings no zhuyin appears in the detailed section;
        // displaySettingsHideFieldsAndSectionsAndShowZhuyin covers the opposite.
        assertFalse(sections.get(1).contains("ㄏㄠ"));
        assertTrue(sections.get(1), sections.get(1).contains("hào 〈动〉"));
        assertTrue(sections.get(2).startsWith("康熙字典:【丑集下】【女字部】好"));
        assertEquals("说文解字:美也。从女、子。", sections.get(3));
        assertEquals("英文:good", sections.get(4).replace("\n", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hanzi_detail_is_zuichangyong).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hanzi_detail_is_cichangyong).getVisibility());
        tap(activity.findViewById(R.id.hanzi_detail_is_zuichangyong));
        assertEquals("500最常用字", ShadowToast.getTextOfLatestToast());

        // Section 2 is the Kangxi entry; tapping its title opens the image viewer with a picture
        // served from 127.0.0.1.
        TextView kxzd = ((LinearLayout) activity.findViewById(R.id.hanzi_detail_explain_layout)).getChildAt(2).findViewById(R.id.hanzi_detail_text_title);
        tap(kxzd);
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailListActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringExtra("image").startsWith("http://127.0.0.1:"));
        assertFalse(start(ImageDetailListActivity.class, picture).isFinishing());
    }

    @Test
    public void displaySettingsHideFieldsAndSectionsAndShowZhuyin() {
        PreferencesUtils.set(context, "setting_show_cangjie", false);
        PreferencesUtils.set(context, "setting_show_kxzd", false);
        PreferencesUtils.set(context, "setting_show_english", false);
        PreferencesUtils.set(context, "setting_show_zhuyin", true);
        PreferencesUtils.set(context, "read_background", "#FAF9DE");
        open("好", "", "");
        assertEquals(View.GONE, activity.findViewById(R.id.hanzi_detail_cangjie).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hanzi_detail_sijiao).getVisibility());
        assertEquals(List.of("hǎo(ㄏㄠˇ)", "hào(ㄏㄠˋ)"), texts(activity.findViewById(R.id.hanzi_detail_pinyin)));
        // The background and section changes are checked only after delayed work has run.
        settle();
        List<String> sections = sections();
        assertEquals(3, sections.size());
        assertTrue(sections.get(1).contains("hǎo (ㄏㄠˇ)") && sections.get(1).contains("hào (ㄏㄠˋ)"));
        assertTrue(sections.get(2).startsWith("说文解字:"));
        // The preference #FAF9DE becomes the opaque ARGB colour 0xFFFAF9DE.
        assertEquals(0xFFFAF9DE, ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.hanzi_detail_fragment_layout).getBackground()).getColor());
    }

    @Test
    public void backAndForwardWalkTheListAndStopAtBothEnds() {
        // 妈 is at index 1 of 马,妈,麻. Two forward taps reach 麻 and then stop there. Since the
        // character does not change at either end, settle is used instead of shown.
        open("妈", "马,妈,麻", "1");
        nav(FORWARD);
        shown("麻");
        nav(FORWARD);
        settle();
        assertEquals("麻", field(R.id.hanzi_detail_zi));
        nav(BACK);
        shown("妈");
        nav(BACK);
        shown("马");
        nav(BACK);
        settle();
        assertEquals("马", field(R.id.hanzi_detail_zi));
    }

    @Test
    public void theListIsNormalisedAroundTheCharacter() {
        // Index 0 does not match 麻, yet a back tap leads to 妈, so the position comes from the
        // character's place in the list. A character missing from the list, 学, still walks forward
        // to 马.
        open("麻", "马,妈,麻", "0");
        nav(BACK);
        shown("妈");
        open("学", "马,妈", "1");
        nav(FORWARD);
        shown("马");
    }

    @Test
    public void aCachedCharacterIsShownWithoutARequestAndAFailedLoadKeepsTheLast() throws Exception {
        open("马", "马,妈,麻", "0");
        nav(FORWARD);
        shown("妈");
        // With the server stopped, a forward tap leaves 妈 on screen. Going back shows 马 complete,
        // including its wubi code, without a request.
        server.stop();
        nav(FORWARD);
        settle();
        assertEquals("妈", field(R.id.hanzi_detail_zi));
        nav(BACK);
        shown("马");
        assertEquals("五笔:CNNG", field(R.id.hanzi_detail_wubi));
        restartServer();
    }

    @Test
    public void longPressCopiesAndAnEmptyCharacterCloses() {
        open("字", "", "");
        activity.findViewById(R.id.hanzi_detail_zi).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("字", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // A detail intent without a character finishes during onCreate.
        Activity empty = start(HanziDetailActivity.class, new Intent(context, HanziDetailActivity.class));
        assertTrue(empty.isFinishing());
    }

    @Test
    public void tappingAReadingDownloadsItsOwnAudioOnceAndPlaysIt() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media player reports a 500 ms duration, and each new player's shadow is collected
        // in creation order, so players.get(n) is the n-th playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        open("好", "", "");
        View reading = ((android.view.ViewGroup) activity.findViewById(R.id.hanzi_detail_pinyin)).getChildAt(0);
        View other = ((android.view.ViewGroup) activity.findViewById(R.id.hanzi_detail_pinyin)).getChildAt(1);
        audio(reading).getParentFile().mkdirs();
        // An empty file stands for a cut-short download. The later length check shows the first
        // tap downloads it again instead of playing it.
        assertTrue(audio(reading).createNewFile()); // left empty by a download cut short
        tap(reading);
        idleUntil(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        assertTrue(audio(reading).length() > 0);
        tap(other);
        idleUntil(() -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.STARTED);
        // Each reading is stored in its own file, and the two files differ in content.
        assertFalse(Arrays.equals(Files.readAllBytes(audio(reading).toPath()), Files.readAllBytes(audio(other).toPath())));

        // After the file exists, playback still starts with the server stopped, which shows the
        // saved file is played.
        server.stop();
        tap(reading);
        idleUntil(() -> players.size() == 3 && players.get(2).getState() == ShadowMediaPlayer.State.STARTED);
        restartServer();

        offline();
        // When the device is offline, this tap shows the network tip as a toast.
        tap(reading);
        assertEquals("网络不可用，点击重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The file name is the reading's tagged URL with the query and directories removed, so
     * ".../a/b.mp3?x=1" becomes "b.mp3" in the app cache directory.
     */
    private File audio(View reading) {
        return new File(CacheUtils.getCacheFileDir(context), reading.getTag(R.id.hanzi_detail_pinyin_item_text).toString()
                .replaceAll("\\?.*", "").replaceAll(".*/", ""));
    }

    @Test
    public void strokeAnimationOpensOnlyWithStrokeData() {
        open("字", "", "");
        nav(STROKES);
        Intent animation = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, animation.getAction());
        assertTrue(animation.getDataString().endsWith("zi=字"));

        open("書", "", "");
        tap(activity.findViewById(R.id.hanzi_detail_zi));
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("書的笔画演示暂时不可用，我们会努力添加", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void shareSendsThePictureAndTheShortLinkAndFallsBackToTheLongOne() throws Exception {
        open("字", "", "");
        nav(SHARE);
        // The share intent starts only after background work, so the test waits by peeking without
        // consuming the intent.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("字[zì]", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text lists the character with its reading, strokes, radical, structure and
        // wubi, followed by a short link containing /s/.
        assertTrue(text, text.startsWith("字[zì]\n笔画:6\n部首:子\n结构:上下结构\n五笔:PBF\nhttp://127.0.0.1:"));
        assertTrue(text.contains("/s/"));
        android.net.Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // The picture is a content Uri with readable data.
        assertTrue(context.getContentResolver().openInputStream(picture).read() >= 0);

        // With the server stopped, no short link is made, and the text ends with the long detail
        // link instead.
        server.stop();
        nav(SHARE);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share-link.example/dict/hanziDetail?ucode=U%2B5B57&uid="));
        restartServer();
    }

    @Test
    public void feedbackOpensWithTheCharacterAndItsLink() {
        open("字", "", "");
        // The feedback screen receives the character as content and its detail link as custom, and
        // shows the tag followed by the character.
        nav(FEEDBACK);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("汉字反馈", feedback.getStringExtra("tag"));
        assertEquals("字", feedback.getStringExtra("content"));
        assertEquals("http://hanzi-site.example/dict/hanziDetail?ucode=U+5B57", feedback.getStringExtra("custom"));
        assertTrue(texts(start(FeedbackActivity.class, feedback).getWindow().getDecorView()).get(1).startsWith("汉字反馈\n字\n"));
    }

    /**
     * This fills the text field of the most recent dialog and presses its positive button, then
     * drains the main looper so the click's work runs.
     */
    private void favoriteInto(String name) {
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = findEditText(input.getWindow().getDecorView());
        field.setText(name);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and returns the first EditText found, or null if the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void favoriteAsksForACatalogThenMarksTheCharacter() {
        open("字", "", "");
        nav(FAVORITE);
        // Before sign-in, the favorite tap opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        signIn();
        open("字", "", "");
        nav(FAVORITE);
        // An empty catalog name produces no toast, so no favorite is saved.
        favoriteInto("");
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        nav(FAVORITE);
        favoriteInto("生字");
        idleUntil(() -> "已收藏到生字".equals(ShadowToast.getTextOfLatestToast()));
        shown("字");
        settle();

        open("学", "", "");
        nav(FAVORITE);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        // Once a catalog exists, the chooser lists it followed by an entry to create a new one;
        // item 0 adds 学 to 生字.
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("生字", items.getAdapter().getItem(0).toString().trim());
        assertEquals("新建收藏夹", items.getAdapter().getItem(1).toString().trim());
        shadowOf(items).performItemClick(0);
        // shownToastCount of 2 tells the second confirmation apart from the first, since both have
        // the same text.
        idleUntil(() -> "已收藏到生字".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
        settle();
        android.widget.RadioButton favorite = (android.widget.RadioButton) ((BottomNavBar) activity.findViewById(R.id.hanzi_detail_bottom_layout)).getChildAt(FAVORITE);
        // The favorite button's top drawable must come from the favorited icon resource. They are
        // compared by resource id because drawable objects differ.
        assertEquals(shadowOf(context.getDrawable(R.drawable.ic_action_favorited)).getCreatedFromResId(),
                shadowOf(favorite.getCompoundDrawablesRelative()[1]).getCreatedFromResId());
        assertFalse(activity.isFinishing());
    }
}
