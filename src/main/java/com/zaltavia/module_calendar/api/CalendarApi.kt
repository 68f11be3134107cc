/*
 * Declares Retrofit calls returning RxJava Observables: a parameterless horoscope feed, plus day
 * and hour almanac lookups taking a date and key as query parameters.
 */
package com.zaltavia.module_calendar.api

import com.zaltavia.module_calendar.data.AlmanacData
import com.zaltavia.module_calendar.data.AlmanacSCData
import com.zaltavia.module_calendar.data.ConstellationData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface CalendarApi {
    /**
     * An absolute URL replaces the Retrofit base URL.
     */
    @GET("https://xw.qq.com/api/getdata/key?key=dayastro")
    fun getConstellation(): Observable<ConstellationData>

    @GET("http://v.juhe.cn/laohuangli/d")
    fun getAlmanac(@Query("date") date: String, @Query("key") key: String) : Observable<AlmanacData>

    @GET("http://v.juhe.cn/laohuangli/h")
    fun getHourlyAlmanac(@Query("date") date: String,
                         @Query("key") key: String
    ) : Observable<AlmanacSCData>
}
