/*
 * Generic response envelope: a status code, an optional message and the payload of type T.
 */
package com.zaltavia.frame.api.dto

class RespDTO<T>(val code: Int, val msg: String?, val data: T)
