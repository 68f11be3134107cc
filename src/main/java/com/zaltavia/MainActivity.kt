/*
 * Hosts the main tab screen. The box page shows first, and each tab puts its module page into the
 * content area, except the withdraw tab, which opens its own screen.
 */
package com.zaltavia

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.frame.common.util.ActivityLauncher
import com.zaltavia.module_box.provider.BoxHomeProvider
import com.zaltavia.module_calendar.provider.AlmanacHomeProvider
import com.zaltavia.module_calendar.provider.CalendarHomeProvider
import com.zaltavia.module_withdraw.WithdrawActivity

/**
 * The module pages come straight from their providers.
 */
@Route(name = "首页", path = "/zaltavia/MainActivity")
class MainActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Called by BaseActivity.onCreate after setContentView, so frame_content already exists for
     * the transaction.
     */
    override fun addHomeFragment() {
        show(BoxHomeProvider().getFragment())
    }

    override fun initClickListeners() {
        // Each tap makes a new provider and puts its fragment in place of whatever is showing.
        findViewById<View>(R.id.tab_box).setOnClickListener { show(BoxHomeProvider().getFragment()) }
        findViewById<View>(R.id.tab_calendar).setOnClickListener { show(CalendarHomeProvider().getFragment()) }
        findViewById<View>(R.id.tab_almanac).setOnClickListener { show(AlmanacHomeProvider().getFragment()) }
        findViewById<View>(R.id.tab_withdraw).setOnClickListener {
            ActivityLauncher.startActivity(this, WithdrawActivity::class.java)
        }
    }

    private fun show(fragment: Fragment) {
        // replace removes the fragment now in frame_content; commit schedules the change on the
        // main thread instead of running it at once.
        supportFragmentManager.beginTransaction().replace(R.id.frame_content, fragment).commit()
    }
}
