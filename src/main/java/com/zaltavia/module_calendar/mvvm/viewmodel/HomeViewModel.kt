/*
 * Calendar view model that runs the repository queries and publishes each answer through a
 * one-shot event. Every request registers its disposable through doOnSubscribe(this), so onCleared
 * cancels any that are still running. Transport failures reach BaseViewModelObserver, which toasts
 * them, while errors reported inside a response are handled in handleResult.
 */
package com.zaltavia.module_calendar.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.BaseViewModelObserver
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.module_calendar.data.AlmanacData
import com.zaltavia.module_calendar.data.AlmanacSCData
import com.zaltavia.module_calendar.data.ConstellationData
import com.zaltavia.module_calendar.mvvm.repository.CalendarRepository
import com.zaltavia.utils.ToastUtil

/**
 * A result is published when error_code (code) is 0 and it holds data; else its reason (msg) is shown.
 */
class HomeViewModel(application: Application, model: CalendarRepository?) :
    BaseViewModel<CalendarRepository>(application, model) {

    private val almanacEvent = SingleLiveEvent<AlmanacData.Result>()
    private val almanacSCEvent = SingleLiveEvent<List<AlmanacSCData.Result>>()
    private val constellationEvent = SingleLiveEvent<List<ConstellationData.Data>>()

    fun getAlmanacEvent() = almanacEvent

    fun getAlmanacSCEvent() = almanacSCEvent

    fun getConstellationEvent() = constellationEvent

    fun loadAlmanac(date: String) {
        // The observer is built without a view model, so the loading dialog stays off for these
        // requests; a null repository skips the request.
        mModel?.queryAlmanac(date)?.doOnSubscribe(this)?.subscribe(object : BaseViewModelObserver<AlmanacData>() {
            override fun handleResult(t: AlmanacData) {
                // With error_code 1, nothing is published and the reason is toasted; postValue
                // sets the event on the main thread.
                if (t.error_code == 0 && t.result != null) almanacEvent.postValue(t.result) else ToastUtil.showToast(t.reason)
            }
        })
    }

    fun loadAlmanacSC(date: String) {
        mModel?.queryHourlyAlmanac(date)?.doOnSubscribe(this)?.subscribe(object : BaseViewModelObserver<AlmanacSCData>() {
            override fun handleResult(t: AlmanacSCData) {
                if (t.error_code == 0 && t.result != null) almanacSCEvent.postValue(t.result) else ToastUtil.showToast(t.reason)
            }
        })
    }

    fun loadConstellation() {
        mModel?.queryConstellation()?.doOnSubscribe(this)?.subscribe(object : BaseViewModelObserver<ConstellationData>() {
            override fun handleResult(t: ConstellationData) {
                // This answer is checked by code only.
                if (t.code == 0) constellationEvent.postValue(t.data) else ToastUtil.showToast(t.msg)
            }
        })
    }
}
