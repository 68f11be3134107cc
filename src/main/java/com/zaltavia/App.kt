package com.zaltavia

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.common.manager.AppActivityManager
import com.zaltavia.utils.LogUtils
import com.zaltavia.utils.Utils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        registerActivityLifecycleCallbacks(AppActivityManager.getInstance())
        try {
            ARouter.init(this)
        } catch (e: Exception) {
            // ARouter finds its routes in the installed dex files; without them the app still runs.
            LogUtils.e("App", e.message)
        }
    }
}
