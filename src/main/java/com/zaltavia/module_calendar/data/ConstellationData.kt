/*
 * Nested immutable models: an envelope with code, from and msg wraps Data records, each holding a
 * list of Fortune entries.
 */
package com.zaltavia.module_calendar.data

data class ConstellationData(
    val code: Int,
    val data: List<Data>,
    val from: String,
    val msg: String
) {
    data class Data(
        val astro: String,
        val day: String,
        val fortune: List<Fortune>,
        val updatetime: String,
        val url: String
    )

    data class Fortune(
        val content: String,
        val type: String
    )
}
