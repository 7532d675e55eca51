package com.zalranex.dangjiang.partye.education;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.ZiYuanKUActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class TmpZiYuanTest extends EducationTestBase {
    @Test
    public void chips() {
        ZiYuanKUActivity a = Robolectric.buildActivity(ZiYuanKUActivity.class).setup().get();
        LinearLayout l1 = a.findViewById(R.id.ll1), l2 = a.findViewById(R.id.ll2), l3 = a.findViewById(R.id.ll3);
        assertTrue(waitFor(() -> l1.getChildCount() == 4, 5000));
        for (int i = 0; i < 4; i++) {
            l1.getChildAt(i).findViewById(R.id.tv_name).performClick();
            System.out.println("L1 " + i + " -> l2 " + l2.getChildCount());
            for (int j = 0; j < l2.getChildCount(); j++) {
                l2.getChildAt(j).findViewById(R.id.tv_name).performClick();
                System.out.println("  L2 " + j + " -> l3 " + l3.getChildCount());
                for (int k = 0; k < l3.getChildCount(); k++) l3.getChildAt(k).findViewById(R.id.tv_name).performClick();
            }
        }
    }
}
