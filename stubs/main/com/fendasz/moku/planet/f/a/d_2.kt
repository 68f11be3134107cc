// Stand-in for the task-planet SDK's task (not served; obfuscated names kept): S() is its name.
package com.fendasz.moku.planet.f.a

class d_2(private val name: String, val taskDataId: Int) {
    fun S() = name
}
