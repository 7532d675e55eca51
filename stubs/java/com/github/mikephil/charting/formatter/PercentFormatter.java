// Stand-in for MPAndroidChart's PercentFormatter (library not served here): a marker only, the
// stand-in chart formats no values.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
