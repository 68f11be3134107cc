/*
 * Sets up the app at process start: Utils first, then foreground activity tracking, then ARouter,
 * all before any screen is created.
 */
package com.zaltavia

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.common.manager.AppActivityManager
import com.zaltavia.utils.Utils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        registerActivityLifecycleCallbacks(AppActivityManager.getInstance())
        ARouter.init(this)
    }
}
