// Stand-in for MPAndroidChart's PieDataSet (library not served here): keeps its entries, label
// and colours; the drawing settings are accepted and dropped.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The entries list is stored as given, not copied, so later changes the caller makes to it show
 * through getValues.
 */
public class PieDataSet {
    private final List<PieEntry> values;
    private final String label;
    private List<Integer> colors;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<PieEntry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setSliceSpace(float space) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setValueTextColor(int color) {
    }

    public void setXValuePosition(ValuePosition position) {
    }

    public void setYValuePosition(ValuePosition position) {
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
    }

    public void setValueLinePart1Length(float length) {
    }

    public void setValueLinePart2Length(float length) {
    }

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }
}
