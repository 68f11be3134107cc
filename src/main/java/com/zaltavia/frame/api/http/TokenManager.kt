/*
 * Reads and writes the session values. Every call opens the preferences through Utils' app
 * context, so Utils.init must run first.
 */
package com.zaltavia.frame.api.http

import android.content.Context
import com.zaltavia.utils.Utils

/**
 * The session values, kept in the app's SharedPreferences "token".
 */
object TokenManager {

    private fun prefs() = Utils.getAppContext().getSharedPreferences("token", Context.MODE_PRIVATE)

    fun getAppId(): String = prefs().getString("app_id", "")!!

    fun getToken(): String = prefs().getString("token", "")!!

    /**
     * Returns 0 when no user id has been saved.
     */
    fun getUseID(): Long = prefs().getLong("user_id", 0)

    fun saveToken(token: String) {
        prefs().edit().putString("token", token).apply()
    }
}
