/*
 * Request body for bindWx: openId, user and device ids, plus the fields nickname, headimgurl and
 * sex.
 */
package com.zaltavia.frame.api.bean

class BindWxReq(
    val openId: String?,
    val userId: String,
    val deviceId: DeviceIdDada,
    val nickname: String?,
    val headimgurl: String?,
    val sex: Int
)
