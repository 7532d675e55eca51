// Stand-in for MPAndroidChart's Highlight (library not served here): a type only.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
