/*
 * Small helpers that post work to the main thread, at once or after a delay, and show the no-ad
 * toast.
 */
package com.zaltavia.frame.common.extensions

import android.os.Handler
import android.os.Looper
import com.zaltavia.utils.ToastUtil

fun launchOnUI(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

fun Any.runDelayed(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}

fun handleAdError() {
    ToastUtil.showToast("暂无广告，请稍后再试")
}
