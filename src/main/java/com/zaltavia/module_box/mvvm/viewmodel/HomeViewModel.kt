/*
 * Exposes seven queries to the UI: each asks BoxRepository for a reactive source and subscribes
 * with a BaseViewModelObserver. On each reply it either posts the payload to that query's own
 * SingleLiveEvent or shows the reply's msg as a toast. Screens observe the events and call the
 * fetch methods. Because every query has its own event, results of different calls never mix. When
 * the repository is null, every method does nothing: no event is posted and no toast appears.
 */
package com.zaltavia.module_box.mvvm.viewmodel

import android.app.Application

import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.BaseViewModelObserver
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.module_box.data.AreaCode
import com.zaltavia.module_box.data.CityData
import com.zaltavia.module_box.data.ConvertData
import com.zaltavia.module_box.data.PostCodeData
import com.zaltavia.module_box.data.StandardData
import com.zaltavia.module_box.mvvm.repository.BoxRepository
import com.zaltavia.utils.ToastUtil

/**
 * The application and the possibly null repository both go straight to BaseViewModel; the
 * repository is then reached here as mModel.
 */
class HomeViewModel(application: Application, model: BoxRepository?) : BaseViewModel<BoxRepository>(application, model) {

    var areaCodeResult = SingleLiveEvent<AreaCode.Result>()
    var cities = SingleLiveEvent<List<CityData.Result>>()
    var childCities = SingleLiveEvent<List<CityData.Result>>()
    var postCodesByZip = SingleLiveEvent<List<PostCodeData.Result>>()
    var postCodesByAddress = SingleLiveEvent<List<PostCodeData.Result>>()
    var convertResult = SingleLiveEvent<ConvertData.Result>()
    var standardResult = SingleLiveEvent<StandardData.Result>()


    /**
     * 获取区号
     */
    fun fetchAreaCode(city: String) {
        mModel?.queryAreaCode(city)?.doOnSubscribe(this)?.subscribe(object : BaseViewModelObserver<AreaCode>() {
            override fun handleResult(t: AreaCode) {
                if (t.status == 0) {
                    // Status 0 means success, but only the first entry of the result list is
                    // posted, so any further matches for the same city are dropped.
                    areaCodeResult.postValue(t.result[0])
                } else {
                    // A nonzero status shows the service message and leaves areaCodeResult
                    // unposted, so observers get nothing for this call.
                    ToastUtil.showToast(t.msg)

                }

            }
        })
    }

    /**
     * 获取城市列表
     */
    fun fetchCities() {
        mModel?.queryProvinces()?.doOnSubscribe(this)?.subscribe(object : BaseViewModelObserver<CityData>() {
            override fun handleResult(t: CityData) {
                if (t.status == 0) {
                    // queryProvinces and queryCities both return CityData. They feed separate
                    // events so that a child lookup never overwrites the top-level list held in
                    // cities.
                    cities.postValue(t.result)
                } else {
                    ToastUtil.showToast(t.msg)

                }

            }
        })
    }

    /**
     * 获取城市
     */
    fun fetchChildCities(parentid: String) {
        mModel?.queryCities(parentid)?.doOnSubscribe(this)?.subscribe(object : BaseViewModelObserver<CityData>() {
            override fun handleResult(t: CityData) {
                if (t.status == 0) {
                    childCities.postValue(t.result)
                } else {
                    ToastUtil.showToast(t.msg)

                }

            }

        })
    }

    /**
     * 查询邮编
     */
    fun fetchPostCodesByZip(zipcode: String) {
        mModel?.queryPostCode(zipcode)?.doOnSubscribe(this)?.subscribe(object : BaseViewModelObserver<PostCodeData>() {
            override fun handleResult(t: PostCodeData) {
                if (t.status == 0) {
                    postCodesByZip.postValue(t.result)
                } else {
                    ToastUtil.showToast(t.msg)

                }

            }

        })
    }

    /**
     * 按地址查询邮编
     */
    fun fetchPostCodesByAddress(address: String) {
        mModel?.queryPostCodeByAddress(address)?.doOnSubscribe(this)?.subscribe(object : BaseViewModelObserver<PostCodeData>() {
            override fun handleResult(t: PostCodeData) {
                if (t.status == 0) {
                    postCodesByAddress.postValue(t.result)
                } else {
                    ToastUtil.showToast(t.msg)

                }

            }

        })
    }


    /**
     * 文本格式转换
     */
    fun fetchConvert(type: String, content: String) {
        // Unlike the earlier queries, this call and fetchStandard build their observer with this
        // view model and true; the others use the no-argument form.
        mModel?.convertText(type, content)?.doOnSubscribe(this)?.subscribe(object : BaseViewModelObserver<ConvertData>(this, true) {
            override fun handleResult(t: ConvertData) {
                if (t.status == 0) {
                    convertResult.postValue(t.result)
                } else {
                    ToastUtil.showToast(t.msg)

                }

            }

        })
    }

    /**
     * 计算标准体重
     */
    fun fetchStandard(sex: String, height: String, weight: String) {
        // All three inputs stay strings and pass unchanged to the repository. No parsing or range
        // check happens here, so a bad height or weight only surfaces as a nonzero status and its
        // toast.
        mModel?.calculateStandardWeight(sex, height, weight)?.doOnSubscribe(this)?.subscribe(object : BaseViewModelObserver<StandardData>(this, true) {
            override fun handleResult(t: StandardData) {
                if (t.status == 0) {
                    standardResult.postValue(t.result)
                } else {
                    ToastUtil.showToast(t.msg)

                }

            }

        })
    }

}
