/*
 * Declares an empty activity that adds nothing to BaseActivity.
 */
package com.zalranex.dangjiang.partye.activity;

public class OnlineTestAcitity extends BaseActivity {
}
