/*
 * Logs at error level; a null message is logged as the text null.
 */
package com.zaltavia.utils

import android.util.Log

object LogUtils {
    fun e(tag: String, message: String?) {
        Log.e(tag, message.toString())
    }
}
