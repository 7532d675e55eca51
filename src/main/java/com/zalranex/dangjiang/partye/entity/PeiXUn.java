/*
 * Holds one page of training classes: Rows is the list on this page and Total is an int kept apart
 * from it, so Total need not equal Rows.size(). Each class is a RowsBean with its id, name,
 * creating unit, and start and end times as text, plus an int count. Only RowsBean implements
 * Serializable, so a single row can be put into an Intent as a Serializable extra but the page
 * object cannot.
 */
package com.zalranex.dangjiang.partye.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of my training classes (ClassStudent/GetMyClassPageList): the rows and the total count.
 */
public class PeiXUn {
    /**
     * Rows stays null until set, so code reading a page that came without rows has to check for
     * null before iterating.
     */
    private List<RowsBean> Rows;
    private int Total;

    public List<RowsBean> getRows() {
        return Rows;
    }

    public void setRows(List<RowsBean> Rows) {
        this.Rows = Rows;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     * One training class; passed to BanJiInfoActivity under "bean".
     */
    public static class RowsBean implements Serializable {
        private String Id;
        private String ClassName;
        private String CreateUnitName;
        private String StartTime;
        private String EndTime;
        private int StdRealCount;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getCreateUnitName() {
            return CreateUnitName;
        }

        public void setCreateUnitName(String CreateUnitName) {
            this.CreateUnitName = CreateUnitName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getStdRealCount() {
            return StdRealCount;
        }

        public void setStdRealCount(int StdRealCount) {
            this.StdRealCount = StdRealCount;
        }
    }
}
