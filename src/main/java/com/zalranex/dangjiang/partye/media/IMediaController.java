/*
 * Contract for a media control bar: bind a player and an anchor view, then show it, optionally
 * with a timeout, or hide it.
 */
package com.zalranex.dangjiang.partye.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    boolean isShowing();

    void hide();

    void show();

    void show(int timeout);

    void showOnce(View v);
}
