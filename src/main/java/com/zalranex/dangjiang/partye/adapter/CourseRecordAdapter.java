package com.zalranex.dangjiang.partye.adapter;

/**
 * Named by CourseInfoActivity for its course record list (lv_course), which the screen declares
 * but never fills; nothing constructs it.
 */
public class CourseRecordAdapter {
}
