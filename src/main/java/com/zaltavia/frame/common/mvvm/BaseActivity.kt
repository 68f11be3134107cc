/*
 * Base screen that fixes the order of setup in onCreate; subclasses fill in only the hooks they
 * need.
 */
package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout, then lets the screen add its fragment and bind its views.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    /**
     * A custom action bar layout; 0 keeps the plain title bar.
     */
    open fun getToolbarLayoutId(): Int = 0

    open fun isToolbarEnabled(): Boolean = true

    open fun initTransaction() {}

    open fun addHomeFragment() {}

    open fun initView() {}

    open fun initClickListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // With no action bar in the theme this block is skipped; a disabled toolbar is hidden even
        // when a custom layout id is given.
        supportActionBar?.run {
            if (!isToolbarEnabled()) hide()
            else if (getToolbarLayoutId() != 0) {
                setDisplayShowCustomEnabled(true)
                setCustomView(getToolbarLayoutId())
            }
        }
        // The hooks run after setContentView, so they can look up views.
        initTransaction()
        addHomeFragment()
        initView()
        initClickListeners()
    }
}
