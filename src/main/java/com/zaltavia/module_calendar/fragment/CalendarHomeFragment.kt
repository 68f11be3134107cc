/*
 * Home fragment of the calendar module that loads the constellation fortunes and shows them as
 * text. Its view model comes from the module's shared factory, and loadData starts the request
 * after observeData has subscribed.
 */
package com.zaltavia.module_calendar.fragment

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_calendar.R
import com.zaltavia.module_calendar.mvvm.factory.HomeModelFactory
import com.zaltavia.module_calendar.mvvm.viewmodel.HomeViewModel

/**
 * A perpetual calendar above the day's fortunes of the twelve signs.
 */
class CalendarHomeFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {
    companion object {
        @JvmStatic
        fun newInstance(): CalendarHomeFragment {
            return CalendarHomeFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.calendar_fragment_home

    override fun getVariableId(): Int = 0

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    /**
     * Passes the activity's Application, but the factory keeps whichever one it got first.
     */
    override fun createViewModelFactory(): ViewModelProvider.Factory =
        HomeModelFactory.getInstance(requireActivity().application)!!

    override fun initListener() {}

    override fun observeData() {
        // Each sign becomes its astro line plus one "type：content" line per fortune, so a sign
        // with two fortunes gives three lines; signs are separated by a blank line.
        viewModel.getConstellationEvent().observe(this) { list ->
            requireView().findViewById<TextView>(R.id.tv_constellation).text = list.joinToString("\n\n") { data ->
                data.astro + "\n" + data.fortune.joinToString("\n") { "${it.type}：${it.content}" }
            }
        }
    }

    override fun loadData() {
        viewModel.loadConstellation()
    }
}
