/*
 * Holds a message, an integer status and a list of Result addresses, each with city, province,
 * town and zipcode.
 */
package com.zaltavia.module_box.data

data class PostCodeData(
    val msg: String,
    val result: List<Result>,
    val status: Int
) {
    data class Result(
        val address: String,
        val city: String,
        val province: String,
        val town: String,
        val zipcode: String
    )
}
