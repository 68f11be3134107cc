/*
 * Parses JSON with one shared Gson; the list form builds a List-of-cls type so elements come out
 * as cls.
 */
package com.zaltavia.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GsonUtil {

    private val gson = Gson()

    fun <T> GsonToBean(json: String, cls: Class<T>): T = gson.fromJson(json, cls)

    fun <T> GsonToList(json: String, cls: Class<T>): List<T>? =
        gson.fromJson(json, TypeToken.getParameterized(List::class.java, cls).type)
}
