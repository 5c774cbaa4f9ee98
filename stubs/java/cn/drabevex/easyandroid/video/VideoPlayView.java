/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.drabevex.easyandroid.util.LogUtils;

/** Plays a media file with MediaPlayer: initPlayer, then prepare(path) starts it once prepared. */
public class VideoPlayView extends FrameLayout {
    private MediaPlayer player;
    private boolean paused;

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPlayer(int type) {
        onDestroy();
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
    }

    public void prepare(String path) {
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e, e.getMessage());
        }
    }

    public void onResume() {
        if (player != null && paused) {
            paused = false;
            player.start();
        }
    }

    public void onPause() {
        if (player != null && player.isPlaying()) {
            paused = true;
            player.pause();
        }
    }

    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
