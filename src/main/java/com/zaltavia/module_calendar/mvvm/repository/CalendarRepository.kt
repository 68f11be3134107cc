/*
 * Calendar data source. Each query calls CalendarApi and returns an Observable that runs on the IO
 * pool, delivers on the main thread and carries readable error messages.
 */
package com.zaltavia.module_calendar.mvvm.repository

import android.app.Application
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.model.BaseModel
import com.zaltavia.module_calendar.api.CalendarApi
import com.zaltavia.module_calendar.data.AlmanacData
import com.zaltavia.module_calendar.data.AlmanacSCData
import com.zaltavia.module_calendar.data.ConstellationData
import io.reactivex.Observable

class CalendarRepository(application: Application?) : BaseModel(application) {

    /**
     * Created from the shared Retrofit instance when the repository is built.
     */
    private val calendarApi: CalendarApi = RetrofitManager.getInstance().getmRetrofit().create(CalendarApi::class.java)

    /**
     * The error transformer comes after observeOn, so the rewritten error reaches subscribers on
     * the main thread.
     */
    fun queryAlmanac(date: String): Observable<AlmanacData> = calendarApi.getAlmanac(date, "YOUR_APP_KEY")
        .compose(RxAdapter.schedulersTransformer())
        .compose(RxAdapter.exceptionTransformer())

    fun queryHourlyAlmanac(date: String): Observable<AlmanacSCData> = calendarApi.getHourlyAlmanac(date, "YOUR_APP_KEY")
        .compose(RxAdapter.schedulersTransformer())
        .compose(RxAdapter.exceptionTransformer())

    fun queryConstellation(): Observable<ConstellationData> = calendarApi.getConstellation()
        .compose(RxAdapter.schedulersTransformer())
        .compose(RxAdapter.exceptionTransformer())
}
