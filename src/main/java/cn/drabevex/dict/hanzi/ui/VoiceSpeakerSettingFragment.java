/*
 * Lets the user pick a speaker and set speed, pitch and volume on three seek bars, then preview or
 * save the result. The bars and the selected speaker start from the settings stored under the
 * empty key prefix. Tapping a speaker chip records its tag in speaker. Listen synthesizes the app
 * name with the current choices and plays the returned file in the play view. Save writes all four
 * values under the same prefix and finishes the activity with RESULT_OK. The player's resume,
 * pause and destroy follow the fragment's own lifecycle.
 */
package cn.drabevex.dict.hanzi.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import cn.drabevex.dict.hanzi.R;
import cn.drabevex.dict.hanzi.util.HanziTtsUtils;
import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.dialog.LoadingDialogFragment;
import cn.drabevex.easyandroid.util.ClickUtils;
import cn.drabevex.easyandroid.util.res.ResourceUtils;
import cn.drabevex.easyandroid.util.umeng.AppAgentUtils;
import cn.drabevex.easyandroid.video.VideoPlayView;
import cn.drabevex.easyandroid.view.flowlayout.FlowLayout;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

import io.reactivex.rxjava3.functions.Consumer;

public class VoiceSpeakerSettingFragment extends EasyFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Plays the synthesized preview file; its resume, pause and destroy calls are forwarded from
     * this fragment.
     */
    private VideoPlayView videoPlayView;
    private AppCompatSeekBar spdSeekBar;
    private AppCompatSeekBar pitSeekBar;
    private AppCompatSeekBar volSeekBar;
    /**
     * Tag of the last tapped speaker chip. It stays null until a tap, and while it is null Listen
     * and Save fall back to the stored speaker.
     */
    private String speaker;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hanzi_voice_speaker_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        videoPlayView = ViewFindUtils.findView(view,R.id.voice_speaker_setting_play_view);
        TitleBar titleBar = ViewFindUtils.findView(view, R.id.titlebar);
        titleBar.setTitle(R.string.voice_speaker_setting_title);
        titleBar.setLeftAction(new TitleBar.BackAction(activity));

        spdSeekBar = ViewFindUtils.findView(view, R.id.voice_speaker_setting_spd_seekbar);
        spdSeekBar.setOnSeekBarChangeListener(this);
        // Registering the listener first lets setProgress refresh the value label, but only when
        // the stored value differs from the bar's current progress.
        spdSeekBar.setProgress(HanziTtsUtils.getSpd(activity,""));
        pitSeekBar = ViewFindUtils.findView(view, R.id.voice_speaker_setting_pit_seekbar);
        pitSeekBar.setOnSeekBarChangeListener(this);
        pitSeekBar.setProgress(HanziTtsUtils.getPit(activity,""));
        volSeekBar = ViewFindUtils.findView(view, R.id.voice_speaker_setting_vol_seekbar);
        volSeekBar.setOnSeekBarChangeListener(this);
        volSeekBar.setProgress(HanziTtsUtils.getVol(activity,""));

        ViewFindUtils.setOnClickListener(view, R.id.voice_speaker_setting_listen, this);
        ViewFindUtils.setOnClickListener(view, R.id.voice_speaker_setting_save, this);

        FlowLayout flowLayout = ViewFindUtils.findView(view, R.id.voice_speaker_setting_speaker_flowlayout);
        // Each flow layout child is a container whose first child is the clickable speaker. The
        // speaker value sits in the inner view's tag, while the selected state is set on the
        // container.
        for(int i=0;i<flowLayout.getChildCount();i++){
            ((ViewGroup)flowLayout.getChildAt(i)).getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View speakerView) {
                    // unselected
                    for(int i=0;i<flowLayout.getChildCount();i++){
                        ((ViewGroup)flowLayout.getChildAt(i)).setSelected(false);
                    }
                    // selected
                    speaker = speakerView.getTag().toString();
                    ((ViewGroup)speakerView.getParent()).setSelected(true);
                }
            });
        }
        // Preselects the stored speaker through an id built from its value, e.g. baidu_0 gives
        // voice_speaker_setting_speaker_val_baidu_0. This only marks a view as selected and leaves
        // speaker null.
        ViewFindUtils.setSelected(view, ResourceUtils.getId(activity,"voice_speaker_setting_speaker_val_"+HanziTtsUtils.getSpeaker(activity,"")), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the player only once the fragment reports hasInit and is visible to the user.
        if(this.hasInit && videoPlayView != null && getUserVisibleHint()){
            videoPlayView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(videoPlayView != null) {
            videoPlayView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(videoPlayView != null) {
            videoPlayView.onDestroy();
        }
    }


    @Override
    public void onClick(View v) {
        // A second tap within the fast-click window is ignored, so one tap cannot start two
        // syntheses or two saves.
        if(ClickUtils.isFastClick()){
            return;
        }
        if(v.getId() == R.id.voice_speaker_setting_listen){
            AppAgentUtils.onEvent(activity, "VOICE_SPEAKER_SETTING", "LISTEN");
            // The app name string is the sample text spoken in the preview.
            String helloWord = getString(R.string.app_name);
            String curSpeaker = TextUtils.isEmpty(speaker)?HanziTtsUtils.getSpeaker(activity,""):speaker;
            int spd = spdSeekBar.getProgress();
            int pit = pitSeekBar.getProgress();
            int vol = volSeekBar.getProgress();
            // synthesize voice
            LoadingDialogFragment.newInstance().text(cn.drabevex.android.R.string.tips_waiting).show(activity);
            HanziTtsUtils.synthesize(activity, helloWord, curSpeaker, spd, pit, vol, new Consumer<String>() {
                @Override
                public void accept(String voicePath) throws Throwable {
                    LoadingDialogFragment.dismissCurrent(activity);
                    if(!TextUtils.isEmpty(voicePath)) {
                        // The player is initialised again before each prepare, and prepare gets
                        // the local mp3 path.
                        videoPlayView.initPlayer(0);
                        videoPlayView.prepare(voicePath);
                    }
                }
            });
        }
        // Values go under the empty key prefix, the same keys the bars were read from, so the next
        // opening shows what was saved.
        if(v.getId() == R.id.voice_speaker_setting_save){
            AppAgentUtils.onEvent(activity, "VOICE_SPEAKER_SETTING", "SAVE");
            String curSpeaker = TextUtils.isEmpty(speaker)?HanziTtsUtils.getSpeaker(activity,""):speaker;
            int spd = spdSeekBar.getProgress();
            int pit = pitSeekBar.getProgress();
            int vol = volSeekBar.getProgress();
            // save data
            HanziTtsUtils.setSpeaker(activity,"", curSpeaker);
            HanziTtsUtils.setSpd(activity,"", spd);
            HanziTtsUtils.setPit(activity,"", pit);
            HanziTtsUtils.setVol(activity,"", vol);
            // save end
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each bar updates only its own label, as the label string followed by the value in
        // brackets, e.g. speed at 7 shows the speed string plus "(7)".
        if(seekBar.getId() == R.id.voice_speaker_setting_spd_seekbar){
            ViewFindUtils.setText(view, R.id.voice_speaker_setting_spd, activity.getString(R.string.voice_speaker_setting_spd)+"("+progress+")");
        }
        if(seekBar.getId() == R.id.voice_speaker_setting_pit_seekbar){
            ViewFindUtils.setText(view, R.id.voice_speaker_setting_pit, activity.getString(R.string.voice_speaker_setting_pit)+"("+progress+")");
        }
        if(seekBar.getId() == R.id.voice_speaker_setting_vol_seekbar){
            ViewFindUtils.setText(view, R.id.voice_speaker_setting_vol, activity.getString(R.string.voice_speaker_setting_vol)+"("+progress+")");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
