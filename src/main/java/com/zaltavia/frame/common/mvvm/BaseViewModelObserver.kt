/*
 * Base RxJava observer for view model requests: results go to a hook and errors become a toast.
 */
package com.zaltavia.frame.common.mvvm

import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.utils.ToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hands each result to handleResult and toasts errors. With showLoading, the view model's
 * loading event is on while the request runs.
 */
abstract class BaseViewModelObserver<T>(
    private val viewModel: BaseViewModel<*>? = null,
    private val showLoading: Boolean = false
) : Observer<T> {

    open fun handleResult(t: T) {}

    override fun onSubscribe(d: Disposable) {
        // With no view model or no showLoading, the loading event is never touched.
        if (showLoading) viewModel?.loading?.value = true
    }

    override fun onNext(t: T) {
        handleResult(t)
    }

    override fun onError(e: Throwable) {
        // hideLoading runs on both error and completion, so the dialog closes either way.
        hideLoading()
        // The toast shows the error's message, which exceptionTransformer makes readable.
        ToastUtil.showToast(e.message)
    }

    override fun onComplete() {
        hideLoading()
    }

    private fun hideLoading() {
        if (showLoading) viewModel?.loading?.value = false
    }
}
