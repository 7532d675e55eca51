/*
 * Scanning happens once, in addView, and recurses through every non-RadioButton ViewGroup; each
 * nested RadioButton found gets the shared listener, which forwards a check to RadioGroup.check by
 * id.
 */
package com.zalranex.dangjiang.partye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose RadioButtons may also sit inside child layouts: checking a nested button checks
 * it in the group (unchecking the others and calling the group's OnCheckedChangeListener), as a
 * direct child would.
 */
public class MyRadioGroup extends RadioGroup {

    /**
     * Ignores unchecks, which RadioGroup.check itself causes on the previous button; nested
     * buttons are found by id, so each needs a distinct one.
     */
    private final CompoundButton.OnCheckedChangeListener nestedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                check(buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Direct RadioButtons are already handled by RadioGroup, so only plain layouts are
        // scanned; buttons added to those layouts later are never wired.
        if (!(child instanceof RadioButton) && child instanceof ViewGroup) {
            findNested((ViewGroup) child);
        }
    }

    private void findNested(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton button = (RadioButton) view;
                button.setOnCheckedChangeListener(nestedListener);
                // A button already checked in the layout becomes the group's choice; if several
                // are, the last one scanned wins.
                if (button.isChecked()) {
                    check(button.getId());
                }
            } else if (view instanceof ViewGroup) {
                findNested((ViewGroup) view);
            }
        }
    }
}
