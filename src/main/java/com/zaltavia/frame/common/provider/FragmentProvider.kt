/*
 * Contract for module providers that hand a home fragment to a host screen.
 */
package com.zaltavia.frame.common.provider

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * A module's home page, found by its ARouter path.
 */
interface FragmentProvider : IProvider {
    fun getFragment(): Fragment
}
