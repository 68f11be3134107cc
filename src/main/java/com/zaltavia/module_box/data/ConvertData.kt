/*
 * Holds a message, an integer status and one nested Result made of three strings.
 */
package com.zaltavia.module_box.data

data class ConvertData(
    val msg: String,
    val result: Result,
    val status: Int
) {
    data class Result(
        val content: String,
        val rcontent: String,
        val type: String
    )
}
