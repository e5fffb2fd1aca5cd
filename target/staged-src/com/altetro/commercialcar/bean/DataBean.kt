package com.altetro.commercialcar.bean

class DataBean : Comparable<String> {
    var id: String = ""

    var key: String = ""
    var value: String = ""

    var selected: Boolean = false

    override fun compareTo(other: String): Int {
        // Both id and other must parse as Int, or NumberFormatException is thrown, even for an
        // empty id; "12" against "5" gives 7.
        return Integer.parseInt(id) - Integer.parseInt(other)
    }

    override fun toString(): String {
        return "DataBean(id='$id', key='$key', value='$value', selected=$selected)"
    }
}
