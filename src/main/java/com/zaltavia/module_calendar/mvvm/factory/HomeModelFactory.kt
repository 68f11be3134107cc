/*
 * Makes the calendar HomeViewModel with a CalendarRepository, through one factory shared by the
 * whole process.
 */
package com.zaltavia.module_calendar.mvvm.factory

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_calendar.mvvm.repository.CalendarRepository
import com.zaltavia.module_calendar.mvvm.viewmodel.HomeViewModel

class HomeModelFactory private constructor(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Any class that HomeViewModel can be assigned to passes; every other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            // Each create builds a fresh repository; ViewModelProvider calls it only when the
            // owner has no model yet.
            return HomeViewModel(application, CalendarRepository(application)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: HomeModelFactory? = null

        /**
         * The Application from the first call is kept and later arguments are ignored; the second
         * check under the lock stops two threads from building two factories.
         */
        fun getInstance(application: Application): HomeModelFactory? =
            instance ?: synchronized(HomeModelFactory::class.java) {
                instance ?: HomeModelFactory(application).also { instance = it }
            }
    }
}
