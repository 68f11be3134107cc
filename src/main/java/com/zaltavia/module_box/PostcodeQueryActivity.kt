/*
 * Looks up postcodes by number or by address through the box HomeViewModel. Both buttons read the
 * same et_title field, and showResult handles both answers, so the latest answer replaces the
 * earlier text.
 */
package com.zaltavia.module_box

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_box.data.PostCodeData
import com.zaltavia.module_box.mvvm.factory.HomeModelFactory
import com.zaltavia.module_box.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.MyButton

class PostcodeQueryActivity : BaseMvvmActivity<ViewDataBinding, HomeViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_postcode_query

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun createViewModelFactory(): ViewModelProvider.Factory =
        HomeModelFactory.getOrCreate(application)!!

    override fun observeData() {
        // Zip and address answers share one display path.
        viewModel.postCodesByZip.observe(this, Observer { showResult(it) })
        viewModel.postCodesByAddress.observe(this, Observer { showResult(it) })
    }

    private fun showResult(list: List<PostCodeData.Result>) {
        // One line per result: two results give two "address  邮编：zipcode" lines joined by a
        // newline, and an empty list clears the text.
        findViewById<TextView>(R.id.tv_result).text =
            list.joinToString("\n") { "${it.address}  邮编：${it.zipcode}" }
    }

    override fun initClickListeners() {
        // The first button queries by postcode, the second by address.
        onQuery(R.id.btn_query, "输入你想要查询的邮编！") { viewModel.fetchPostCodesByZip(it) }
        onQuery(R.id.btn_query_address, "输入你想要查询的地址！") { viewModel.fetchPostCodesByAddress(it) }
    }

    /**
     * Shared click binding: an empty field shows the given hint and sends nothing; otherwise the
     * raw text goes to fetch.
     */
    private fun onQuery(button: Int, emptyHint: String, fetch: (String) -> Unit) {
        findViewById<MyButton>(button).setOnClickListener {
            val input = findViewById<AppCompatEditText>(R.id.et_title).text.toString()
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showToast(emptyHint)
                return@setOnClickListener
            }
            fetch(input)
        }
    }
}
