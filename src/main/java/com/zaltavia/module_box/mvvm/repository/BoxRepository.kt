/*
 * Wraps the BoxService Retrofit interface so that each query method returns an Observable for one
 * remote call. The calls cover area codes, provinces and cities, postcodes by code or address,
 * text conversion and standard weight. Every method forwards its arguments plus the key string to
 * the matching service method. It then composes RxAdapter's schedulers transformer and, after it,
 * the exception transformer onto the result. The service proxy is created once per repository
 * instance and shared by all of its methods.
 */
package com.zaltavia.module_box.mvvm.repository

import android.app.Application
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.model.BaseModel
import com.zaltavia.module_box.api.BoxService
import com.zaltavia.module_box.data.AreaCode
import com.zaltavia.module_box.data.CityData
import com.zaltavia.module_box.data.ConvertData
import com.zaltavia.module_box.data.PostCodeData
import com.zaltavia.module_box.data.StandardData
import io.reactivex.Observable

class BoxRepository(application: Application?) :
        BaseModel(application) {

    /**
     * Retrofit generates the BoxService implementation here from the shared RetrofitManager
     * instance. Each method asserts this field non-null before use.
     */
    var mBoxService: BoxService? = RetrofitManager.getInstance().getmRetrofit().create(
            BoxService::class.java)

    /**
     * 查询区号
     */
    fun queryAreaCode(city: String): Observable<AreaCode> {
        // The key goes first in the area code and province calls but last in all the others, so
        // argument order must follow each BoxService method.
        return mBoxService!!.fetchAreaCodes("YOUR_APP_KEY",city)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
    }

    fun queryProvinces(): Observable<CityData> {
        return mBoxService!!.fetchProvinces("YOUR_APP_KEY")
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
    }

    /**
     * parentid is forwarded unchanged, ahead of the key.
     */
    fun queryCities(parentid: String): Observable<CityData> {
        return mBoxService!!.fetchCities(parentid,"YOUR_APP_KEY")
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
    }

    fun queryPostCode(zipcode: String): Observable<PostCodeData> {
        return mBoxService!!.queryZipCode(zipcode,"YOUR_APP_KEY")
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
    }

    fun queryPostCodeByAddress(address: String): Observable<PostCodeData> {
        return mBoxService!!.queryZipCodeByAddress(address,"YOUR_APP_KEY")
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
    }

    /**
     * 文字换算
     */
    fun convertText(type: String,content: String): Observable<ConvertData> {
        // Both type and content are forwarded as given, with no check for empty text.
        return mBoxService!!.convertFont(type,content,"YOUR_APP_KEY")
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
    }

    /**
     * 标准体重计算
     */
    fun calculateStandardWeight(sex: String,height: String,weight: String): Observable<StandardData> {
        // All three measurements travel as strings, unconverted and unchecked, so any validation
        // happens in callers or the service.
        return mBoxService!!.calculateBmi(sex,height,weight,"YOUR_APP_KEY")
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
    }
}
