/*
 * Exposes Android methods to the JavaScript page in an X5WebView, and calls back into that page by
 * loading javascript: URLs such as init() and showBind(). Page calls arrive through the
 * @JavascriptInterface methods and branch into three flows. One opens an app-store task for the
 * first installed store. One routes to a screen, or runs a chain of reward ads, chosen by a path
 * code. One binds a WeChat account through authorization, a lookup request and a bind request.
 * Both requests post JSON signed the same way, and the results end in a toast, a page refresh or a
 * re-login screen. finish, the store flow and the ad flow cast the context to Activity, so it must
 * be one.
 */
package com.zaltavia.module_withdraw.bridgt

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface

import androidx.fragment.app.FragmentActivity

import com.fendasz.moku.planet.d.e
import com.fendasz.moku.planet.f.a.d_2
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yj.mcsdk.SDKManager
import com.yj.mcsdk.module.aso.list.AsoTaskInfo
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.BindWxReq
import com.zaltavia.frame.api.bean.CurBindInfoRsp
import com.zaltavia.frame.api.bean.DeviceIdDada
import com.zaltavia.frame.api.dto.OpenIdReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.event.MessageEvent
import com.zaltavia.frame.common.extensions.handleAdError
import com.zaltavia.frame.common.extensions.launchOnUI
import com.zaltavia.frame.common.extensions.runDelayed
import com.zaltavia.frame.common.manager.AppActivityManager
import com.zaltavia.frame.common.manager.RouterManager
import com.zaltavia.frame.common.mvvm.BaseViewModelObserver
import com.zaltavia.frame.common.report.AdReportHelper
import com.zaltavia.module_ad.manager.AdManager
import com.zaltavia.module_share.ShareManager
import com.zaltavia.module_share.util.DeviceIdUtils
import com.zaltavia.module_withdraw.api.WithdrawApi
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.LogUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.Utils
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.dialog.ChangeWxDialog
import com.zaltavia.view.dialog.LoadingDialog
import com.zaltavia.view.webview.X5WebView

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * Holds the context used for dialogs, casts and device-id lookups, and the webView that results
 * are pushed back into. The webView may be null; every call back to the page uses a safe call, so
 * a null view just skips the refresh.
 */
class WithdrawWebContrl(private val context: Context?, val webView: X5WebView?) {


    /**
     * Given to AdManager in showAdTask, so every message the ad manager emits is forwarded to
     * AdReportHelper.report with a second argument of 1.
     */
    class ToastCallback : AdManager.OnMessageListener {
        override fun onMessage(message: String?) {
            AdReportHelper.report(message!!, 1)
        }
    }

    companion object {
        const val SECRET_KEY = "YOUR_SECRET_KEY"
    }


    // H5 调用method
    @JavascriptInterface
    fun finish() {
        (context as Activity).finish()
    }


    // H5 调用method
    @JavascriptInterface
    fun toastMessage(message: String) {
        // Only writes the page's value to the log under the tag toastMessage; nothing is shown to
        // the user or returned to the page.
        Log.i("toastMessage", "传递过来的值是： $message")
    }

    // H5 调用method
    /*
    接收H5 传递过来的叫getMessage的消息，同时返回数据“world！”到H5
    当然也可以做很多其他的事情
    */
    @JavascriptInterface
    fun getMessage(s: String): String {
        // The suffix is appended directly to the argument, so "hello " becomes "hello world !" and
        // an empty string becomes "world !".
        return "${s}world !"
    }

    /**
     * These three getters hand the page values stored in TokenManager, so the page can build its
     * own requests as the signed-in user.
     */
    @JavascriptInterface
    fun getAppId() = TokenManager.getAppId()

    @JavascriptInterface
    fun getToken() = TokenManager.getToken()

    /**
     * The user id is converted with toString, so the page always receives a string, whatever
     * numeric type getUseID returns.
     */
    @JavascriptInterface
    fun getUserId() = TokenManager.getUseID().toString()

    @JavascriptInterface
    fun gotoWechat() {
        AppOpenUtils.openWechat(context)
    }

