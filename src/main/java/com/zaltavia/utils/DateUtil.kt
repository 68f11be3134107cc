/*
 * Formats a date with a pattern from FormatType in the China locale; a null date gives an empty
 * string.
 */
package com.zaltavia.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    enum class FormatType(val pattern: String) {
        yyyyMMdd("yyyy-MM-dd")
    }

    fun formatDate(date: Date?, type: FormatType): String =
        if (date == null) "" else SimpleDateFormat(type.pattern, Locale.CHINA).format(date)
}
