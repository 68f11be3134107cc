// Stand-in for the task-planet SDK's result callback (not served; obfuscated names kept):
// a(code, message) on failure, a(code, data) on success.
package com.fendasz.moku.planet.entity

abstract class a_2<T> {
    abstract fun a(i: Int, s: String?)
    abstract fun a(i: Int, table: T)
}
