/*
 * Plain holder for an extra share entry: a label, a bitmap icon and a click handler.
 */
package com.zalranex.dangjiang.partye.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
