/*
 * Base screen that adds a view model and ties a loading dialog to its loading event. Its data
 * hooks run after the view setup.
 */
package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.view.dialog.LoadingDialog

abstract class BaseMvvmActivity<V : ViewDataBinding, VM : BaseViewModel<*>> : BaseActivity() {

    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    abstract fun createViewModelFactory(): ViewModelProvider.Factory

    abstract fun observeData()

    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is assigned only after BaseActivity's hooks have run, so initView and
        // initClickListeners must not read it directly; listeners that fire later may.
        viewModel = ViewModelProvider(this, createViewModelFactory()).get(getViewModelClass())
        viewModel.loading.observe(this) { if (it) LoadingDialog.show(this) else LoadingDialog.cancel() }
        observeData()
        loadData()
    }
}
