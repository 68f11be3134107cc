/*
 * Response data listing the accounts already bound.
 */
package com.zaltavia.frame.api.bean

/**
 * The accounts that a WeChat openId is bound to already.
 */
class CurBindInfoRsp(private val busData: List<BusData>?) {

    /**
     * A null busData from the JSON yields an empty list, never null.
     */
    fun getBusData(): List<BusData> = busData ?: emptyList()

    class BusData(private val id: String, private val nickname: String, private val headimgurl: String) {
        fun getId() = id
        fun getNickname() = nickname
        fun getHeadimgurl() = headimgurl
    }
}
