/*
 * Shows a date picker preset to today and reports the picked date with a one-based month.
 * timeLogic turns server time strings into relative labels: it parses with the first of three
 * patterns that accepts the text, then picks a label from the elapsed milliseconds.
 */
package com.evlavik.pharmacy.Utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择对话框和时间显示
 */
public class SeletetimeUtils {

    /**
     * 选中日期的回调; monthOfYear从1开始(1表示一月)
     */
    public interface GetSeleteTimeListener {
        void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * 弹出日期选择框,初始为今天
     */
    public void getSeleteTime(Context context, final GetSeleteTimeListener listener) {
        // Calendar.MONTH is zero-based like the picker's month, so the initial date needs no
        // adjustment.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (listener != null) {
                    // DatePicker的月份从0开始,交给调用者时加1
                    listener.seleteTimeListener(view, year, monthOfYear + 1, dayOfMonth);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * 服务器时间转成显示文字: 一分钟内"刚刚", 一小时内"N分钟前", 一天内"N小时前",
     * 更早的显示"yyyy-MM-dd HH:mm"; 解析不了的原样返回
     */
    public static String timeLogic(String dateStr) {
        // Null and empty input are returned as they are.
        if (TextUtils.isEmpty(dateStr)) {
            return dateStr;
        }
        // Surrounding spaces are trimmed only for parsing; the fallback returns give back the
        // untrimmed input.
        Date date = parse(dateStr.trim());
        if (date == null) {
            return dateStr;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A time later than the device clock shows the full date rather than a negative count.
        if (diff < 0) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        }
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            // Integer division truncates: 119 seconds gives "1分钟前", and 23 h 59 min gives "23小时前".
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    private static Date parse(String dateStr) {
        // Longest pattern first, because parse(String) ignores trailing text. A date-only pattern
        // tried first would accept a full timestamp and drop its time of day.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        // Null only when none of the three patterns matches the start of the text.
        return null;
    }
}
