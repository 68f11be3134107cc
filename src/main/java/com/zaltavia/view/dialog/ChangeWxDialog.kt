/*
 * Warns that this WeChat is bound to another account and passes the choice on: the positive button
 * logs in to that account, the negative changes WeChat.
 */
package com.zaltavia.view.dialog

import android.app.AlertDialog
import android.content.Context

object ChangeWxDialog {

    interface ChangeWxDialogListener {
        fun clickLoginOrigin()
        fun clickChangeWx()
    }

    fun show(context: Context, listener: ChangeWxDialogListener) {
        AlertDialog.Builder(context)
            .setMessage("该微信已绑定其他账号")
            .setPositiveButton("登录原账号") { _, _ -> listener.clickLoginOrigin() }
            .setNegativeButton("更换微信") { _, _ -> listener.clickChangeWx() }
            .show()
    }
}