    /**
     * Checks the store packages in this fixed order, and only the first installed one is used. If
     * none is installed the call does nothing, and no loading dialog is shown. The second argument
     * is the label that the fallback list matches against S().
     */
    @JavascriptInterface
    fun gotask() {
        if (AppInfoUtils.isAppInstalled(context, "com.huawei.appmarket")) {
            openMarketTask("com.huawei.appmarket", "华为")
        } else if (AppInfoUtils.isAppInstalled(context, "com.oppo.market")) {
            openMarketTask("com.oppo.market", "oppo")
        } else if (AppInfoUtils.isAppInstalled(context, "com.bbk.appstore")) {
            openMarketTask("com.bbk.appstore", "vivo")
        } else if (AppInfoUtils.isAppInstalled(context, "com.xiaomi.market")) {
            openMarketTask("com.xiaomi.market", "小米")
        } else if (AppInfoUtils.isAppInstalled(context, "com.tencent.android.qqdownloader")) {
            openMarketTask("com.tencent.android.qqdownloader", "应用宝")
        }
    }

    /**
     * Shows a loading dialog and then resolves a task in two stages. It looks first in the SDK's
     * ASO list for a task whose market package matches, and otherwise in the list returned through
     * a_2.a. Every exit path, whether a task is opened, nothing is found, an error callback fires,
     * the manager is null or an exception is thrown, ends with LoadingDialog.cancel, so the dialog
     * never stays up.
     */
    fun openMarketTask(market_package: String, name: String) {

        LoadingDialog.show(context!!)

        // The user id is set before the list is requested, so the tasks that come back belong to
        // the current user.
        SDKManager.get().setUserId(TokenManager.getUseID().toString())

        SDKManager.get().getAsoTaskList(object : SDKManager.AsoTaskListListener {
            override fun onLoaded(list: ArrayList<AsoTaskInfo>) {
                if (!list.isNullOrEmpty()) {
                    // find stops at the first match, so the log line only shows package names up
                    // to and including the matching one, and the first matching task wins.
                    var info = list.find {
                        LogUtils.e("--SDKManager-->", it.getMarketPkgName())
                        it.marketPkgName == market_package
                    }

                    if (info == null) {
                        // No ASO task for this market: fall back to the Moku task list
                        try {
                            // Calls to the manager use the application context from Utils, not the
                            // constructor's context. Only the detail-opening call e.a receives the
                            // Activity.
                            val planetManager = com.fendasz.moku.planet.d.a_2.a(Utils.getAppContext())
                            if (planetManager != null) {
                                planetManager.a(Utils.getAppContext(),
                                        object : com.fendasz.moku.planet.entity.a_2<List<d_2>?>() {
                                            override fun a(i: Int, s: String?) {
                                                LoadingDialog.cancel()
                                            }

                                            // The list callback scans for the first item whose S()
                                            // equals the store label, such as the one passed from
                                            // gotask. If the table is null or nothing matches, it
                                            // only cancels the dialog.
                                            override fun a(i: Int, table: List<d_2>?) {
                                                if (table != null) {
                                                    val taskItem = table.find {
                                                        it.S() == name
                                                    }

                                                    if (taskItem != null) {
                                                        e.a((context as Activity), taskItem.taskDataId)
                                                    }

                                                }
                                                LoadingDialog.cancel()
                                            }
                                        })
                            } else {
                                LoadingDialog.cancel()
                            }
                        } catch (ex: Exception) {
                            LoadingDialog.cancel()
                        }
                    } else {
                        // The full list is passed along with the chosen task, and the dialog is
                        // cancelled right after the detail call returns.
                        SDKManager.get().openAsoTaskDetail(context as Activity, info, list)
                        LoadingDialog.cancel()
                    }

                } else {
                    // An empty list takes the same fallback path as a list with no matching market
                    // package.
                    try {
                        val planetManager = com.fendasz.moku.planet.d.a_2.a(Utils.getAppContext())
                        if (planetManager != null) {
                            planetManager.a(Utils.getAppContext(),
                                    object : com.fendasz.moku.planet.entity.a_2<List<d_2>?>() {
                                        override fun a(i: Int, s: String?) {
                                            LoadingDialog.cancel()
                                        }

                                        override fun a(i: Int, table: List<d_2>?) {
                                            if (table != null) {
                                                val taskItem = table.find {
                                                    it.S() == name
                                                }

                                                if (taskItem != null) {

                                                    e.a((context as Activity), taskItem.taskDataId)

                                                }
                                            }
                                            LoadingDialog.cancel()
                                        }
                                    })
                        } else {
                            LoadingDialog.cancel()
                        }
                    } catch (ex: Exception) {
                        LoadingDialog.cancel()
                    }
                }
            }

        })
    }

