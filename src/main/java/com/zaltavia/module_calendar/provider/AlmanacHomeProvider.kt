/*
 * Hands out the almanac home fragment through an ARouter route, so other modules can embed it as a
 * FragmentProvider.
 */
package com.zaltavia.module_calendar.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_calendar.fragment.AlmanacHomeFragment

@Route(name = "万年历黄历首页",path = "/moduleCarlendar/AlmanacHomeFragment")
class AlmanacHomeProvider : FragmentProvider{

    /**
     * Each call builds a new fragment instance.
     */
    override fun getFragment(): Fragment {
        return AlmanacHomeFragment.newInstance()
    }

    /**
     * Needs no setup.
     */
    override fun init(context: Context) {

    }

}
