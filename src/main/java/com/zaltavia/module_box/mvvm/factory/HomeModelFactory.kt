/*
 * Builds HomeViewModel instances, each wired to a new BoxRepository for the stored Application.
 * One factory per process is kept in a volatile static field and handed out by getOrCreate.
 * clearInstance drops it, so the next getOrCreate call builds a fresh factory with whatever
 * application it is given.
 */
package com.zaltavia.module_box.mvvm.factory

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_box.mvvm.repository.BoxRepository
import com.zaltavia.module_box.mvvm.viewmodel.HomeViewModel

class HomeModelFactory : ViewModelProvider.NewInstanceFactory {
    private val application: Application

    private constructor(application: Application) {
        this.application = application
    }

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The check passes for HomeViewModel or any supertype of it, such as ViewModel itself.
        // Every other class throws with its name in the message.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(application, BoxRepository(application)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: HomeModelFactory? = null
        fun getOrCreate(application: Application): HomeModelFactory? {
            // The unlocked check skips the lock once the factory exists. The second check inside
            // the lock stops two threads that both saw null from each creating a factory.
            if (instance == null) {
                synchronized(HomeModelFactory::class.java) {
                    if (instance == null) {
                        instance = HomeModelFactory(application)
                    }
                }
            }
            return instance
        }

        /**
         * 仅用于测试
         */
        @VisibleForTesting
        fun clearInstance() {
            instance = null
        }
    }
}
