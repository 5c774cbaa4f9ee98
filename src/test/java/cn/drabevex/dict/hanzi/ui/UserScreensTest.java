/*
 * Covers the favorites screens, the detail and voice settings, speech synthesis, the user screen
 * and the settings screen. Favorites are created through HanziHttpClient after signIn, and each
 * guarded screen is first shown to finish at once when signed out. Voice tests install
 * ShadowMediaPlayer hooks before the activity starts so they can wait for playback. Synthesis
 * caches audio under the MD5 of the text joined with the speaker, speed, pitch and volume. Two
 * tests stop the server to show that work needs no request or fails cleanly; one restarts it at
 * its end.
 */
package cn.drabevex.dict.hanzi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import cn.drabevex.android.help.HelpListActivity;
import cn.drabevex.android.user.UserBaseUtils;
import cn.drabevex.dict.hanzi.AppTestBase;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.http.HanziHttpClient;
import cn.drabevex.dict.hanzi.util.HanziTtsUtils;
import cn.drabevex.easyandroid.dialog.EasyColorPickDialogFragment;
import cn.drabevex.easyandroid.ui.EasySettingActivity;
import cn.drabevex.easyandroid.util.PreferencesUtils;
import cn.drabevex.easyandroid.util.encryption.MD5Utils;

/** Jobs 17 to 21: favorites, display and voice settings, the user screen, the settings screen. */
public class UserScreensTest extends AppTestBase {
    private void favorite(String zi, String catalog) throws Exception {
        // Saves the favorite directly through the client and needs code 0, so the screens find the
        // data already on the server.
        assertEquals(0, HanziHttpClient.favorite(context, "hanzi", zi, catalog).executeToEasyBase().code);
    }

