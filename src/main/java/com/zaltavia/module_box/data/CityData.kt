/*
 * The province and city lookups both return this response shape, and each Result carries its
 * parent's id and name plus its area and postal codes.
 */
package com.zaltavia.module_box.data

//数据类，用以描述从服务器端获取的地区信息
data class CityData(
    val msg: String,
    val result: List<Result>,
    val status: Int
) {
    data class Result(
        val areacode: String,
        val depth: String,
        val id: String,
        val name: String,
        val parentid: String,
        val parentname: String,
        val zipcode: String
    )
}
