/*
 * Keeps the one shown dialog so show can dismiss any earlier one first and cancel can close it;
 * cancel with none open does nothing.
 */
package com.zaltavia.view.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context

/**
 * One loading dialog at a time.
 */
object LoadingDialog {

    private var dialog: Dialog? = null

    fun show(context: Context) {
        cancel()
        dialog = ProgressDialog.show(context, null, "加载中…")
    }

    fun cancel() {
        dialog?.dismiss()
        dialog = null
    }
}
