/*
 * A teacher reaches the base, teacher and resource stores from the 学时 page, and each test checks
 * the first page and its growth on load more, the filter popup's code tables and searches, and a
 * row's detail. The resource test also walks three rows of category chips, where tapping a chip
 * refills the next row with that chip's children and marks it as chosen. The static helpers read a
 * spinner's items, a chip row's texts and whether a chip is chosen by its text colour.
 */
package com.zalranex.dangjiang.partye.period;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.JiDiKuActivity;
import com.zalranex.dangjiang.partye.activity.JiDiKuInfoActivity;
import com.zalranex.dangjiang.partye.activity.ShiXunGuanLiActivity;
import com.zalranex.dangjiang.partye.activity.ShiZiKuActivity;
import com.zalranex.dangjiang.partye.activity.ShiZiKuInfoActivity;
import com.zalranex.dangjiang.partye.activity.ZiYuanKUActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** T5 基地库, T6 师资库, T7 资源库, reached by a teacher from the 学时 page. */
public class StoreTest extends PeriodTestBase {

    /**
     * Casts each item to String, so a spinner whose adapter holds other objects fails here with
     * ClassCastException.
     */
    static List<String> items(Spinner sp) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < sp.getCount(); i++) l.add((String) sp.getItemAtPosition(i));
        return l;
    }

    /** T5: the bases, more, the filter popup with its code tables, a row's detail with every field; refresh clears the filter. */
    @Test
    public void baseStore() throws Exception {
        JiDiKuActivity a = open(periodPage("teacher", "654321").findViewById(R.id.ll_jdk), JiDiKuActivity.class);
        ListView lv = a.findViewById(R.id.lv_jidiku);
        // The first page holds 10 bases; one load more brings the list to 12.
        assertTrue(waitFor(() -> count(lv) == 10, 5000));
        assertEquals("革命历史纪念馆", text(row(lv, 0), R.id.tv_name));
        assertEquals("申报类型：红色教育基地", text(row(lv, 0), R.id.tv_leixing));
        loadMore(lv);
        assertTrue(waitFor(() -> count(lv) == 12, 5000));

        View pw = popup(a);
        Spinner method = pw.findViewById(R.id.sp_fangsi), type = pw.findViewById(R.id.et_leixing);
        // Each code table starts with 请选择 ahead of its three codes.
        assertEquals(Arrays.asList("请选择", "现场教学", "情景教学", "体验教学"), items(method));
        assertEquals(Arrays.asList("请选择", "红色教育基地", "党性教育基地", "廉政教育基地"), items(type));
        // Method, type and unit text apply together and leave one base, 烈士陵园.
        choose(method, "情景教学");
        choose(type, "红色教育基地");
        ((EditText) pw.findViewById(R.id.et_danwei)).setText("市直");
        pw.findViewById(R.id.btn_sousuo).performClick();
        assertTrue(waitFor(() -> count(lv) == 1, 5000));

        tapRow(lv, 0);
        JiDiKuInfoActivity info = launch(started(JiDiKuInfoActivity.class));
        // ids and values pair index by index, 22 of each; a new field needs both entries at the
        // same position.
        int[] ids = {R.id.tv_name, R.id.tv_fangsi, R.id.tv_jdLianXi, R.id.tv_dwLianXi, R.id.tv_jdPhone, R.id.tv_zgPhone,
                R.id.tv_lxrTelPhone, R.id.tv_dwTelPhone, R.id.tv_mianji, R.id.tv_jianzhi, R.id.tv_renshu, R.id.tv_jiangjieyaun,
                R.id.tv_leiXing, R.id.tv_jiaocai, R.id.tv_sbDanWei, R.id.tv_tbTime, R.id.tv_tbRen, R.id.tv_phone, R.id.tv_address,
                R.id.tv_jianjie, R.id.tv_dwYiJian, R.id.tv_bmYiJian};
        String[] values = {"烈士陵园", "情景教学", "联系人2", "主管2", "0971-6200002", "0971-6300002", "13909710002", "13809710002",
                "1400.5", "5", "140", "4", "红色教育基地", "有", "市直机关党工委", "2019-02-15 10:00:00", "填报人2", "13709710002",
                "西宁市城中区文化路12号", "烈士陵园是开展党性教育的重要阵地，可承接现场教学。", "暂无", "审核通过"};
        // Each detail field must match exactly, e.g. ids[8], tv_mianji, must read "1400.5".
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(info, ids[i]));

        // Refresh drops the filter and shows the first unfiltered page of 10 again.
        refresh(lv);
        assertTrue(waitFor(() -> count(lv) == 10, 5000));
        View pw2 = popup(a);
        ((EditText) pw2.findViewById(R.id.et_guanjianzi)).setText("不存在的基地");
        pw2.findViewById(R.id.btn_sousuo).performClick();
        assertTrue(waitFor(() -> count(lv) == 0, 5000));
    }

    /** T6: the teachers, the recommending unit chosen by drilling down to a leaf, gender; a row's detail. */
    @Test
    public void teacherStore() {
        ShiZiKuActivity a = open(periodPage("teacher", "654321").findViewById(R.id.ll_szk), ShiZiKuActivity.class);
        ListView lv = a.findViewById(R.id.lv_shiziku);
        // Six teachers are listed before any filter.
        assertTrue(waitFor(() -> count(lv) == 6, 5000));
        assertEquals("职称：教授", text(row(lv, 0), R.id.tv_zhicheng));

        View pw = popup(a);
        assertEquals(Arrays.asList("请选择", "党的理论", "党史党建", "廉政教育"), items(pw.findViewById(R.id.sp_fangxiang)));
        assertEquals(Arrays.asList("请选择", "大学本科", "硕士研究生", "博士研究生"), items(pw.findViewById(R.id.et_xueli)));
        // Tapping the unit field opens the unit dialog, which the activity keeps in its field
        // "dia".
        pw.findViewById(R.id.tv_danwei).performClick();
        Dialog dia = (Dialog) field(a, "dia");
        ListView units = dia.findViewById(R.id.lv_danwei);
        assertTrue(waitFor(() -> count(units) == 2, 5000));
        assertEquals(Arrays.asList("机关第一党总支", "机关第二党支部"), texts(units, R.id.tv_name));
        // The first unit has children: the tap replaces the two rows with its children, whose
        // second row is 宣传科党支部.
        tapRow(units, 0);
        // The count guard keeps row(units, 1) from being read while the list is still being
        // refilled.
        assertTrue(waitFor(() -> "宣传科党支部".equals(count(units) == 2 ? text(row(units, 1), R.id.tv_name) : ""), 5000));
        // The child tapped now is a leaf, so the dialog closes and its name fills tv_danwei.
        tapRow(units, 0);
        assertTrue(waitFor(() -> !dia.isShowing(), 5000));
        assertEquals("办公室党支部", text(pw, R.id.tv_danwei));
        choose(pw.findViewById(R.id.sp_xingbie), "男");
        pw.findViewById(R.id.btn_sousuo).performClick();
        // Unit and gender together leave one teacher, 刘建国.
        assertTrue(waitFor(() -> count(lv) == 1, 5000));

        tapRow(lv, 0);
        ShiZiKuInfoActivity info = launch(started(ShiZiKuInfoActivity.class));
        assertEquals("刘建国", text(info, R.id.tv_userName));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("博士研究生", text(info, R.id.tv_xueli));
        assertEquals("党的理论", text(info, R.id.tv_jsFangXiang));
        assertEquals("办公室党支部", text(info, R.id.tv_tjDanwei));
        assertEquals("市委党校", text(info, R.id.tv_danwei));
    }

    /** T7: the resource courses, more page by page (a refused page asked for again); the category chips in three levels, under each parent. */
    @Test
    public void resourceLibrary() {
        ShiXunGuanLiActivity menu = open(periodPage("teacher", "654321").findViewById(R.id.ll_guanli), ShiXunGuanLiActivity.class);
        ZiYuanKUActivity a = open(menu.findViewById(R.id.btn_ziyuan), ZiYuanKUActivity.class);
        ListView lv = a.findViewById(R.id.lv_ziyuanku);
        assertTrue(waitFor(() -> count(lv) == 10, 5000));
        View first = row(lv, 0);
        assertEquals("党章学习读本", text(first, R.id.tv_newsname));
        assertEquals("37条", text(first, R.id.tv_newsdate));
        assertEquals("1.0学时", text(first, R.id.tv_newspl));
        assertEquals("选修", text(first, R.id.tv_newszan));
        // Ends the teacher's session, so the next page request is refused.
        backend.expire("7c1e4f52-3a9b-4d1e-8f20-5b6a9c0d1e03");
        loadMore(lv);
        // After the refusal the list must settle instead of staying in its loading state.
        assertTrue(waitFor(() -> atRest(lv), 5000));
        // After logging in again, the same load more brings page 2 and 20 rows, so the refused
        // page was not skipped; a third page adds the last 2.
        logIn("teacher", "654321");
        loadMore(lv);
        assertTrue(waitFor(() -> count(lv) == 20, 5000));
        loadMore(lv);
        assertTrue(waitFor(() -> count(lv) == 22, 5000));

        LinearLayout l1 = a.findViewById(R.id.ll1), l2 = a.findViewById(R.id.ll2), l3 = a.findViewById(R.id.ll3);
        // Level-one chips arrive with the category data; 全部 comes first and starts chosen.
        assertTrue(waitFor(() -> l1.getChildCount() == 4, 5000));
        assertEquals(Arrays.asList("全部", "理论学习", "党史学习", "党务知识"), chips(l1));
        assertTrue(chosen(a, l1, 0));
        // Choosing 理论学习 fills level two and shows rl2, while rl3 stays hidden until a level-two
        // chip is chosen.
        chip(l1, 1).performClick();
        assertEquals(Arrays.asList("新时代思想", "党章党规"), chips(l2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl3).getVisibility());
        assertTrue(chosen(a, l1, 1) && !chosen(a, l1, 0));
        chip(l2, 0).performClick();
        assertEquals(Arrays.asList("原著导读", "专题讲座"), chips(l3));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl3).getVisibility());
        assertTrue(chosen(a, l2, 0) && !chosen(a, l2, 1));
        chip(l3, 1).performClick();
        assertTrue(chosen(a, l3, 1) && !chosen(a, l3, 0));
        // the second parent's level-2 chips take their own categories' state and children
        chip(l1, 2).performClick();
        assertEquals(Arrays.asList("党史专题", "党史人物"), chips(l2));
        chip(l2, 0).performClick();
        assertEquals(Arrays.asList("建党历程", "革命精神"), chips(l3));
        assertTrue(chosen(a, l2, 0) && !chosen(a, l2, 1));
        chip(l3, 0).performClick();
        assertTrue(chosen(a, l3, 0) && !chosen(a, l3, 1));
        // 党务知识 has no children: level two is emptied and rl2 hidden.
        chip(l1, 3).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rl2).getVisibility());
        assertEquals(0, l2.getChildCount());
        // Chip taps leave the 22 loaded rows in the list.
        assertEquals(22, count(lv));
    }

    static TextView chip(LinearLayout row, int i) {
        // Each chip is a child layout whose text sits in its tv_name.
        return row.getChildAt(i).findViewById(R.id.tv_name);
    }

    static List<String> chips(LinearLayout row) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) l.add(chip(row, i).getText().toString());
        return l;
    }

    /** A chosen chip has white text on the chip shape, the others black on white. */
    static boolean chosen(Activity a, LinearLayout row, int i) {
        // Only the text colour is compared; a chip counts as chosen when it equals the white
        // colour resource.
        return chip(row, i).getCurrentTextColor() == a.getResources().getColor(R.color.white);
    }
}
