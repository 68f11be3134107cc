/*
 * Keeps the application context for code with none at hand; reading it before init throws.
 */
package com.zaltavia.utils

import android.content.Context

object Utils {

    private lateinit var context: Context

    /**
     * The Application calls this first.
     */
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getAppContext(): Context = context
}
