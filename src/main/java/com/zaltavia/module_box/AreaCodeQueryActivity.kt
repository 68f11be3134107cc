/*
 * Looks up telephone area codes through the box HomeViewModel. Provinces load when the screen
 * opens, tapping one fills the city list, and the query button fetches the code for a typed city.
 * Each answer comes back through its own LiveData, which observeData binds to a list or to the
 * result text.
 */
package com.zaltavia.module_box

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_box.adapter.AreaCodeAdapter
import com.zaltavia.module_box.adapter.AreaCodeDetailsAdapter
import com.zaltavia.module_box.mvvm.factory.HomeModelFactory
import com.zaltavia.module_box.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.MyButton

class AreaCodeQueryActivity : BaseMvvmActivity<ViewDataBinding, HomeViewModel>() {

    /**
     * The adapters start empty and are filled by the LiveData observers; they exist before the
     * views, and initView attaches them.
     */
    private val provinceAdapter = AreaCodeAdapter(mutableListOf())
    private val cityAdapter = AreaCodeDetailsAdapter(mutableListOf())

    override fun getLayoutId(): Int = R.layout.activity_area_code_query

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun createViewModelFactory(): ViewModelProvider.Factory =
        HomeModelFactory.getOrCreate(application)!!

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_province).run {
            layoutManager = LinearLayoutManager(context)
            adapter = provinceAdapter
        }
        findViewById<RecyclerView>(R.id.rv_city).run {
            layoutManager = LinearLayoutManager(context)
            adapter = cityAdapter
        }
    }

    override fun loadData() {
        viewModel.fetchCities()
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        viewModel.cities.observe(this, Observer { provinceAdapter.setList(it) })
        viewModel.childCities.observe(this, Observer { cityAdapter.setList(it) })
        viewModel.areaCodeResult.observe(this, Observer {
            // With province P, city C and areacode 010 the line reads "P C  区号：010".
            findViewById<TextView>(R.id.tv_result).text = "${it.province} ${it.city}  区号：${it.areacode}"
        })
    }

    override fun initClickListeners() {
        // The tapped row's id asks for that province's cities, which replace the city list.
        provinceAdapter.setOnItemClickListener { _, _, position ->
            viewModel.fetchChildCities(provinceAdapter.getItem(position).id)
        }
        findViewById<MyButton>(R.id.btn_query).setOnClickListener {
            val city = findViewById<AppCompatEditText>(R.id.et_title).text.toString()
            // isEmpty rejects only a field of zero length; spaces are sent as typed.
            if (TextUtils.isEmpty(city)) {
                ToastUtil.showToast("输入你想要查询的城市！")
                return@setOnClickListener
            }
            viewModel.fetchAreaCode(city)
        }
    }
}
