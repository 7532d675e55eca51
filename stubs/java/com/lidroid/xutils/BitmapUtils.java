// Stand-in for xUtils 2's com.lidroid.xutils.BitmapUtils (library not served here): hands the
// image display on to Glide 3.7 with the configured loading and load-failed images.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BitmapUtils {
    private final Context context;
    private int loadingImage;
    private int loadFailedImage;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    public void display(ImageView container, String uri) {
        // dontAnimate: a cross-fade drawable does not show in CircleImageView.
        Glide.with(context).load(uri).placeholder(loadingImage).error(loadFailedImage).dontAnimate().into(container);
    }
}
