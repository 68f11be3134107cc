/*
 * Base for repositories; keeps the Application, which may be null, for subclasses.
 */
package com.zaltavia.frame.common.mvvm.model

import android.app.Application

open class BaseModel(protected val application: Application?)
