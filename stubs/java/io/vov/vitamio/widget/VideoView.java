// Stand-in for Vitamio's io.vov.vitamio.widget.VideoView (library not served here): a plain
// view that keeps the video URI, controller and info listener it is given and whether it was
// started; it plays nothing.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends View {
    private Uri uri;
    private MediaController mediaController;
    private MediaPlayer.OnInfoListener onInfoListener;
    private boolean playing;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
    }

    public Uri getVideoURI() {
        return uri;
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
    }

    public MediaController getMediaController() {
        return mediaController;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public MediaPlayer.OnInfoListener getOnInfoListener() {
        return onInfoListener;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
