/*
 * Drives the four toolbox screens against ServiceStub: conversion both ways and its errors,
 * province and city area codes, postcodes by code and by address, and standard weight. Each test
 * types, clicks, then awaits the result text or a toast.
 */
package com.zaltavia.module_box

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.AppTest
import com.zaltavia.frame.api.RetrofitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class BoxTest : AppTest() {

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The type picker shows as the latest Dialog, so the item is looked up among that dialog's
     * views.
     */
    private fun Activity.pickType(item: Int) {
        click(R.id.btn_type)
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
    }

    /**
     * Null until the list has laid out that row, which awaitUi keeps polling for.
     */
    private fun Activity.row(list: Int, i: Int) =
        (findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(i)?.itemView as TextView?)?.text?.toString()

    @Test
    fun convertsTraditionalBackAndForthWithLoadingDialog() {
        val a = launch(TheTextConversionActivity::class.java)
        a.type(R.id.et_title, "簡體中文")
        a.click(R.id.btn_query)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // The default type turns traditional into simplified, and the loading dialog opened by the
        // click closes when the result lands.
        awaitUi { a.text(R.id.tv_result) == "简体中文" }
        assertFalse(loading.isShowing)
        a.pickType(R.id.item_2)
        assertEquals("简体转繁体", a.text(R.id.btn_type))
        a.type(R.id.et_title, "简体中文")
        a.click(R.id.btn_query)
        awaitUi { a.text(R.id.tv_result) == "簡體中文" }
    }

    @Test
    fun conversionErrorsToastAndPublishNothing() {
        val a = launch(TheTextConversionActivity::class.java)
        a.click(R.id.btn_query)
        assertEquals("输入你想要转换的文字！", toast())
        a.pickType(R.id.item_1)
        a.type(R.id.et_title, "火星")
        a.click(R.id.btn_query)
        awaitUi { toast() == "暂不支持火星文转换" }
        // Loopback port 1 refuses connections, so the next request fails without reaching
        // ServiceStub.
        System.setProperty(RetrofitManager.API_URL_PROPERTY, "http://127.0.0.1:1/")
        a.click(R.id.btn_query)
        awaitUi { toast() == "网络连接失败，请检查网络" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", a.text(R.id.tv_result))
        // Only the item_1 request, type 2h, reached ServiceStub: the empty input sent nothing and
        // the last request never connected.
        assertEquals(1, stub.server.requestCount)
    }

    @Test
    fun provinceListsItsCitiesAndCitySearchShowsAreaCode() {
        val a = launch(AreaCodeQueryActivity::class.java)
        awaitUi { a.row(R.id.rv_province, 1) == "浙江" }
        a.findViewById<RecyclerView>(R.id.rv_province).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Position 0 is 广东, whose cities are 广州 then 深圳, so row 1 is 深圳 with 0755.
        awaitUi { a.row(R.id.rv_city, 1) == "深圳  ---  区号：0755" }
        a.click(R.id.btn_query)
        assertEquals("输入你想要查询的城市！", toast())
        a.type(R.id.et_title, "杭州市")
        a.click(R.id.btn_query)
        // ServiceStub drops the trailing 市 and finds 杭州 under 浙江.
        awaitUi { a.text(R.id.tv_result) == "浙江 杭州  区号：0571" }
    }

    @Test
    fun postcodeByZipcodeAndByAddress() {
        val a = launch(PostcodeQueryActivity::class.java)
        a.click(R.id.btn_query_address)
        assertEquals("输入你想要查询的地址！", toast())
        a.type(R.id.et_title, "518000")
        a.click(R.id.btn_query)
        awaitUi { a.text(R.id.tv_result) == "广东省深圳市  邮编：518000" }
        a.type(R.id.et_title, "浙江省宁波市海曙区")
        a.click(R.id.btn_query_address)
        awaitUi { a.text(R.id.tv_result) == "浙江省宁波市  邮编：315000" }
    }

    @Test
    fun standardWeightFromSexHeightAndWeight() {
        val a = launch(StandardWeightCalculationActivity::class.java)
        a.type(R.id.et_sex, "女")
        a.type(R.id.et_height, "160")
        a.click(R.id.btn_query)
        assertEquals("请输入性别、身高和体重！", toast())
        a.type(R.id.et_weight, "70")
        a.click(R.id.btn_query)
        awaitUi { a.text(R.id.tv_result).isNotEmpty() }
        // ServiceStub's trace: BMI 70 / 1.6² = 27.34, shown as 27.3; it passes 18.5 and 24.0, so
        // level index 2 gives 超重 and 增加. The female ideal is (160 − 70) × 0.6 = 54.0, and 70 > 54
        // × 1.1 = 59.4 gives 偏重.
        assertEquals("BMI：27.3\n等级：超重\n标准体重：54.0kg\n正常BMI：18.5~23.9\n相关疾病危险：增加\n体重状态：偏重", a.text(R.id.tv_result))
    }
}
