/*
 * Lets the user pick a conversion type and enter text, then asks HomeViewModel to convert it and
 * shows the returned content. Clicking the type button opens TextTypeDialog, and the dialog's
 * callback stores the chosen type in convertType. The query button reads the input field and shows
 * a toast if it is empty; otherwise it calls fetchConvert with the stored type and the text. The
 * result reaches the screen only through the convertResult observer registered in observeData.
 */
package com.zaltavia.module_box

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_box.mvvm.factory.HomeModelFactory
import com.zaltavia.module_box.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_box.widget.TextTypeDialog
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.MyButton

class TheTextConversionActivity : BaseMvvmActivity<ViewDataBinding, HomeViewModel>() {
    /**
     * Starts as "2s" and changes only in the dialog callback, so a query sent before any choice
     * uses this default.
     */
    var convertType = "2s"

    override fun getLayoutId(): Int = R.layout.activity_the_text_conversion

    override fun getToolbarLayoutId(): Int = 0

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun createViewModelFactory(): ViewModelProvider.Factory =
        HomeModelFactory.getOrCreate(application)!!

    override fun observeData() {
        viewModel.convertResult.observe(this, Observer {
            findViewById<TextView>(R.id.tv_result).text = it.rcontent
        })
    }

    override fun initClickListeners() {
        findViewById<TextView>(R.id.btn_type).setOnClickListener {
            TextTypeDialog.show(this, findViewById<TextView>(R.id.btn_type),object:TextTypeDialog.OnClick{
                override fun onclick(type: String) {
                    convertType = type
                }
            })
        }
        findViewById<MyButton>(R.id.btn_query).setOnClickListener {
            // TextUtils.isEmpty checks only for zero length, so input made only of spaces still
            // gets sent.
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_title).text.toString())){
                ToastUtil.showToast("输入你想要转换的文字！")
                return@setOnClickListener
            }
            viewModel.fetchConvert(convertType,findViewById<AppCompatEditText>(R.id.et_title).text.toString())
        }
    }
}