    @JavascriptInterface
    fun gotojump(path: String) {

        // An empty path returns at once, and any value other than "1" to "4" falls through the
        // when with no effect.
        if (path.isEmpty()) {

            return
        }

        when (path) {

            "1" -> RouterManager.navigate("/moduleInvitation/InvitationActivity")

            "2" -> launchOnUI {
                // The dialog shown here is not cancelled in this method. showAdTask's error
                // callbacks and onAdClose cancel it.
                LoadingDialog.show(context!!)
                showAdTask()
            }

            "3" -> RouterManager.navigate("/gameCard/CardActivity")

            "4" -> {
                // After navigating, two MessageEvents are posted in this order for subscribers
                // elsewhere to act on. Each post reaches only subscribers that are registered at
                // that moment.
                RouterManager.navigate("/zaltavia/MainActivity")
                EventBus.getDefault().post(MessageEvent(6000))
                EventBus.getDefault().post(MessageEvent(6001))
            }
        }
    }


    /**
     * The FragmentActivity comes from AppActivityManager's current activity, not from the
     * constructor context, so it must be a FragmentActivity at call time. Only a completed
     * authorization leads anywhere. Cancel, error and start leave the page as it is.
     */
    @JavascriptInterface
    fun bindwx() {

        (AppActivityManager.getInstance().currentActivity() as FragmentActivity).let {

            ShareManager.authorize(it, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {

                    Log.e("data", data.keys.toString())

                    // Fields are read by key from the authorization map. A missing openid makes
                    // the !! below throw, while a missing name or icon stays null.
                    val openId = data.get("openid")
                    val name = data.get("name")
                    val icon = data.get("profile_image_url")
                    var gender = data.get("gender")
                    // Only the exact value "男" maps to 1. Anything else, including null or an
                    // empty string, maps to 2.
                    val gen = if (gender == "男") 1 else 2

                    val json = RetrofitManager.getInstance().getParams(OpenIdReq(openId!!))
                    val body =
                        RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), json)
                    // The signature is the MD5 of the JSON with its own length appended. For the
                    // 7-character body {"a":1}, the hashed text is {"a":1}7. submitBind signs its
                    // body the same way.
                    val sign = MD5Coder.encode(json + json.length)

                    RetrofitManager.getInstance()
                            .getmRetrofit()
                            .create(WithdrawApi::class.java).apply {
                                getCurBindInfo(sign, body).compose(RxAdapter.schedulersTransformer())
                                    .compose(RxAdapter.exceptionTransformer())
                                    .subscribe(object : BaseViewModelObserver<Any?>() {

                                        override fun onNext(o: Any?) {
                                            // The emitted value is cast to RespDTO<CurBindInfoRsp>
                                            // with no check, so the lookup must return that shape.
                                            handleBindInfo(t = o as RespDTO<CurBindInfoRsp>)
                                        }

                                        fun handleBindInfo(t: RespDTO<CurBindInfoRsp>) {

                                            // A non-empty list means the WeChat account is already
                                            // linked, so the user chooses in a dialog. With an
                                            // empty list, the code falls through to bind the
                                            // WeChat account to the current user.
                                            if (!t.data.getBusData().isEmpty()) {
                                                //需要展示dialog if list is empty is n't show dialog
                                                ChangeWxDialog.show(context!!, object : ChangeWxDialog.ChangeWxDialogListener {
                                                    override fun clickLoginOrigin() {
                                                        // Only the first list entry is used. Its id,
                                                        // nickname and avatar are sent with gender 1, and
                                                        // type 1 makes a success clear the token and move to
                                                        // re-login.
                                                        val req = BindWxReq(openId, t.data.getBusData().get(0).getId(), GsonUtil.GsonToBean(DeviceIdUtils.getDeviceIdJson(context), DeviceIdDada::class.java), t.data.getBusData().get(0).getNickname(), t.data.getBusData().get(0).getHeadimgurl(), 1)
                                                        submitBind(1, t.data.getBusData().get(0).getHeadimgurl(), req)
                                                    }

                                                    override fun clickChangeWx() {
                                                        // Choosing to change accounts hands control back to
                                                        // the page's showBind function and sends no request.
                                                        webView?.loadUrl("javascript:showBind()")
                                                    }
                                                })

                                                return
                                            }

                                            // This binds the current user's id with the authorized
                                            // profile, and type 0 makes a success refresh the
                                            // page. icon is forced non-null here, so a missing
                                            // avatar throws before the request is sent.
                                            val req = BindWxReq(openId, TokenManager.getUseID().toString(), GsonUtil.GsonToBean(DeviceIdUtils.getDeviceIdJson(context), DeviceIdDada::class.java), name, icon, gen)
                                            submitBind(0, icon!!, req)
                                        }
                                    })
                            }
                }

                override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {

                }


                override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {

                }

                override fun onStart(p0: SHARE_MEDIA?) {

                }
            })
        }

    }


    /**
     * Posts the signed bind request, and type decides what a success does. Type 0 shows a toast
     * and refreshes the page, type 1 logs the user out and opens re-login with headImg, and any
     * other value does nothing. A failure always shows the error message and refreshes the page.
     */
    private fun submitBind(type: Int, headImg: String, req: BindWxReq) {

        val json = RetrofitManager.getInstance().getParams(req)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), json)
        val sign = MD5Coder.encode(json + json.length)

        RetrofitManager.getInstance()
                .getmRetrofit()
                .create(WithdrawApi::class.java).apply {
                    bindWx(sign, body).compose(RxAdapter.schedulersTransformer())
                        .compose(RxAdapter.exceptionTransformer())
                        .subscribe(object : BaseViewModelObserver<Any?>() {

                            override fun onNext(o: Any?) {
                                handleResult(t = o as RespDTO<Any>)
                            }

                            override fun onError(e: Throwable) {
                                ToastUtil.showToast(e.message)
                                webView?.loadUrl("javascript:init()")
                            }

                            fun handleResult(t: RespDTO<Any>) {

                                if (type == 0) {
                                    ToastUtil.showToast("恭喜绑定成功，可发起提现")
                                    webView?.loadUrl("javascript:init()")
                                } else if (type == 1) {
                                    // The stored token is overwritten with an empty string before
                                    // navigating, so the re-login screen starts without the old
                                    // session.
                                    TokenManager.saveToken("")

                                    RouterManager.navigate("/moduleWithdraw/RestartLoginActivity", headImg)

                                }

                            }

                        })
                }
    }



    /**
     * A new AdManager is built on each call, with the Activity cast from context. Each reward
     * callback reports its stage number, "1" to "4", and one second later calls the page's init()
     * so the page can show the new state. Each error callback cancels the loading dialog shown by
     * gotojump and calls handleAdError.
     */
    private fun showAdTask() {
        val adManager = AdManager(context as Activity)
        // Listeners are set before loadAd, so no message or callback from the load is missed.
        adManager.setOnMessageListener(ToastCallback())
        adManager.setAdListener(object : AdManager.AdListener {
            override fun onFirstAdReward() {
                AdReportHelper.reportReward("1", 1)
                // The 1000 ms delay runs the page refresh after the reward has been reported. The
                // dialog is left for onAdClose to cancel.
                this.runDelayed(1000L) {
                    webView?.loadUrl("javascript:init()")

                }
            }

            override fun onAdShow() {

            }

            override fun onFirstAdError() {
                LoadingDialog.cancel()
                handleAdError()
            }

            override fun onSecondAdReward() {
                AdReportHelper.reportReward("2", 1)
                this.runDelayed(1000L) {
                    webView?.loadUrl("javascript:init()")

                }
            }

            override fun onSecondAdError() {
                LoadingDialog.cancel()
                handleAdError()
            }

            override fun onThirdAdReward() {
                AdReportHelper.reportReward("3", 1)
                this.runDelayed(1000L) {
                    webView?.loadUrl("javascript:init()")

                }
            }

            override fun onThirdAdError() {
                LoadingDialog.cancel()
                handleAdError()
            }

            override fun onFourthAdReward() {
                AdReportHelper.reportReward("4", 1)
                this.runDelayed(1000L) {
                    webView?.loadUrl("javascript:init()")

                }
            }

            override fun onFourthAdError() {
                LoadingDialog.cancel()
                handleAdError()
            }

            // Closing an ad only cancels the loading dialog. The page is refreshed only through
            // the reward callbacks.
            override fun onAdClose() {
                LoadingDialog.cancel()
            }
        })
        // Loading starts only after both listeners are attached, and the ad callbacks drive
        // everything from here.
        adManager.loadAd()
    }
}
