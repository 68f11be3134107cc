/*
 * Holds a message, an integer status and one Result whose fields, including bmi and idealweight,
 * are all kept as strings.
 */
package com.zaltavia.module_box.data

data class StandardData(
    val msg: String,
    val result: Result,
    val status: Int
) {
    data class Result(
        val bmi: String,
        val danger: String,
        val idealweight: String,
        val level: String,
        val normbmi: String,
        val status: String
    )
}
