// Stand-in for the task-planet SDK's task page (not served; obfuscated names kept): opening a
// task shows which one.
package com.fendasz.moku.planet.d

import android.app.Activity
import android.widget.Toast

object e {
    fun a(activity: Activity, taskDataId: Int) {
        Toast.makeText(activity, "Task planet task: $taskDataId", Toast.LENGTH_SHORT).show()
    }
}
