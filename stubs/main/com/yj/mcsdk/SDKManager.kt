// Stand-in for the ASO task SDK (not served): it lists no task unless a test's own call adds
// one to `tasks`, and "opens" a task by showing its market.
package com.yj.mcsdk

import android.app.Activity
import android.widget.Toast
import com.yj.mcsdk.module.aso.list.AsoTaskInfo

class SDKManager private constructor() {

    interface AsoTaskListListener {
        fun onLoaded(list: ArrayList<AsoTaskInfo>)
    }

    val tasks = ArrayList<AsoTaskInfo>()
    private var userId: String? = null

    fun setUserId(id: String) {
        userId = id
    }

    fun getAsoTaskList(listener: AsoTaskListListener) = listener.onLoaded(ArrayList(tasks))

    fun openAsoTaskDetail(activity: Activity, info: AsoTaskInfo, list: ArrayList<AsoTaskInfo>?) {
        Toast.makeText(activity, "ASO task: " + info.marketPkgName, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private val instance = SDKManager()

        fun get() = instance
    }
}
