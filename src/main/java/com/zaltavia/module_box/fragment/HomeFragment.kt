/*
 * Shows the tool menu screen and supplies BaseMvvmFragment with the box_fragment_home layout, the
 * HomeViewModel class and the shared HomeModelFactory. Of the hooks it overrides, only
 * initListener does any work. It makes each of four buttons in the layout open one tool activity
 * through ActivityLauncher, with the host activity passed as context.
 */
package com.zaltavia.module_box.fragment

import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.frame.common.util.ActivityLauncher
import com.zaltavia.module_box.AreaCodeQueryActivity
import com.zaltavia.module_box.PostcodeQueryActivity
import com.zaltavia.module_box.R
import com.zaltavia.module_box.StandardWeightCalculationActivity
import com.zaltavia.module_box.TheTextConversionActivity
import com.zaltavia.module_box.mvvm.factory.HomeModelFactory
import com.zaltavia.module_box.mvvm.viewmodel.HomeViewModel

/**
 * 工具Fragment
 */
class HomeFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    override fun loadData() {

    }

    /**
     * Each lookup asserts the fragment's root view is non-null, so this must run only after the
     * view has been created. Which activity opens depends only on which of the four ids was
     * tapped.
     */
    override fun initListener() {
        view!!.findViewById<LinearLayout>(R.id.btn_area_code_query).setOnClickListener {
            ActivityLauncher.startActivity(activity,AreaCodeQueryActivity::class.java)
        }
        view!!.findViewById<LinearLayout>(R.id.btn_post_code_query).setOnClickListener {
            ActivityLauncher.startActivity(activity,PostcodeQueryActivity::class.java)
        }
        view!!.findViewById<LinearLayout>(R.id.btn_text_conversion).setOnClickListener {
            ActivityLauncher.startActivity(activity,TheTextConversionActivity::class.java)
        }
        view!!.findViewById<LinearLayout>(R.id.btn_standard_weight_calculation).setOnClickListener {
            ActivityLauncher.startActivity(activity,StandardWeightCalculationActivity::class.java)
        }
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.box_fragment_home
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * The factory is a process-wide singleton, so the application passed here matters only on the
     * first call. Later calls return the instance that was already built.
     */
    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    /**
     * 数据观察者
     */
    override fun observeData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * Takes no arguments and sets no arguments bundle, so it is the same as calling the
         * constructor.
         */
        @JvmStatic
        fun newInstance(): HomeFragment{
            return HomeFragment()
        }
    }

}
