/*
 * Plays one fixed network video with the Vitamio player, but only after its native libraries check
 * as ready, attaching a media controller and starting playback in onCreate. Buffering notices from
 * the player come back through onInfo, which pauses playback and shows a progress bar while data
 * loads, then resumes and hides the bar.
 */
package com.zalranex.dangjiang.partye.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.zalranex.dangjiang.partye.R;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class TestActivity extends Activity implements MediaPlayer.OnInfoListener {

    /**
     * Stream address given to the video view as a parsed Uri.
     */
    String path = "http://img1.peiyinxiu.com/2014121211339c64b7fb09742e2c.mp4";
    private VideoView view;
    private ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // When the libraries are not ready, the check has started their set-up and finished this
        // screen, so playback is not set up.
        if (!LibsChecker.checkVitamioLibs(this)){
            Log.i("===","1111");
            return;
        }else{
            Log.i("===","2222");
        }
        // The progress bar and video view are looked up only after the library check passes, and
        // onInfo is registered only after that, so onInfo can rely on both being set.
        pb = (ProgressBar) findViewById(R.id.pb);
        view = (VideoView) findViewById(R.id.surface_view);
        view.setVideoURI(Uri.parse(path));
        MediaController mc = new MediaController(this);
        view.setMediaController(mc);
        view.requestFocus();
        view.start();
        view.setOnInfoListener(this);
    }



    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what){
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // The pause happens only when the video is playing, so a buffering start while
                // already paused leaves the progress bar hidden.
                if (view.isPlaying()){
                    view.pause();
                    pb.setVisibility(View.VISIBLE);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                view.start();
                pb.setVisibility(View.GONE);
                break;
        }
        // True is returned for every code, including the ones the switch ignores.
        return true;
    }
}
