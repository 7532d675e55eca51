/*
 * Follows the 党建责任制 and 党组织矩阵 tiles of the 组织 page as a logged-in member and checks each screen
 * against the backend's data. The first test reads the totals, the pie and the per-unit bars,
 * opens a unit's PartybillActivity from the grid, and changes the year spinner to watch its three
 * responsibility lists reload. The second opens the matrix grid and then one unit's detail with
 * its sub-units. As in the other org tests, every list is polled with waitFor before its rows are
 * read.
 */
package com.zalranex.dangjiang.partye.org;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MatrixActivity;
import com.zalranex.dangjiang.partye.activity.MatrixDetailActivity;
import com.zalranex.dangjiang.partye.activity.PartyRuleActivity;
import com.zalranex.dangjiang.partye.activity.PartybillActivity;
import com.zalranex.dangjiang.partye.view.MyGridView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 党建责任制 with the responsibility lists by year, 党组织矩阵. */
public class PartyRuleTest extends OrgTestBase {
    /**
     * Unit guid that the intent started by the first grid tile must carry.
     */
    private static final String CITY = "5d507a26-4275-48c4-b3d6-8ca7388feb21";

    @Test
    public void countsPieUnitsThenAUnitsListsByYear() {
        orgPage(true).findViewById(R.id.ll_respon).performClick();
        PartyRuleActivity rule = launch(nextStarted());
        TextView all = rule.findViewById(R.id.tv_all);
        ListView bars = rule.findViewById(R.id.lv_sb);
        // The totals text and the three bar rows arrive separately, so the test waits for both
        // before reading either.
        assertTrue(waitFor(() -> all.getText().length() > 0 && count(bars) == 3, 5000));
        assertEquals("责任总数  13", all.getText().toString());
        assertEquals("完 成 数  3", text(rule, R.id.tv_over));
        assertEquals("基本责任  6", text(rule, R.id.tv_jiben));
        List<String> slices = new ArrayList<>();
        for (PieEntry e : ((PieChart) rule.findViewById(R.id.pie)).getData().getDataSet().getValues()) slices.add(e.getLabel() + e.getValue());
        // The three slices add up to 6 + 4 + 3 = 13, the 责任总数 shown above, and the 基本 slice
        // matches tv_jiben's 6.
        assertEquals(Arrays.asList("基本责任6.0", "重要责任4.0", "个性责任3.0"), slices);
        View bar = row(bars, 0);
        assertEquals("市直机关党工委", text(bar, R.id.tv_weizhi));
        // The first unit's four bar values, read in the order of the bar views.
        assertEquals(Arrays.asList("6", "3", "2", "1"), Arrays.asList(text(bar, R.id.tv_bar1), text(bar, R.id.tv_bar2), text(bar, R.id.tv_bar3), text(bar, R.id.tv_bar4)));

        MyGridView grid = rule.findViewById(R.id.mgv_party);
        assertEquals(Arrays.asList("完成度:33%", "完成度:25%", "完成度:0%"), texts(grid, R.id.tv_gvpartyprogress));
        row(grid, 0).performClick();
        Intent open = nextStarted();
        // The tile passes the unit's guid together with R_RL_Id "1" to PartybillActivity.
        assertEquals(CITY, open.getStringExtra("unitguid"));
        assertEquals("1", open.getStringExtra("R_RL_Id"));
        PartybillActivity bill = launch(open);
        ListView jb = bill.findViewById(R.id.ylv_jb), zy = bill.findViewById(R.id.ylv_zy), gx = bill.findViewById(R.id.ylv_gx);
        // With a condition that is never true, waitFor only lets 500 ms pass, so an empty list
        // here means nothing arrived for the first year.
        waitFor(() -> false, 500);
        assertEquals(0, count(jb)); // 2016: no list
        Spinner years = bill.findViewById(R.id.sp);
        // Index 4, which is 2020, has three 基本 items, two 重要 items and one 个性 item.
        years.setSelection(4);
        assertTrue(waitFor(() -> count(jb) == 3 && count(zy) == 2 && count(gx) == 1, 5000));
        assertEquals("市直机关党工委", text(bill, R.id.tv_billname));
        assertEquals("负责人:赵明", text(bill, R.id.tv_username));
        View item = row(jb, 2);
        assertEquals("抓好党员教育管理和发展党员工作", text(item, R.id.tv_billcon));
        // icons and states are parallel arrays: icon i of the third 基本 item must have been set
        // from states[i], which runs green, blue, yellow and then red.
        int[] icons = {R.id.iv_renw1, R.id.iv_renw2, R.id.iv_renw3, R.id.iv_renw4};
        int[] states = {R.mipmap.greenp, R.mipmap.bluep, R.mipmap.yellowp, R.mipmap.redp};
        for (int i = 0; i < 4; i++) {
            assertEquals(states[i], shadowOf(((ImageView) item.findViewById(icons[i])).getDrawable()).getCreatedFromResId());
        }
        // The year at index 3 has fewer items, and its single 重要 row hides its third icon.
        years.setSelection(3);
        assertTrue(waitFor(() -> count(jb) == 2 && count(zy) == 1 && count(gx) == 0, 5000));
        assertEquals(View.INVISIBLE, row(zy, 0).findViewById(R.id.iv_renw3).getVisibility());
        // back to 2020: the row that hid two quarters is reused for one that shows all four
        years.setSelection(4);
        assertTrue(waitFor(() -> count(zy) == 2, 5000));
        // getChildAt(0) reads the view the list actually holds, so a reused row that kept its
        // icons hidden would fail this check on iv_renw4.
        assertEquals(View.VISIBLE, zy.getChildAt(0).findViewById(R.id.iv_renw4).getVisibility());
    }

    /**
     * Opens the unit matrix, then the first unit's introduction and its sub-units with their
     * member counts.
     */
    @Test
    public void matrixOfUnitsThenAUnitWithItsIntroAndSubUnits() {
        orgPage(true).findViewById(R.id.ll_matrix).performClick();
        MatrixActivity matrix = launch(nextStarted());
        android.widget.GridView gv = matrix.findViewById(R.id.gv_matrix);
        assertTrue(waitFor(() -> count(gv) == 2, 5000));
        assertEquals(Arrays.asList("市直机关党工委", "教育系统党委"), texts(gv, R.id.tv_matrixname));
        row(gv, 0).performClick();
        MatrixDetailActivity d = launch(nextStarted());
        assertEquals("市直机关党工委", text(d, R.id.tv_matrixname));
        assertEquals("负责市直机关党的建设工作。", text(d, R.id.tv_matrixde));
        ListView subs = d.findViewById(R.id.lv_dang);
        assertTrue(waitFor(() -> count(subs) == 2, 5000));
        assertEquals(Arrays.asList("机关第一党总支", "机关第二党支部"), texts(subs, R.id.tv_item_name));
        // A sub-unit without members still shows its count, as 共0学员.
        assertEquals(Arrays.asList("共2学员", "共0学员"), texts(subs, R.id.tv_item_num));
    }
}
