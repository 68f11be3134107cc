/*
 * Shows the almanac home fragment in frame_content of a layout without a toolbar, and is reachable
 * through an ARouter route. addHomeFragment needs initTransaction to run first, because while
 * transaction is null the add and commit are silently skipped. A lazily built map caches view
 * lookups by id until clearViewCache empties it.
 */
package com.zaltavia.module_calendar

import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_calendar.fragment.AlmanacHomeFragment

@Route(name = "黄历模块首页",path = "/moduleCarlendar/AlmanacMainActivity")
class AlmanacMainActivity : BaseActivity(){

   var transaction:FragmentTransaction? = null

   override fun getLayoutId(): Int {
        return R.layout.almanac_activity_main
    }

    override fun initTransaction() {
        transaction = supportFragmentManager.beginTransaction();
    }

    override fun addHomeFragment() {
        transaction?.add(
            R.id.frame_content,
            AlmanacHomeFragment.newInstance(),
            AlmanacHomeFragment::class.java.canonicalName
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
        // A cached null counts as a miss, so an id with no view is searched again on every call.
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
