// Stand-in for Vitamio's io.vov.vitamio.MediaPlayer (library not served here): the info codes
// and listener the app uses; it plays nothing.
package io.vov.vitamio;

public class MediaPlayer {
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }
}
