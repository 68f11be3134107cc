/*
 * Opens WeChat through its package's launch intent, or toasts that it is not installed when none
 * resolves.
 */
package com.zaltavia.utils

import android.content.Context
import android.content.Intent

object AppOpenUtils {
    fun openWechat(context: Context?) {
        val intent = context?.packageManager?.getLaunchIntentForPackage("com.tencent.mm")
        if (intent == null) {
            ToastUtil.showToast("您还没有安装微信")
            return
        }
        // NEW_TASK lets a context that is not an Activity start the app.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
