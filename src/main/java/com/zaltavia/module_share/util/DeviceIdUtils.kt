/*
 * Builds the JSON {"androidId": ...} for the device; a null ANDROID_ID gives {} because put with a
 * null value drops the key.
 */
package com.zaltavia.module_share.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import org.json.JSONObject

object DeviceIdUtils {
    @SuppressLint("HardwareIds")
    fun getDeviceIdJson(context: Context?): String = JSONObject()
        .put("androidId", Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID))
        .toString()
}
