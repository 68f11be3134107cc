/*
 * Hosts the calendar home fragment in a toolbar-less screen opened through an ARouter route.
 * initTransaction must set transaction before addHomeFragment runs, or nothing is added.
 * findCachedView memoizes findViewById results by id in a map created on first use.
 */
package com.zaltavia.module_calendar

import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_calendar.fragment.CalendarHomeFragment

@Route(name = "万年历首页",path = "/moduleCarlendar/CarlendarHomeActivity")
class CalendarMainActivity : BaseActivity(){

    var transaction:FragmentTransaction? = null

    override fun getLayoutId(): Int {
        return R.layout.calendar_activity_main
    }

    override fun initTransaction() {
        transaction = supportFragmentManager.beginTransaction();
    }

    /**
     * A FragmentTransaction can be committed only once, so a second call without a fresh
     * initTransaction throws.
     */
    override fun addHomeFragment() {
        transaction?.add(
            R.id.frame_content,
            CalendarHomeFragment.newInstance(),
            CalendarHomeFragment::class.java.canonicalName
        )?.commit()
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache  = HashMap();
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

}
