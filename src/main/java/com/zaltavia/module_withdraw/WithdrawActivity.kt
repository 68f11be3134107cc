/*
 * Shows the withdraw web page served from the backend host.
 */
package com.zaltavia.module_withdraw

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.R
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_withdraw.bridgt.WithdrawWebContrl
import com.zaltavia.view.webview.X5WebView

/**
 * Hosts the withdraw web page, with WithdrawWebContrl as its "android" JavaScript object.
 */
@Route(name = "提现页", path = "/moduleWithdraw/WithdrawActivity")
class WithdrawActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.withdraw_activity

    override fun initView() {
        val webView = findViewById<X5WebView>(R.id.web_view)
        // The bridge is added before loadUrl, so the page's scripts can reach android from the
        // first load.
        webView.addJavascriptInterface(WithdrawWebContrl(this, webView), "android")
        // The page is h5/withdraw.html under BASE_URL.
        webView.loadUrl(RetrofitManager.BASE_URL + "h5/withdraw.html")
    }
}