    @Test
    public void favoritesListRetriesOfflineThenCatalogsThenTheirCharactersThenTheDetail() throws Exception {
        assertTrue(start(HanziFavoriteActivity.class).isFinishing());
        signIn();
        favorite("字", "生字");
        favorite("学", "生字");
        favorite("马", "动物");
        offline();
        Activity catalogs = start(HanziFavoriteActivity.class);
        RecyclerView list = catalogs.findViewById(cn.drabevex.android.R.id.swipe_target);
        // Offline, the loading layout shows only a retry text. Once online, tapping it reloads and
        // lists two catalogs, with "生字" first and its character count.
        assertEquals(List.of("网络不可用，点击重试"), texts(catalogs.findViewById(R.id.loading_layout)));
        online();
        tap(catalogs.findViewById(R.id.loading_layout));
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("生字", "2个汉字"), texts(row(list, 0)));
        tap(row(list, 0));
        // A catalog opens its own character list, titled with the catalog name. "学", the second
        // one saved there, is row 1 with its structure and traditional form.
        Activity characters = follow(catalogs);
        RecyclerView zis = characters.findViewById(cn.drabevex.android.R.id.swipe_target);
        idleUntil(() -> zis.getAdapter().getItemCount() == 2);
        assertEquals("生字", texts(characters.findViewById(R.id.titlebar)).get(0));
        assertEquals("学", text(row(zis, 1), R.id.hanzi_list_item_zi));
        assertEquals("结构:上下", text(row(zis, 1), R.id.hanzi_list_item_jiegou));
        assertEquals("學", text(row(zis, 1), R.id.hanzi_list_item_ft));
        tap(row(zis, 1));
        Intent detail = shadowOf(characters).getNextStartedActivity();
        assertEquals("学", detail.getStringExtra("zi"));
        // zi_list holds only this catalog's characters, not "马", together with the tapped index.
        assertEquals("字,学", detail.getStringExtra("zi_list"));
        assertEquals("1", detail.getStringExtra("zi_index"));
    }

    @Test
    public void detailSettingsSaveAtOnceAndTheDetailRedrawsWithoutARequest() throws Exception {
        Activity detail = start(HanziDetailActivity.class, new Intent(context, HanziDetailActivity.class).putExtra("zi", "字"));
        // The wubi text appears only once the detail data has loaded. The later redraw must keep
        // this same value.
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.hanzi_detail_wubi).equals("五笔:PBF"));
        settle();
        tap(((ViewGroup) detail.findViewById(R.id.titlebar)).getChildAt(2));
        // The settings screen is opened for result and then started by hand from the recorded
        // intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(HanziDetailSettingActivity.class.getName(), open.intent.getComponent().getClassName());
        Activity settings = start(HanziDetailSettingActivity.class, open.intent);

        SwitchCompat common = settings.findViewById(R.id.setting_search_changyong), wubiless = settings.findViewById(R.id.setting_show_cangjie);
        // The switches start from their defaults. Each click saves at once: search_changyong as
        // the string "true" and cangjie as a boolean false.
        assertFalse(common.isChecked());
        assertTrue(wubiless.isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.setting_show_zhuyin)).isChecked());
        common.performClick();
        wubiless.performClick();
        assertEquals("true", PreferencesUtils.get(context, "search_changyong", ""));
        assertFalse(PreferencesUtils.get(context, "setting_show_cangjie", true));

        tap(settings.findViewById(R.id.setting_read_background_layout));
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        // List item 2 stores a fixed hex string and paints the swatch with it, while item 6 opens
        // the color picker instead.
        shadowOf(colors.getListView()).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#FAF9DE", PreferencesUtils.get(context, "read_background", ""));
        assertEquals(0xFFFAF9DE, ((ColorDrawable) settings.findViewById(R.id.setting_read_background).getBackground()).getColor());
        tap(settings.findViewById(R.id.setting_read_background_layout));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(6);
        shadowOf(Looper.getMainLooper()).idle();
        EasyColorPickDialogFragment picker = (EasyColorPickDialogFragment) ((androidx.fragment.app.FragmentActivity) settings)
                .getSupportFragmentManager().findFragmentByTag(EasyColorPickDialogFragment.class.getName());
        List<SeekBar> bars = new ArrayList<>();
        seekBars(picker.getDialog().getWindow().getDecorView(), bars);
        // With the third bar at 0, confirming the picker stores "#FFFF00".
        bars.get(2).setProgress(0);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#FFFF00", PreferencesUtils.get(context, "read_background", ""));

        tap(settings.findViewById(R.id.setting_more));
        assertEquals(EasySettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tap(settings.findViewById(R.id.setting_voice_speaker));
        assertEquals(VoiceSpeakerSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.onBackPressed();
        // Leaving the settings screen returns RESULT_OK, which the detail screen receives below.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // Once the server is stopped, the redraw must use data already loaded: cangjie is hidden
        // as saved and wubi stays. The server is restarted at the end of this test.
        server.stop();
        shadowOf(detail).receiveResult(open.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(View.GONE, detail.findViewById(R.id.hanzi_detail_cangjie).getVisibility());
        assertEquals("五笔:PBF", text(detail.getWindow().getDecorView(), R.id.hanzi_detail_wubi));
        restartServer();
    }

    /**
     * Walks the view tree depth-first in child order, so index 2 in found is the third SeekBar
     * met.
     */
    private static void seekBars(View view, List<SeekBar> found) {
        if (view instanceof SeekBar) found.add((SeekBar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) seekBars(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void voiceSettingsMarkListenAndSave() throws Exception {
        assertTrue(start(VoiceSpeakerSettingActivity.class).isFinishing());
        signIn();
        HanziTtsUtils.setSpeaker(context, "", "baidu_3");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every created player gets a 500 ms duration and is recorded in players, so the test can
        // wait for playback to start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity voice = start(VoiceSpeakerSettingActivity.class);
        assertTrue(voice.findViewById(R.id.voice_speaker_setting_speaker_val_baidu_3).isSelected());
        assertEquals("语速(5)", text(voice.getWindow().getDecorView(), R.id.voice_speaker_setting_spd));
        java.io.File cache = new java.io.File(context.getCacheDir(), "files");
        // The cache name is the MD5 of the text followed by speaker, speed, pitch and volume
        // joined with underscores, here baidu_3 with 5, 5, 5. An empty file there must be fetched
        // again, so after listening it has content.
        java.io.File hello = new java.io.File(cache, MD5Utils.md5("汉字字典baidu_3_5_5_5") + ".mp3");
        cache.mkdirs();
        assertTrue(hello.createNewFile()); // left empty by a save cut short
        tap(voice.findViewById(R.id.voice_speaker_setting_listen));
        idleUntil(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        assertTrue(hello.length() > 0);
        // Tapping child 0 of the baidu_106 option moves the selection to it, and its sample goes
        // to a separate cache file with different bytes.
        tap(((ViewGroup) voice.findViewById(R.id.voice_speaker_setting_speaker_val_baidu_106)).getChildAt(0));
        assertTrue(voice.findViewById(R.id.voice_speaker_setting_speaker_val_baidu_106).isSelected());
        assertFalse(voice.findViewById(R.id.voice_speaker_setting_speaker_val_baidu_3).isSelected());
        tap(voice.findViewById(R.id.voice_speaker_setting_listen));
        idleUntil(() -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.STARTED);
        assertFalse(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(hello.toPath()),
                java.nio.file.Files.readAllBytes(new java.io.File(cache, MD5Utils.md5("汉字字典baidu_106_5_5_5") + ".mp3").toPath())));
        ((SeekBar) voice.findViewById(R.id.voice_speaker_setting_spd_seekbar)).setProgress(9);
        ((SeekBar) voice.findViewById(R.id.voice_speaker_setting_vol_seekbar)).setProgress(12);
        // The speed label changes at once ("语速(9)"), but the values are saved only on save, which
        // also returns RESULT_OK and finishes.
        assertEquals("语速(9)", text(voice.getWindow().getDecorView(), R.id.voice_speaker_setting_spd));

        tap(voice.findViewById(R.id.voice_speaker_setting_save));
        assertEquals("baidu_106", HanziTtsUtils.getSpeaker(context, ""));
        assertEquals(9, HanziTtsUtils.getSpd(context, ""));
        assertEquals(5, HanziTtsUtils.getPit(context, ""));
        assertEquals(12, HanziTtsUtils.getVol(context, ""));
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
        assertTrue(voice.isFinishing());

        java.io.File saved = new java.io.File(cache, MD5Utils.md5("汉字字典baidu_106_9_5_12") + ".mp3");
        assertTrue(saved.createNewFile());
        List<List<String>> paths = new ArrayList<>();
        // An empty speaker key resolves to the saved values baidu_106, 9, 5 and 12. So the first
        // path is saved, which was created empty and must be filled.
        HanziTtsUtils.synthesize(context, List.of("汉字字典"), "", paths::add);
        idleUntil(() -> !paths.isEmpty());
        assertEquals(saved.getAbsolutePath(), paths.get(0).get(0));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aFailedSynthesisGivesAnEmptyPath() {
        server.stop();
        String[] path = {null};
        // With the server stopped, the callback still runs and passes an empty string.
        HanziTtsUtils.synthesize(context, "好", "baidu_0", 5, 5, 5, p -> path[0] = p);
        idleUntil(() -> path[0] != null);
        assertEquals("", path[0]);
    }

    @Test
    public void userScreenSignsInAndOutAndGuardsItsRows() {
        Activity user = start(UserActivity.class);
        View favorites = user.findViewById(R.id.user_mine_favorite), settings = user.findViewById(R.id.user_mine_setting1);
        // Signed out, the favorites and settings rows start nothing. Help still opens, with
        // showNumber "1", and its text then starts "1. ".
        tap(favorites);
        tap(settings);
        assertNull(shadowOf(user).getNextStartedActivity());
        tap(user.findViewById(R.id.user_mine_help));
        Intent help = shadowOf(user).getNextStartedActivity();
        assertEquals(HelpListActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("1", help.getStringExtra("showNumber"));
        assertTrue(text(start(HelpListActivity.class, help).getWindow().getDecorView(), cn.drabevex.android.R.id.easy_text).startsWith("1. "));

        // The first tap on the user info signs in as "本机用户", and the guarded rows then open their
        // screens. A second tap signs out, clears the current user and shows the sign-in label
        // again.
        tap(user.findViewById(R.id.user_mine_user_info));
        assertEquals("本机用户", text(user.getWindow().getDecorView(), R.id.user_mine_nick_name));
        tap(favorites);
        assertEquals(HanziFavoriteActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        tap(settings);
        assertEquals(HanziDetailSettingActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        tap(user.findViewById(R.id.user_mine_user_info));
        assertNull(UserBaseUtils.getCurUser(context));
        assertEquals("点击登录", text(user.getWindow().getDecorView(), R.id.user_mine_nick_name));
    }

    @Test
    public void settingScreenOpens() {
        Activity setting = start(SettingActivity.class);
        assertEquals("设置", texts(setting.findViewById(cn.drabevex.android.R.id.titlebar)).get(0));
        // The version line starts with the app name "汉字字典".
        assertTrue(text(setting.getWindow().getDecorView(), cn.drabevex.android.R.id.easy_setting_version).startsWith("汉字字典"));
    }
}
