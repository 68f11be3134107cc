/*
 * Declares Retrofit GET endpoints for a remote tool API, each returning an RxJava Observable of a
 * data class parsed from the response. Every method sends appKey as the appkey query parameter,
 * and each other argument maps to the query name in its annotation. The annotations hold absolute
 * URLs, so Retrofit uses them as given rather than joining them to a base URL.
 */
package com.zaltavia.module_box.api

import com.zaltavia.module_box.data.AreaCode
import com.zaltavia.module_box.data.CityData
import com.zaltavia.module_box.data.ConvertData
import com.zaltavia.module_box.data.PostCodeData
import com.zaltavia.module_box.data.StandardData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface BoxService {
    @GET("https://api.jisuapi.com/weight/bmi")
    fun calculateBmi(
        @Query("sex")
        sex: String,
        @Query("height")
        height: String,
        @Query("weight")
        weight: String,
        @Query("appkey")
        appKey: String
    ): Observable<StandardData>

    @GET("https://api.jisuapi.com/fontconvert/convert")
    fun convertFont(
        @Query("type")
        type: String,
        @Query("content")
        content: String,
        @Query("appkey")
        appKey: String
    ): Observable<ConvertData>

    @GET("https://api.jisuapi.com/area/province")
    fun fetchProvinces(
        @Query("appkey")
        appKey: String
    ): Observable<CityData>

    /**
     * Here appKey comes before city, unlike the other methods, so callers must pass the arguments
     * in this order.
     */
    @GET("https://api.jisuapi.com/areacode/city2code")
    fun fetchAreaCodes(
        @Query("appkey")
        appKey: String,
        @Query("city")
        city: String
    ): Observable<AreaCode>

    /**
     * This and queryZipCode both return PostCodeData, one looked up by address and the other by
     * postal code.
     */
    @GET("https://api.jisuapi.com/zipcode/addr2code")
    fun queryZipCodeByAddress(@Query("address") address: String, @Query("appkey") appKey: String): Observable<PostCodeData>

    @GET("https://api.jisuapi.com/area/city")
    fun fetchCities(@Query("parentid") parentId: String, @Query("appkey") appKey: String): Observable<CityData>

    /**
     * The Kotlin parameter postcode is sent under the query name zipcode.
     */
    @GET("https://api.jisuapi.com/zipcode/query")
    fun queryZipCode(@Query("zipcode") postcode: String, @Query("appkey") appKey: String): Observable<PostCodeData>
}
