// Stand-in for MPAndroidChart's Easing (library not served here): the option name only.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
