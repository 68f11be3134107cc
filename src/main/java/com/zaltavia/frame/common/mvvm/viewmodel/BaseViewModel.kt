/*
 * Base view model that holds a model, which may be null, a one-shot loading event and the
 * disposables of its requests.
 */
package com.zaltavia.frame.common.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.model.BaseModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Given to doOnSubscribe, it keeps each request's disposable and ends them all in onCleared.
 */
open class BaseViewModel<M : BaseModel>(application: Application, model: M?) :
    AndroidViewModel(application), Consumer<Disposable> {

    /**
     * With a null model, every request a subclass chains with ?. does nothing.
     */
    protected val mModel: M? = model

    val loading = SingleLiveEvent<Boolean>()

    private val disposables = CompositeDisposable()

    override fun accept(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear disposes the running requests and leaves the container usable.
        disposables.clear()
    }
}
