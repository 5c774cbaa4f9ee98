/*
 * Starts screens the way their callers start them and checks what each one launches, returns or
 * stores. The screens are the home fragment, user favorites, the settings dialog, the file
 * chooser, the ad and share-token activities, the special list and the shop goods list. host puts
 * a fragment into a bare EasyActivity so it can be driven without its usual container. next
 * condenses the next started intent into a string so one assertion checks both the target and the
 * query type. Several lists are paged: a first page is waited for, then scrolling to the end must
 * bring the rest.
 */
package cn.drabevex.dict.hanzi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import cn.drabevex.adplus.AdPlusInterstitialFullActivity;
import cn.drabevex.android.sharetoken.ShareTokenActivity;
import cn.drabevex.dailycoupon.ui.shop.ShopGoodsListFragment;
import cn.drabevex.dailycoupon.ui.special.SpecialListActivity;
import cn.drabevex.dict.hanzi.AppTestBase;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.http.HanziHttpClient;
import cn.drabevex.dict.hanzi.util.SettingDialogFragment;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.filechoose.FileChooseActivity;
import cn.drabevex.easyandroid.util.PreferencesUtils;

/** Jobs 22 to 28: the screens from other versions, started as their callers start them. */
public class OtherVersionScreensTest extends AppTestBase {
    private EasyActivity host(Fragment fragment) {
        EasyActivity activity = start(EasyActivity.class);
        // commitNow attaches the fragment synchronously, and idling the main looper afterwards
        // lets posted view setup and first loads run before any view is looked up.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so assertNull can prove that a tap or lifecycle
        // step launched nothing. Otherwise it gives the class name, plus ":diezi" for example when
        // a queryType extra is present.
        return intent == null ? null : intent.getComponent().getClassName() + (intent.hasExtra("queryType") ? ":" + intent.getStringExtra("queryType") : "");
    }

