/*
 * Starts an activity by class with a plain Intent; a null activity does nothing.
 */
package com.zaltavia.frame.common.util

import android.app.Activity
import android.content.Intent

object ActivityLauncher {
    fun startActivity(activity: Activity?, cls: Class<out Activity>) {
        activity?.startActivity(Intent(activity, cls))
    }
}
