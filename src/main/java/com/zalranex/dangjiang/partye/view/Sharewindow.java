package com.zalranex.dangjiang.partye.view;

import android.widget.PopupWindow;

/**
 * Share popup; only declared as a field type, sharing goes through onekeyshare.OnekeyShare.
 */
public class Sharewindow extends PopupWindow {
}
