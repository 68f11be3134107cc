/*
 * Holds an area-code lookup response: a message, a status and a list of per-town code entries.
 */
package com.zaltavia.module_box.data

data class AreaCode(
    val msg: String,
    val result: List<Result>,
    val status: Int
) {
    data class Result(
        val areacode: String,
        val city: String,
        val province: String,
        val town: String
    )
}
