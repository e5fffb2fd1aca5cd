/*
 * Unrelated static helpers: density-based dp/px conversion, current-time formatting, two
 * reflective menu tweaks, parsing of numeric and date strings, minute formatting, a store-ID
 * format check, and mappings from numeric codes to fixed display strings. None of the methods
 * share state.
 */
package com.altetro.commercialcar.utils;

import android.content.Context;
import android.view.Menu;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5+0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 100px at density 2.75 gives 36.36+0.5, truncated to 36.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 按给定格式获取系统时间
     *
     * @return 按format格式化后的当前时间
     */
    public static String getNowDateTime(String format) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which is not caught here.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date currentTime = new Date();
        return sdf.format(currentTime);
    }

    /**
     * 强制显示overflow
     *
     * @param context
     */
    public static void forceShowOverflowMenu(Context context) {
        try {
            ViewConfiguration config = ViewConfiguration.get(context);
            // Setting this ViewConfiguration field to false makes the device report no hardware
            // menu key, so the action bar shows its overflow button. If the field is absent, the
            // exception is printed and nothing changes.
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 字符串转成整数（舍去小数部分）
     *
     * @param en
     * @return
     */
    public static int string2int(String en) {
        int a = 0;
        if (en != null) {
            // Everything after the first dot is dropped: "12.7" gives 12, "-3.9" gives -3, and
            // null gives 0. ".5" or non-numeric text throws NumberFormatException to the caller.
            int stringEndIndex = en.indexOf(".");
            if (stringEndIndex != -1) {
                a = Integer.parseInt(en.substring(0, stringEndIndex));
            } else {
                a = Integer.parseInt(en);
            }
        }
        return a;

    }

    /**
     * 把分钟换成小时＋分钟
     *
     * @param m
     * @return
     */
    public static String m2Hm(int m) {
        String hMinute = "";
        // For example, 135 gives "2h15min", 120 gives "2h", 45 gives "45min", and 0 falls through
        // to "0min".
        int hour = m / 60;
        int minute = m % 60;
        if (hour != 0) {
            hMinute = hour + "h";
        }
        if (minute != 0) {
            hMinute = hMinute + minute + "min";
        }
        if (hMinute == "") {
            hMinute = "0min";
        }
        return hMinute;
    }

    /**
     * 通过日期字符串(格式"yyyy-MM-dd")获取月份
     *
     * @param date
     * @return
     */
    public static int getMonth(String date) {
        int monInt = 0;
        if (date != null) {
            // Takes the part before any "T", then its second dash-separated field, so a month
            // field of "07" parses to 7. Text without a dash throws
            // ArrayIndexOutOfBoundsException.
            String dateStr = date.split("T")[0];
            String monthStr = dateStr.split("-")[1];
            monInt = Integer.parseInt(monthStr);
        }
        return monInt;
    }


    /**
     * 解决overflow菜单没有图标的方法
     *
     * @param featureId
     * @param menu
     */
    public static void setOverflowIconVisible(int featureId, Menu menu) {
        if (featureId % 100 == 8) {
            if (menu != null) {
                // Only the framework menu class is handled. Its hidden
                // setOptionalIconsVisible(true) is called reflectively so overflow items show
                // their icons, and any reflection failure is printed and ignored.
                if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                    try {
                        Method m = menu.getClass().getDeclaredMethod(
                                "setOptionalIconsVisible", Boolean.TYPE);
                        m.setAccessible(true);
                        m.invoke(menu, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // 判断是否有效門店ID
    public static boolean isStoreId(String storeId) {
        // Valid means exactly 12 characters starting with "MD", for example "MD" followed by ten
        // more characters.
        if (storeId.length() != 12 || !storeId.startsWith("MD")) {
            return false;
        }
        return true;
    }

    /**
     * 周一到周日营业时间转换
     *
     * @param type
     * @return
     */
    public static String getBusinessPeriod(String type) {
        try {
            if (StringUtil.isEmpty(type)) {
                return "";
            }
            // type is a comma-separated list of codes. For example, "1,3,5" yields the prefix
            // followed by the mapped strings for 1, 3 and 5 joined by the separator. Unknown codes
            // or codes with spaces map to empty strings, leaving adjacent separators.
            String[] typeArr = type.split(",");
            String string = "";
            for (int i = 0; i < typeArr.length; i++) {
                if (i == 0) {
                    string = switchPeriod(typeArr[i]);
                } else {
                    string += "\u3001" + switchPeriod(typeArr[i]);
                }
            }
            return "\u5468" + string;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String switchPeriod(String arrNo) {
        String string = "";
        // Only "1" through "7" are matched; any other code returns an empty string.
        switch (arrNo) {
            case "1":
                string = "\u4e00";
                break;
            case "2":
                string = "\u4e8c";
                break;
            case "3":
                string = "\u4e09";
                break;
            case "4":
                string = "\u56db";
                break;
            case "5":
                string = "\u4e94";
                break;
            case "6":
                string = "\u516d";
                break;
            case "7":
                string = "\u65e5";
                break;
        }
        return string;
    }

    /**
     * 1:未发生过 2:发生过
     *
     * @param type
     * @return
     */
    public static String getAccidentType(int type) {
        // Codes other than 1 and 2 return null, unlike getCarType, which always returns a string.
        String string = null;
        switch (type) {
            case 1:
                string = "\u672a\u53d1\u751f\u8fc7\u81f4\u4eba\u4f24\u5bb3\u4e8b\u6545";
                break;
            case 2:
                string = "\u53d1\u751f\u8fc7\u81f4\u4eba\u4f24\u5bb3\u4e8b\u6545";
                break;
        }
        return string;
    }

    /**
     * 1:营运客车
     * 2:货车、大中型客车
     * 3:7座以下非营运小客车
     * 4:面包车和7座（含）以上非营运小客车
     * 5:摩托车
     * 其他值:其他机动车
     *
     * @param type
     * @return
     */
    public static String getCarType(int type) {
        String string = null;
        switch (type) {
            case 1:
                string = "\u8425\u8fd0\u5ba2\u8f66";
                break;
            case 2:
                string = "\u8d27\u8f66\u3001\u5927\u4e2d\u578b\u5ba2\u8f66";
                break;
            case 3:
                string = "7\u5ea7\u4ee5\u4e0b\u975e\u8425\u8fd0\u5c0f\u5ba2\u8f66";
                break;
            case 4:
                string = "\u9762\u5305\u8f66\u548c7\u5ea7\uff08\u542b\uff09\u4ee5\u4e0a\u975e\u8425\u8fd0\u5c0f\u5ba2\u8f66";
                break;
            case 5:
                string = "\u6469\u6258\u8f66";
                break;
            // Every other code, including 0 and negative values, maps to this fallback label.
            default:
                string = "\u5176\u4ed6\u673a\u52a8\u8f66";
                break;
        }
        return string;
    }
}
