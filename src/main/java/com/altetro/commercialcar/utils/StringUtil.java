package com.altetro.commercialcar.utils;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Text helpers: empty-value fallbacks, number formatting and input checks.
 */
public class StringUtil {
    /**
     * Eleven digits starting with 1, second digit 3 to 9: "13812345678" matches, "12812345678"
     * does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMBER_LETTER = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern SPECIAL = Pattern.compile("[^A-Za-z0-9\\u4e00-\\u9fa5]");

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** null and the text "null" become "". */
    public static String nullStrToEmpty(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    /** An empty or null text becomes "". */
    public static String ifEmp(String s) {
        return isEmpty(s) ? "" : s;
    }

    /** A null value becomes "". */
    public static Object ifNul(Object o) {
        return o == null ? "" : o;
    }

    /** An empty or null number text becomes "0". */
    public static String ifZero(String s) {
        return isEmpty(s) ? "0" : s;
    }

    /** A one-digit number gets a leading zero: "3" becomes "03". */
    public static String ifOneZero(String s) {
        // null, "" and longer texts come back unchanged.
        return s != null && s.length() == 1 ? "0" + s : s;
    }

    /** The amount without trailing zeros: 2.50 gives "2.5", 3.0 gives "3". */
    public static String getMoneyValue(double value) {
        // String.valueOf keeps 0.1 as "0.1" rather than its long binary expansion; toPlainString
        // turns 100.0 into "100", not "1E+2".
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    public static boolean isMobileNO(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isSimpleEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isNumberLetter(String s) {
        return s != null && NUMBER_LETTER.matcher(s).matches();
    }

    /** Limits the field to maxLength characters and drops anything but letters, digits and Chinese. */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
        InputFilter special = (source, start, end, dest, dstart, dend) ->
                SPECIAL.matcher(source).find() ? SPECIAL.matcher(source).replaceAll("") : null;
        // setFilters replaces every earlier filter, including a maxLength from XML.
        editText.setFilters(new InputFilter[]{special, new InputFilter.LengthFilter(maxLength)});
    }
}
