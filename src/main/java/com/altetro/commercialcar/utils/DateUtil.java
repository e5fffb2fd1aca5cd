/*
 * Converts date and time strings from one text pattern to another with SimpleDateFormat, and
 * builds relative-time and clock-style strings. Most methods make a parser for the input pattern
 * and a formatter for the output pattern, parse, then reformat; a ParseException prints its stack
 * trace and gives an empty string. A few methods start from the current time instead: a week ago,
 * tomorrow and today, the last two through a shared formatter from GlobalKt. No state is kept
 * between calls, since each formatter is made per call except that shared one.
 */
package com.altetro.commercialcar.utils;

import android.text.TextUtils;

import com.altetro.commercialcar.common.GlobalKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static String formatDateToMD(String beginDate) {
        String result;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatResult = new SimpleDateFormat("MM/dd");
        try {
            // parse reads from the start of the text and ignores anything after the matched
            // pattern, so a string with a trailing time part also parses; a null argument throws
            // instead of reaching the catch.
            Date date = format.parse(beginDate);
            result = formatResult.format(date);
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDateToYMDChinese(String beginDate) {
        String result;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatResult = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date date = format.parse(beginDate);
            result = formatResult.format(date);
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public static String getPreWeekDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.DATE arithmetic rolls across month and year boundaries, so seven days back from
        // early in a month lands in the previous month.
        calendar.add(Calendar.DATE, -7);

        return format.format(calendar.getTime());
    }

    /**
     * Only the leading year-month-day part of createTime is parsed, so a value carrying a "T" and
     * a time still succeeds, and the result holds no time of day.
     */
    public static String formatDateToYMDHMS(String createTime) {
        String result;
        String[] split = createTime.split("T");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatResult = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date date = format.parse(createTime);
            result = formatResult.format(date);
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDateToM_D(String createTime) {
        String result;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatResult = new SimpleDateFormat("MM.dd");
        try {
            Date date = format.parse(createTime);
            result = formatResult.format(date);
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public static String formatMMDD(String beginDate) {
        String result;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatResult = new SimpleDateFormat("MM-dd");
        try {
            Date date = format.parse(beginDate);
            result = formatResult.format(date);
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDateToY(String beginDate) {
        String result;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatResult = new SimpleDateFormat("yyyy");
        try {
            Date date = format.parse(beginDate);
            result = formatResult.format(date);
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDateToM(String date1) {
        // Starting as empty means a parse failure returns "" even though the catch does not assign
        // it.
        String result = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatResult = new SimpleDateFormat("MM");
        try {
            Date date = format.parse(date1);
            // Going through an int drops the leading zero of the two-digit month, so "03" comes
            // back as "3".
            int i = Integer.parseInt(formatResult.format(date));
            result = i + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Expects the compact eight-digit form with no separators, and inserts dashes between year,
     * month and day.
     */
    public static String formatDateToYMD(String beginDate) {
        String result;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatResult = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(beginDate);
            result = formatResult.format(date);
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDateToHM(String beginDate) {
        String result;
        // The input must carry the full date and time; a date-only string fails to parse and
        // yields "".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatResult = new SimpleDateFormat("HH:mm");
        try {
            Date date = format.parse(beginDate);
            result = formatResult.format(date);
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDateToYMD2(String beginDate) {
        String result;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatResult = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(beginDate);
            result = formatResult.format(date);
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Describes how long ago timeStamp was, using only the largest nonzero unit. For a difference
     * of 90,000,000 ms, day is 1 and the method returns "1天前" without looking at the remaining
     * hour; for 150,000 ms, day and hour are 0 and min is 2, giving "2分钟前".
     */
    public static String getTimeExpend(String timeStamp) {
        // An unparseable timestamp gives 0 here, so the difference becomes the whole time since
        // the epoch and a very large day count.
        long timeMillis = getTimeMillis(timeStamp);
        long timeDiff = new Date().getTime() - timeMillis;
        long day = timeDiff / (24 * 60 * 60 * 1000);
        long hour = (timeDiff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long min = ((timeDiff % (60 * 60 * 1000)) / (60 * 1000));
        String timeStr = "";
        if (day > 0) {
            timeStr += (int) day + "天";
            if (!TextUtils.isEmpty(timeStr)) {
                return timeStr + "前";
            } else {
                return "--";
            }
        }
        if (hour > 0) {
            timeStr += (int) hour + "小时";
            if (!TextUtils.isEmpty(timeStr)) {
                return timeStr + "前";
            } else {
                return "--";
            }
        }
        if (min > 0) {
            timeStr += (int) min + "分钟";
            if (!TextUtils.isEmpty(timeStr)) {
                return timeStr + "前";
            } else {
                return "--";
            }
        }
        // Reached when the difference is under one minute or negative, such as a timestamp in the
        // future, so the result is "刚刚".
        if (TextUtils.isEmpty(timeStr)) {
            return "刚刚";
        } else {
            return timeStr + "前";
        }

    }

    /**
     * Returns 0 on a parse failure rather than throwing, which callers see as the epoch.
     */
    private static long getTimeMillis(String strTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeMillis = 0;
        try {
            timeMillis = dateFormat.parse(strTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    /**
     * Turns a count of seconds into an HH:mm:ss string. Hours are taken modulo a day, so 90061
     * seconds becomes 3661 after the day is removed, giving 1 hour, 1 minute and 1 second,
     * "01:01:01".
     */
    public static String formatSecond2String(String secondsString) {
        //1.define the return string time
        String secondTime = "--:--:--";
        try {
            //2.parse the param string to int
            int seconds = Integer.parseInt(secondsString);
            //3.get the hour,minute,second and fill the time string
            //如果，当前的字符串长度是1，就操作的时候就在它的前面要加一个0进行填充
            String hour = "" + (seconds % (60 * 60 * 24) / (60 * 60));
            // Only single-character parts are padded, so each part is at least two characters
            // wide.
            if (hour.length() == 1) {
                hour = "0" + hour;
            }
            String min = "" + (seconds % (60 * 60) / (60));
            if (min.length() == 1) {
                min = "0" + min;
            }
            String second = "" + (seconds % 60);
            if (second.length() == 1) {
                second = "0" + second;
            }
            secondTime = hour + ":" + min + ":" + second;
        } catch (NumberFormatException e) {
        }
        return secondTime;
    }

    public static String tomorrow() {
        Calendar c = Calendar.getInstance();
        // Adds one day to the current moment in the default time zone, keeping the current time of
        // day before formatting.
        c.add(Calendar.DAY_OF_MONTH, 1);
        // The output pattern comes from the shared GlobalKt formatter, so tomorrow and today
        // follow whatever pattern it holds.
        SimpleDateFormat sdf = GlobalKt.getSdf();
        return sdf.format(c.getTime());
    }

    public static String today() {
        SimpleDateFormat sdf = GlobalKt.getSdf();
        return sdf.format(new Date());
    }
}
