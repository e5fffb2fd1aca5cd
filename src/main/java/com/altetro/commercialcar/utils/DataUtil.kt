/*
 * Static helpers that wrap strings into a Gson JsonArray, check text against regular expressions,
 * and read the app's version fields through one shared PackageManager lookup. Every validator
 * returns false for empty input before its regex runs. Regex.matches only succeeds when the whole
 * string fits the pattern.
 */
package com.altetro.commercialcar.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class DataUtil {
    companion object {
        /**
         * Each string becomes its own object under the same key, in list order. For key "id" and
         * ["a","b"] the result is [{"id":"a"},{"id":"b"}], and an empty list gives an empty array.
         */
        fun getJsonArrayByList(key: String, list: List<String>): JsonArray {
            val array = JsonArray()
            for (s in list) {
                val jsonObject = JsonObject()
                jsonObject.addProperty(key, s)
                array.add(jsonObject)
            }
            return array
        }

        fun isIdNo(idNo: String): Boolean {
            return if (TextUtils.isEmpty(idNo)) {
                false
            } else {
                // Accepts either exactly 15 digits, or 17 digits followed by one more digit or an
                // uppercase X. So "12345678901234567X" passes, while a lowercase x fails.
                return Regex("(^\\d{15}\$)|(^\\d{17}([0-9]|X)\$)").matches(idNo)
            }
        }

        fun isCnOrEn(str: String): Boolean {
            return if (TextUtils.isEmpty(str)) {
                false
            } else {
                // Only ASCII letters and characters from U+4E00 to U+9FA5 are allowed, so a digit,
                // space or punctuation mark makes it fail.
                return Regex("^[a-zA-Z\u4E00-\u9FA5]+\$").matches(str)
            }
        }

        /**
         * 密码校验正则:至少6位, 须同时包含大写字母、小写字母、数字和特殊字符
         */
        fun isPwd(str: String): Boolean {
            return if (TextUtils.isEmpty(str)) {
                false
            } else {
                // Each negative lookahead rules out strings missing one class, so together they
                // demand an uppercase letter, a lowercase letter, a digit and a non-word
                // character. "Ab1!xy" passes, and "Abc123" fails for lacking a symbol. Underscore
                // is neither \W nor a letter or digit, so it is rejected.
                return Regex("(^(?![A-Za-z0-9]+\$)(?![a-z0-9\\W]+\$)(?![A-Za-z\\W]+\$)(?![A-Z0-9\\W]+\$)[a-zA-Z0-9\\W]{6,}\$)").matches(str)
            }
        }

        fun isWordNum6(str: String): Boolean {
            return if (TextUtils.isEmpty(str)) {
                false
            } else {
                return Regex("(^[A-Za-z0-9]{6}\$)").matches(str)
            }
        }

        fun isWordNum17(str: String): Boolean {
            return if (TextUtils.isEmpty(str)) {
                false
            } else {
                return Regex("(^[A-Za-z0-9]{17}\$)").matches(str)
            }
        }

        fun isWordNum11to13(str: String): Boolean {
            return if (TextUtils.isEmpty(str)) {
                false
            } else {
                return Regex("(^[0-9A-Za-z]{11,13}\$)").matches(str)
            }
        }

        fun isWordNum6to20(str: String): Boolean {
            return if (TextUtils.isEmpty(str)) {
                false
            } else {
                return Regex("(^[0-9A-Za-z]{6,20}\$)").matches(str)
            }
        }

        fun isNum6(str: String): Boolean {
            return if (TextUtils.isEmpty(str)) {
                false
            } else {
                return Regex("(^[0-9]{6}\$)").matches(str)
            }
        }

        fun getVersionName(context: Context): String {
            // A null versionName becomes an empty string.
            return getPackageInfo(context)!!.versionName ?: ""
        }

        fun getVersionCode(context: Context): Int {
            return getPackageInfo(context)!!.versionCode
        }

        /**
         * If the lookup throws, the stack trace is printed and null is returned instead of
         * rethrowing.
         */
        private fun getPackageInfo(context: Context): PackageInfo? {
            var pi: PackageInfo? = null

            try {
                val pm = context.packageManager
                pi = pm.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_CONFIGURATIONS
                )

                return pi
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return pi
        }
    }

}
