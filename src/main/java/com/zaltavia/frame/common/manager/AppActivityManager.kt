/*
 * Tracks the foreground activity through lifecycle callbacks. It holds the activity weakly, so a
 * finished activity can still be freed.
 */
package com.zaltavia.frame.common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Registered by the Application; knows the activity in front.
 */
class AppActivityManager private constructor() : Application.ActivityLifecycleCallbacks {

    private var current: WeakReference<Activity>? = null

    /**
     * Null before any activity has been created, or once the tracked one has been collected.
     */
    fun currentActivity(): Activity? = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    /**
     * Resume also updates it, so going back to an earlier screen makes that screen current again.
     */
    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = AppActivityManager()

        fun getInstance() = instance
    }
}
