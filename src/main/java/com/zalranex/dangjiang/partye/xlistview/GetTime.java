package com.zalranex.dangjiang.partye.xlistview;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The current time as shown in the XListView header ("MM-dd HH:mm").
 */
public class GetTime {

    public static String getDate() {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    }
}
