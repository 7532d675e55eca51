/*
 * A FrameLayout with only the two standard constructors and no added behaviour; the (Context,
 * AttributeSet) one is the one layout inflation calls when the view is declared in XML.
 */
package com.zalranex.dangjiang.partye.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 直播画面的视频区；直播本身由 ZhiBoInfoActivity 的 WebView 播放。
 */
public class IjkVideoView extends FrameLayout {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
