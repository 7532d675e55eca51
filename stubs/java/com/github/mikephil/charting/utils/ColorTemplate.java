// Stand-in for MPAndroidChart's ColorTemplate (library not served here): plain colour sets of
// this stand-in's own choosing.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Each set holds three colours, fewer than the library's sets, so an index past 2 throws here.
 */
public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0xFD, 0xD8, 0x35)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x8E, 0x24, 0xAA)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(0x00, 0x89, 0x7B), Color.rgb(0xF4, 0x51, 0x1E), Color.rgb(0x39, 0x49, 0xAB)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(0x80, 0xCB, 0xC4), Color.rgb(0x90, 0xCA, 0xF9), Color.rgb(0xB3, 0x9D, 0xDB)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(0xFF, 0xCC, 0xBC), Color.rgb(0xC5, 0xE1, 0xA5), Color.rgb(0xFF, 0xF5, 0x9D)};

    public static int getHoloBlue() {
        return Color.rgb(0x33, 0xB5, 0xE5);
    }
}
