/*
 * Builds the label lists for a year/month/day wheel date picker, kept inside a TimeRange, and
 * parses dates back from such labels. Years run from the start year to the end year. Months and
 * days are full ranges except in the range's first or last year and month, where they are cut at
 * its endpoints. buildMonthByYear and buildDaysByMonth read other wheels' current selections, so
 * the year wheel must be filled before the month list is built, and the month wheel before the day
 * list.
 */
package com.dordadex.xiaosenchongdian.ui.widget.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期滚轮的数据：年 "1990年"、月 "01月"、日 "01日"，都限制在 TimeRange 之内
 */
public class Common {

    private static final String YEAR = "年";
    private static final String MONTH = "月";
    private static final String DAY = "日";

    public static Date dateFromCommonStr(String str) {
        // Returns null instead of throwing when str does not match yyyy-MM-dd, so callers must
        // check for null.
        return parse("yyyy-MM-dd", str);
    }

    //三个滚轮选中项连起来，如 "1990年01月01日"
    public static Date dateFromDateStr(String str) {
        return parse("yyyy" + YEAR + "MM" + MONTH + "dd" + DAY, str);
    }

    /**
     * Uses the same yyyy-MM-dd pattern that dateFromCommonStr parses.
     */
    public static String DateToDateStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static List<String> buildYears(TimeRange range) {
        // One label per year, both ends included: 2018 to 2020 gives "2018年", "2019年", "2020年". An
        // end year before the start year gives an empty list.
        return build(field(range.getStart_time(), Calendar.YEAR), field(range.getEnd_time(), Calendar.YEAR), "%d" + YEAR);
    }

    //起始年份的月份
    public static List<String> buildMonthListStart(TimeRange range) {
        // Months of the start year begin at the start month, and also stop at the end month when
        // the range lies within one year.
        return months(field(range.getStart_time(), Calendar.YEAR), range);
    }

    //起始年月的日期
    public static List<String> buildDaysListStart(TimeRange range) {
        Calendar c = Calendar.getInstance();
        c.setTime(range.getStart_time());
        // Calendar.MONTH counts from 0, hence the + 1.
        return days(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, range);
    }

    public static ArrayList buildMonthByYear(WheelView yearWheel, TimeRange range) {
        // Returns a raw ArrayList whose elements are the month label strings.
        return months(number(yearWheel), range);
    }

    public static ArrayList buildDaysByMonth(WheelView yearWheel, WheelView monthWheel, TimeRange range) {
        // Returns a raw ArrayList of day labels for the selected year and month.
        return days(number(yearWheel), number(monthWheel), range);
    }

    private static ArrayList<String> months(int year, TimeRange range) {
        // For any year other than the start year the list begins at 1; the + 1 turns the
        // zero-based Calendar month into 1 to 12.
        int from = year == field(range.getStart_time(), Calendar.YEAR) ? field(range.getStart_time(), Calendar.MONTH) + 1 : 1;
        int to = year == field(range.getEnd_time(), Calendar.YEAR) ? field(range.getEnd_time(), Calendar.MONTH) + 1 : 12;
        return build(from, to, "%02d" + MONTH);
    }

    private static ArrayList<String> days(int year, int month, TimeRange range) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields from getInstance, so the month length below is
        // computed for exactly this year and month.
        c.clear();
        c.set(year, month - 1, 1);
        int from = 1;
        // The month length includes leap years: year 2020, month 2 gives 29.
        int to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // year * 100 + month packs the year and month into one comparable key in the same form as
        // monthKey; for example, March 2020 becomes 202003.
        if (year * 100 + month == monthKey(range.getStart_time())) {
            from = field(range.getStart_time(), Calendar.DAY_OF_MONTH);
        }
        // When the start and the end fall in the same month, both bounds are cut.
        if (year * 100 + month == monthKey(range.getEnd_time())) {
            to = field(range.getEnd_time(), Calendar.DAY_OF_MONTH);
        }
        return build(from, to, "%02d" + DAY);
    }

    private static int monthKey(Date date) {
        return field(date, Calendar.YEAR) * 100 + field(date, Calendar.MONTH) + 1;
    }

    private static ArrayList<String> build(int from, int to, String format) {
        ArrayList<String> list = new ArrayList<>();
        // Both ends are included; from greater than to yields an empty list.
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.CHINA, format, i));
        }
        return list;
    }

    //滚轮选中项去掉末尾的 年/月/日
    private static int number(WheelView wheel) {
        // Needs a label of at least one character. It strips the final suffix character, so "03月"
        // gives 3.
        String item = wheel.getSelectedItem();
        return Integer.parseInt(item.substring(0, item.length() - 1));
    }

    private static int field(Date date, int field) {
        Calendar c = Calendar.getInstance();
        // A new Calendar is made for each call, using the default time zone.
        c.setTime(date);
        return c.get(field);
    }

    private static Date parse(String pattern, String str) {
        try {
            // DateFormat.parse(String) reads from the start and ignores any trailing text after a
            // match.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
