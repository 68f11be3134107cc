/*
 * Retrofit endpoints for reading the current bind info and for bindWx; both take a prebuilt JSON
 * body and a sign header.
 */
package com.zaltavia.module_withdraw.api

import com.zaltavia.frame.api.bean.CurBindInfoRsp
import com.zaltavia.frame.api.dto.RespDTO
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The app's backend; sign is the MD5 of the JSON body followed by its length.
 */
interface WithdrawApi {
    /**
     * Paths resolve against BASE_URL.
     */
    @POST("user/curBindInfo")
    fun getCurBindInfo(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<CurBindInfoRsp>>

    @POST("user/bindWx")
    fun bindWx(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<Any>>
}
