/*
 * Registers with ARouter under the given route so that other modules can get this module's home
 * fragment, and getFragment builds a new HomeFragment on each call.
 */
package com.zaltavia.module_box.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_box.fragment.HomeFragment

@Route(path = "/moduleModuleBox/BoxHomeFragment", name = "工具箱模块首页")
class BoxHomeProvider : FragmentProvider {

    /**
     * No setup is needed before getFragment, so init does nothing.
     */
    override fun init(context: Context) {
    }


    override fun getFragment(): Fragment {
        return HomeFragment.newInstance()
    }
}