    @Test
    public void homeFragmentTilesAndActions() {
        EasyActivity activity = host(new HomeFragment());
        // The repeated-character tile is checked for a flat ColorDrawable of exactly this ARGB
        // value, unlike the gradient tiles checked on the main screen.
        assertEquals(0xFFC62828, ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.hanzi_query_diezi).getBackground()).getColor());
        tap(activity.findViewById(R.id.hanzi_query));
        assertEquals(HanziQueryActivity.class.getName(), next(activity));
        tap(activity.findViewById(R.id.hanzi_query_diezi));
        assertEquals(HanziQueryActivity.class.getName() + ":diezi", next(activity));
        ViewGroup titleBar = activity.findViewById(R.id.titlebar);
        // The title bar's children are addressed by index: child 0 leads to UserActivity and child
        // 2 to UserFavoriteActivity.
        tap(titleBar.getChildAt(0));
        assertEquals(UserActivity.class.getName(), next(activity));
        tap(titleBar.getChildAt(2));
        assertEquals(UserFavoriteActivity.class.getName(), next(activity));
    }

    @Test
    public void userFavoritesArePagedAndOpenTheDetail() throws Exception {
        // Signed out, the favorites screen finishes at once. After sign-in, one favorite per
        // character of a 44-character string is saved under "练习", and each save must return code
        // 0.
        assertTrue(start(UserFavoriteActivity.class).isFinishing());
        signIn();
        for (String zi : "他你们休体作住位江河湖海洗林村明时晴朋说话语请认读打找拉把跑路跳吃叫呢和知到别刻红绿物特".split("")) {
            assertEquals(0, HanziHttpClient.favorite(context, "hanzi", zi, "练习").executeToEasyBase().code);
        }
        Activity favorites = start(UserFavoriteActivity.class);
        RecyclerView list = favorites.findViewById(cn.drabevex.android.R.id.swipe_target);
        // The first page holds 40 of the 44 favorites and paging adds the last 4. Row 0 is "他",
        // the first one saved, shown with its pinyin.
        idleUntil(() -> list.getAdapter().getItemCount() == 40);
        assertEquals("拼音:tā", text(row(list, 0), R.id.hanzi_list_item_pinyin));
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 44);
        tap(row(list, 2));
        Intent detail = shadowOf(favorites).getNextStartedActivity();
        assertEquals("们", detail.getStringExtra("zi"));
        // Row 2 opens "们" with index "2", and zi_list starts in save order, so favorites are
        // listed as they were added.
        assertEquals("2", detail.getStringExtra("zi_index"));
        assertTrue(detail.getStringExtra("zi_list").startsWith("他,你,们,休"));
    }

    @Test
    public void settingDialogStartsFromStoredValuesOkSavesCancelDiscards() {
        // Only swjz is stored beforehand, as false. english has no stored value yet shows checked,
        // so the dialog defaults it to true. The negative button discards the english toggle, so
        // nothing false is saved.
        PreferencesUtils.set(context, "setting_show_swjz", false);
        EasyActivity activity = start(EasyActivity.class);
        SettingDialogFragment.newInstance().show(activity);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        CheckBox swjz = dialog.findViewById(R.id.setting_show_swjz), english = dialog.findViewById(R.id.setting_show_english);
        assertFalse(swjz.isChecked());
        assertTrue(english.isChecked());
        english.performClick();
        dialog.findViewById(cn.drabevex.android.R.id.easy_dialog_button_negative).performClick();
        assertTrue(PreferencesUtils.get(context, "setting_show_english", true));

        // A fresh dialog reads the stored values again. Toggling both boxes and pressing the
        // positive button saves english false and swjz true.
        SettingDialogFragment.newInstance().show(activity);
        dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.setting_show_english)).performClick();
        ((CheckBox) dialog.findViewById(R.id.setting_show_swjz)).performClick();
        dialog.findViewById(cn.drabevex.android.R.id.easy_dialog_button_positive).performClick();
        assertFalse(PreferencesUtils.get(context, "setting_show_english", true));
        assertTrue(PreferencesUtils.get(context, "setting_show_swjz", false));
    }

    private static void write(File file, String text) throws Exception {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    private static List<String> names(RecyclerView list) {
        // Settling first lets the chooser's directory listing reach the adapter before its row
        // texts are read.
        settle();
        return texts(list);
    }

    @Test
    public void fileChooserListsDirectoriesThenTextFilesAndReturnsTheChoice() throws Exception {
        // Without these mappings the shadow MimeTypeMap knows neither extension. With them, a.txt
        // is listed and b.png is not.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        File root = Environment.getExternalStorageDirectory();
        root.delete();
        assertFalse(root.exists()); // storage that can't be listed (listFiles gives null) shows empty
        Activity unlisted = start(FileChooseActivity.class);
        assertEquals(List.of(), names(unlisted.findViewById(cn.drabevex.android.R.id.swipe_target)));
        // With nothing listable, the path label still shows the storage root.
        assertEquals(root.getAbsolutePath(), text(unlisted.getWindow().getDecorView(), cn.drabevex.android.R.id.file_choose_path));

        File books = new File(root, "books");
        books.mkdirs();
        new File(root, "empty").mkdirs();
        write(new File(root, "a.txt"), "字");
        write(new File(root, "b.png"), "x");
        write(new File(books, "c.txt"), "学");

        Activity chooser = start(FileChooseActivity.class);
        RecyclerView list = chooser.findViewById(cn.drabevex.android.R.id.swipe_target);
        // Directories come before files. Each row gives a name and a second line: the entry count
        // for a directory ("1项" for books, which holds c.txt) and the byte size for a file ("3B"
        // for the single character in a.txt).
        assertEquals(List.of("books", "1项", "empty", "0项", "a.txt", "3B"), names(list));
        // Tapping a directory descends into it in the same list. Back returns to the parent
        // listing instead of closing the chooser.
        tap(row(list, 0));
        assertEquals(List.of("c.txt", "3B"), names(list));
        chooser.onBackPressed();
        assertEquals(List.of("books", "1项", "empty", "0项", "a.txt", "3B"), names(list));
        // Row 2 is a.txt, so picking it sets RESULT_OK and returns its absolute path under "path".
        tap(row(list, 2));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(new File(root, "a.txt").getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("path"));

        // With chooseDirectory set to "1", only directories are listed, and books counts 0 because
        // its only entry is a file. Tapping a row returns that directory instead of opening it.
        Activity directories = start(FileChooseActivity.class, new Intent(context, FileChooseActivity.class).putExtra("chooseDirectory", "1"));
        RecyclerView dirs = directories.findViewById(cn.drabevex.android.R.id.swipe_target);
        assertEquals(List.of("books", "0项", "empty", "0项"), names(dirs));
        tap(row(dirs, 1));
        assertEquals(new File(root, "empty").getAbsolutePath(), shadowOf(directories).getResultIntent().getStringExtra("path"));
        Activity shown = start(FileChooseActivity.class, new Intent(context, FileChooseActivity.class).putExtra("chooseDirectory", "1"));
        names(shown.findViewById(cn.drabevex.android.R.id.swipe_target));
        // Title bar child 2 returns the directory being shown, here the root.
        tap(((ViewGroup) shown.findViewById(R.id.titlebar)).getChildAt(2));
        assertEquals(root.getAbsolutePath(), shadowOf(shown).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void adAndShareTokenActivitiesRunTheirLifecycleShowingNothing() {
        // setup runs the ad activity to resumed. The child started for result with the
        // interstitial request code is the only launch, and a later stop and restart must start
        // nothing further and show no dialog.
        org.robolectric.android.controller.ActivityController<AdPlusInterstitialFullActivity> ad = Robolectric.buildActivity(AdPlusInterstitialFullActivity.class).setup();
        ad.get().startActivityForResult(new Intent(context, SettingActivity.class), AdPlusInterstitialFullActivity.REQUEST_CODE_INTERSTITIAL);
        ad.pause().stop();
        ad.start().resume();
        assertEquals(SettingActivity.class.getName(), next(ad.get()));
        assertNull(next(ad.get()));
        assertNull(ShadowDialog.getLatestDialog());

        Activity token = start(ShareTokenActivity.class);
        // Started without extras, the share-token screen launches nothing and stays open even
        // after pending work runs.
        settle();
        assertNull(next(token));
        assertFalse(token.isFinishing());
    }

    @Test
    public void specialsArePagedAndOpenTheirAction() {
        Activity specials = start(SpecialListActivity.class);
        RecyclerView list = specials.findViewById(cn.drabevex.android.R.id.swipe_target);
        // Specials load 20 at first and 24 after paging. The last row fires ACTION_VIEW with a URI
        // ending in "/special/24".
        idleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("拼音入门", text(row(list, 0), cn.drabevex.android.R.id.goods_special_list_item_name));
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 24);
        tap(row(list, 23));
        Intent action = shadowOf(specials).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, action.getAction());
        assertTrue(action.getDataString().endsWith("/special/24"));
    }

    private ShopGoodsListFragment shopFragment(String shopId) {
        // put returns EasyFragment, hence the cast below. The shop JSON feeds the header rows, and
        // the goods JSON names "shop1-1" as the goods passed in.
        EasyFragment fragment = new ShopGoodsListFragment().put("shopId", shopId)
                .put("shop", "{\"shopId\":\"" + shopId + "\",\"shopName\":\"文房店\",\"shopType\":\"天猫\",\"scoreDsr\":4.8,\"scoreService\":4.7,\"scoreShip\":4.9}")
                .put("goods", "{\"goodsId\":\"" + shopId + "-1\"}");
        return (ShopGoodsListFragment) fragment;
    }

    @Test
    public void shopGoodsArePagedUnderTheShopWithoutThePassedGoods() {
        EasyActivity activity = host(shopFragment("shop1"));
        RecyclerView list = activity.findViewById(cn.drabevex.android.R.id.swipe_target);
        idleUntil(() -> list.getAdapter().getItemCount() > 3);
        // The adapter keeps three rows ahead of the goods, with the shop header at row 1. It then
        // shows 19 goods, and 23 after paging.
        assertEquals(3 + 19, list.getAdapter().getItemCount());
        List<String> header = texts(row(list, 1));
        // The header joins shop type and name with a trailing space and labels each of the three
        // scores.
        assertEquals(List.of("文房店", "天猫 文房店 ", "描述 4.8", "服务 4.7", "物流 4.9"), header);
        assertEquals("行书练习字帖", text(row(list, 3), cn.drabevex.android.R.id.goods_list_item_title));
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 3 + 23);
    }
}
