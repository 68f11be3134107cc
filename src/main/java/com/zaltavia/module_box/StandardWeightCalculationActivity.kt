/*
 * Computes standard weight and BMI through the box HomeViewModel. The three fields are read on tap
 * and sent as text, and the answer's six fields fill the result view one per line.
 */
package com.zaltavia.module_box

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_box.mvvm.factory.HomeModelFactory
import com.zaltavia.module_box.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.MyButton

class StandardWeightCalculationActivity : BaseMvvmActivity<ViewDataBinding, HomeViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_standard_weight_calculation

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun createViewModelFactory(): ViewModelProvider.Factory =
        HomeModelFactory.getOrCreate(application)!!

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        viewModel.standardResult.observe(this, Observer {
            // Six labelled lines; for example, an idealweight of 60 shows as "标准体重：60kg".
            findViewById<TextView>(R.id.tv_result).text = "BMI：${it.bmi}\n等级：${it.level}\n标准体重：${it.idealweight}kg\n" +
                    "正常BMI：${it.normbmi}\n相关疾病危险：${it.danger}\n体重状态：${it.status}"
        })
    }

    override fun initClickListeners() {
        findViewById<MyButton>(R.id.btn_query).setOnClickListener {
            val sex = findViewById<AppCompatEditText>(R.id.et_sex).text.toString()
            val height = findViewById<AppCompatEditText>(R.id.et_height).text.toString()
            val weight = findViewById<AppCompatEditText>(R.id.et_weight).text.toString()
            // All three fields are required; one empty field stops the request with a toast.
            if (TextUtils.isEmpty(sex) || TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
                ToastUtil.showToast("请输入性别、身高和体重！")
                return@setOnClickListener
            }
            // The values pass as raw strings; nothing here checks that height and weight are
            // numbers.
            viewModel.fetchStandard(sex, height, weight)
        }
    }
}
