// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DateTimePicker (library not served
// here): hands the year-month-day choice on to android.app.DatePickerDialog; the hour and minute
// of setSelectedItem are passed back unchanged. Month, day, hour and minute as two-digit strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class DateTimePicker {
    private final Activity activity;
    private int startYear;
    private int endYear;
    private int year, month, day, hour, minute;
    private OnYearMonthDayTimePickListener listener;

    /** mode: the app only uses 3 (year, month, day), the one mode this stand-in offers. */
    public DateTimePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** month counts from 1. */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                if (listener != null) {
                    listener.onDateTimePicked(String.valueOf(y), twoDigits(m + 1), twoDigits(d), twoDigits(hour), twoDigits(minute));
                }
            }
        }, year, month - 1, day);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear, Calendar.JANUARY, 1);
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        calendar.set(endYear, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    private static String twoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
