/*
 * Shared RxJava transformers for network calls: one sets the threads, and the other rewrites
 * failures into messages that can be shown.
 */
package com.zaltavia.frame.api.http

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException

/**
 * Composed after schedulersTransformer, the rewritten error arrives on the main thread and keeps
 * the original as its cause; an HTTP 404 reads 服务器错误（404）.
 */
object RxAdapter {

    /**
     * Requests run on the IO pool, results arrive on the main thread.
     */
    fun <T> schedulersTransformer() = ObservableTransformer<T, T> {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Turns a failure into an error whose message can be shown to the user.
     */
    fun <T> exceptionTransformer() = ObservableTransformer<T, T> { upstream ->
        upstream.onErrorResumeNext { e: Throwable ->
            Observable.error(Exception(when (e) {
                is HttpException -> "服务器错误（${e.code()}）"
                is IOException -> "网络连接失败，请检查网络"
                else -> "数据解析失败"
            }, e))
        }
    }
}
