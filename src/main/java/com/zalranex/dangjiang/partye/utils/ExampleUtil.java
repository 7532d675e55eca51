package com.zalranex.dangjiang.partye.utils;

public class ExampleUtil {

    /**
     * null, empty or only blanks
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
