/*
 * Base fragment that inflates its layout, then creates a view model and runs the setup hooks once
 * the view exists.
 */
package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel

abstract class BaseMvvmFragment<V : ViewDataBinding, VM : BaseViewModel<*>> : Fragment() {

    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    /**
     * The data binding variable of the layout; these layouts bind none.
     */
    abstract fun getVariableId(): Int

    abstract fun getViewModelClass(): Class<VM>

    abstract fun createViewModelFactory(): ViewModelProvider.Factory

    open fun initView() {}

    abstract fun initListener()

    abstract fun observeData()

    abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to this fragment and is not shared with the activity. It is set
        // before any hook, so every hook may use it; the order is view, listeners, observers, then
        // load.
        viewModel = ViewModelProvider(this, createViewModelFactory()).get(getViewModelClass())
        initView()
        initListener()
        observeData()
        loadData()
    }
}
