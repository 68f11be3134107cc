/*
 * Reports ad events by posting a signed JSON body to ad/report, without waiting for or using the
 * answer.
 */
package com.zaltavia.frame.common.report

import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.utils.LogUtils
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Sends the ad messages and rewards to the app's backend.
 */
object AdReportHelper {

    interface ReportApi {
        @POST("ad/report")
        fun report(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<Any>>
    }

    /**
     * Both calls build a two-key map; the reward call puts the adId under the key reward.
     */
    fun report(message: String, type: Int) = send(mapOf("message" to message, "type" to type))

    fun reportReward(adId: String, type: Int) = send(mapOf("reward" to adId, "type" to type))

    private fun send(params: Map<String, Any>) {
        val json = RetrofitManager.getInstance().getParams(params)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), json)
        // The sign input is the JSON followed by its length: {"type":1} has length 10, so
        // {"type":1}10 is hashed.
        val sign = MD5Coder.encode(json + json.length)
        // Results are ignored and errors are only logged, with the raw message because
        // exceptionTransformer is not applied.
        RetrofitManager.getInstance().getmRetrofit().create(ReportApi::class.java)
            .report(sign, body)
            .compose(RxAdapter.schedulersTransformer())
            .subscribe({}, { LogUtils.e("AdReportHelper", it.message) })
    }
}
