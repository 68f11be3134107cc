/*
 * Calls the withdraw page's JavaScript bridge, found on the web view under the name android,
 * directly from each test. Every test starts with the activity launched and a session in the token
 * preferences. ShareManager.account decides sign-in and AdManager.ad whether an ad shows, while
 * ServiceStub answers the backend and records bindings and ad reports.
 */
package com.zaltavia.module_withdraw

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper.getMainLooper
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.fendasz.moku.planet.d.a_2
import com.fendasz.moku.planet.f.a.d_2
import com.yj.mcsdk.SDKManager
import com.yj.mcsdk.module.aso.list.AsoTaskInfo
import com.zaltavia.AppTest
import com.zaltavia.R
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.common.event.MessageEvent
import com.zaltavia.module_ad.manager.AdManager
import com.zaltavia.module_share.ShareManager
import com.zaltavia.module_withdraw.bridgt.WithdrawWebContrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

class WithdrawTest : AppTest() {
    private lateinit var activity: WithdrawActivity
    private lateinit var web: ShadowWebView
    private lateinit var bridge: WithdrawWebContrl

    private fun prefs() = activity.getSharedPreferences("token", 0)

    @Before
    fun openPage() {
        activity = launch(WithdrawActivity::class.java)
        // Written after launch, yet the getters return these values, so they are read on each
        // call; the Long user_id comes back as "7".
        prefs().edit().putString("app_id", "a1").putString("token", "t1").putLong("user_id", 7).commit()
        web = shadowOf(activity.findViewById<WebView>(R.id.web_view))
        bridge = web.getJavascriptInterface("android") as WithdrawWebContrl
        ARouter.openDebug()
    }

    @After
    fun clearStandIns() {
        // These objects live for the whole process, so values one test sets would leak into the
        // next.
        ShareManager.account = null
        AdManager.ad = null
        a_2.tasks.clear()
        SDKManager.get().tasks.clear()
    }

    private fun install(pkg: String) = shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    private fun signIn(openId: String) {
        ShareManager.account = mapOf("openid" to openId, "name" to "小明", "gender" to "男", "profile_image_url" to "http://img/7")
    }

    @Test
    fun pageBasicsAndSessionValues() {
        assertEquals(RetrofitManager.BASE_URL + "h5/withdraw.html", web.lastLoadedUrl)
        assertEquals("hello world !", bridge.getMessage("hello "))
        assertEquals(listOf("a1", "t1", "7"), listOf(bridge.getAppId(), bridge.getToken(), bridge.getUserId()))
        bridge.finish()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun opensWechatOnlyWhenInstalled() {
        // Robolectric's package manager knows no WeChat yet, so no launch intent resolves and the
        // not-installed toast shows.
        bridge.gotoWechat()
        assertEquals("您还没有安装微信", toast())
        val launcher = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        shadowOf(activity.packageManager).addActivityIfNotPresent(launcher)
        // getLaunchIntentForPackage resolves to a MAIN/LAUNCHER activity of the package, so the
        // second call starts this one.
        shadowOf(activity.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        bridge.gotoWechat()
        assertEquals(launcher, shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun marketTaskFromAsoListElseTaskPlanet() {
        bridge.gotask()
        // With no market package installed, nothing is looked up and not even a dialog appears.
        assertNull(ShadowDialog.getLatestDialog())
        install("com.oppo.market")
        a_2.tasks.add(d_2("oppo", 9))
        bridge.gotask()
        assertEquals("Task planet task: 9", toast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        install("com.huawei.appmarket")
        SDKManager.get().tasks.add(AsoTaskInfo("com.huawei.appmarket"))
        bridge.gotask()
        // Both markets are now installed and both lists hold a task, and the ASO task is the one
        // expected.
        assertEquals("ASO task: com.huawei.appmarket", toast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun jumpNavigatesAndPostsBothEvents() {
        val events = mutableListOf<Int>()
        val subscriber = object {
            @Subscribe
            fun on(event: MessageEvent) {
                events.add(event.code)
            }
        }
        EventBus.getDefault().register(subscriber)
        bridge.gotojump("4")
        EventBus.getDefault().unregister(subscriber)
        // The list is complete right after gotojump returns, so both events are posted on this
        // thread before it returns.
        assertEquals(listOf(6000, 6001), events)
        awaitUi { toast()?.contains("/zaltavia/MainActivity") == true }
    }

    @Test
    fun rewardedAdIsReportedAndReloadsThePageASecondLater() {
        AdManager.ad = "ad-1"
        bridge.gotojump("2")
        // loadAd reports the message and then the reward as two requests, compared as a set since
        // they may arrive in either order.
        awaitUi { stub.adReports.size == 2 }
        assertEquals(setOf("""{"message":"ad-1","type":1}""", """{"reward":"1","type":1}"""), stub.adReports.toSet())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(web.lastLoadedUrl == "javascript:init()")
        // Advancing the paused main-looper clock by one second runs the delayed reload.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("javascript:init()", web.lastLoadedUrl)
    }

    @Test
    fun noAdClosesTheDialogAndSaysSo() {
        // With no ad, loadAd calls onFirstAdError at once, so one idle pass settles the page.
        bridge.gotojump("2")
        shadowOf(getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("暂无广告，请稍后再试", toast())
    }

    @Test
    fun firstBindingSucceedsAndReloads() {
        signIn("wx1")
        bridge.bindwx()
        awaitUi { toast() == "恭喜绑定成功，可发起提现" }
        assertEquals("javascript:init()", web.lastLoadedUrl)
        // ServiceStub keeps id, nickname and headimgurl: the session's user_id, then the account's
        // name and profile_image_url.
        assertEquals("wx1" to mapOf("id" to "7", "nickname" to "小明", "headimgurl" to "http://img/7"), stub.bindings.single())
    }

    @Test
    fun earlierBindingOffersChangeOrLoginThere() {
        // wx1 already belongs to user 5, so curBindInfo for user 7 returns that binding and an
        // alert with two choices is expected.
        stub.bindings.add("wx1" to mapOf("id" to "5", "nickname" to "老号", "headimgurl" to "http://img/5"))
        signIn("wx1")
        bridge.bindwx()
        awaitUi { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // -2 is BUTTON_NEGATIVE, 更换微信, which is expected to reopen the page's bind view.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-2).performClick()
        awaitUi { web.lastLoadedUrl == "javascript:showBind()" }
        bridge.bindwx()
        awaitUi { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // -1 is BUTTON_POSITIVE, 登录原账号: the session token is emptied and the restart-login route
        // opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick()
        awaitUi { toast()?.contains("/moduleWithdraw/RestartLoginActivity") == true }
        assertEquals("", prefs().getString("token", null))
    }

    @Test
    fun signInErrorSendsNothingAndRefusalToastsAndReloads() {
        bridge.bindwx()
        // With no account set, sign-in fails and no request reaches the backend.
        shadowOf(getMainLooper()).idle()
        assertEquals(0, stub.server.requestCount)
        stub.bindings.add("wx1" to mapOf("id" to "7"))
        signIn("wx2")
        bridge.bindwx()
        // wx2 has no binding, so bindWx runs for user 7, whom wx1 already holds; ServiceStub
        // answers 409, which is shown with its code.
        awaitUi { toast() == "服务器错误（409）" }
        assertEquals("javascript:init()", web.lastLoadedUrl)
    }
}
