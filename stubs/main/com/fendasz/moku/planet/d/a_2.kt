// Stand-in for the task-planet SDK's manager (not served; obfuscated names kept): it lists no
// task unless a test's own call adds one to `tasks`.
package com.fendasz.moku.planet.d

import android.content.Context
import com.fendasz.moku.planet.f.a.d_2

object a_2 {

    val tasks = ArrayList<d_2>()

    fun a(context: Context): a_2 = this

    fun a(context: Context, callback: com.fendasz.moku.planet.entity.a_2<List<d_2>?>) = callback.a(0, ArrayList(tasks))
}
