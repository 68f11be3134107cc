/*
 * Shows a short toast on the app context, so Utils.init must have run.
 */
package com.zaltavia.utils

import android.widget.Toast

object ToastUtil {
    fun showToast(message: String?) {
        Toast.makeText(Utils.getAppContext(), message, Toast.LENGTH_SHORT).show()
    }
}
