/*
 * Thin wrappers over ARouter that open a page by its path, with or without one string extra.
 */
package com.zaltavia.frame.common.manager

import com.alibaba.android.arouter.launcher.ARouter

object RouterManager {

    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * The value goes to the target as the string extra "value".
     */
    fun navigate(path: String, value: String) {
        ARouter.getInstance().build(path).withString("value", value).navigation()
    }
}
