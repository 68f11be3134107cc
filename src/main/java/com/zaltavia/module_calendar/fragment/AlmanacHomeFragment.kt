/*
 * Shows a daily almanac page for one date held in a Calendar, with two buttons that step it a day
 * back or forward. initView sets the date to today, fills the date label and constellation title,
 * and attaches the list adapter. loadData asks the view model for that date's almanac details and
 * list, and observeData writes the results into text views and the adapter. Each click moves the
 * calendar first, then recomputes currentDate, refreshes both labels and reloads, so initView must
 * set calendar before any click or before findConstellation runs, since that method dereferences
 * it with !!.
 */
package com.zaltavia.module_calendar.fragment

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_calendar.R
import com.zaltavia.module_calendar.adapter.TimeYiJiAdapter
import com.zaltavia.module_calendar.data.ConstellationDateData
import com.zaltavia.module_calendar.mvvm.factory.HomeModelFactory
import com.zaltavia.module_calendar.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.DateUtil
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.file.AssetUtils
import com.zaltavia.view.MyImageView
import java.text.SimpleDateFormat
import java.util.Calendar

class AlmanacHomeFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {
    companion object {
        @JvmStatic
        fun newInstance(): AlmanacHomeFragment {
            return AlmanacHomeFragment()
        }
    }

    /**
     * Single source of the displayed day; null until initView assigns it.
     */
    var calendar: Calendar? = null
    /**
     * Starts empty and is refilled only by the getAlmanacSCEvent observer.
     */
    val adapter = TimeYiJiAdapter(arrayListOf())
    /**
     * Date string passed to both view-model loads; empty until initView formats the calendar into
     * it.
     */
    var currentDate = ""
    override fun getLayoutId(): Int {
        return R.layout.almanac_fragment_home
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        calendar = Calendar.getInstance()
        currentDate = DateUtil.formatDate(calendar?.time, DateUtil.FormatType.yyyyMMdd)
        requireView().findViewById<TextView>(R.id.tv_time).text = currentDate
        requireView().findViewById<TextView>(R.id.tv_title).text = findConstellation()?.name
        requireView().findViewById<RecyclerView>(R.id.mRecyclerViewYiJi).run {
            layoutManager = LinearLayoutManager(requireActivity())

            // The qualifier is required because inside run the bare name adapter resolves to the
            // RecyclerView's own adapter property.
            adapter = this@AlmanacHomeFragment.adapter
        }
    }

    override fun loadData() {
        // Both requests use the same date, so the details and the list always describe one day.
        viewModel.loadAlmanac(currentDate)
        viewModel.loadAlmanacSC(currentDate)
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        // Throws if the factory returns null.
        return HomeModelFactory.getInstance(requireActivity().application)!!
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        requireView().findViewById<MyImageView>(R.id.imgLeft).setOnClickListener {
            // Calendar.add rolls month and year as needed, so stepping back from January 1 lands
            // on December 31 of the previous year.
            calendar?.add(Calendar.DAY_OF_YEAR, -1);
            currentDate = DateUtil.formatDate(calendar?.time, DateUtil.FormatType.yyyyMMdd)
            requireView().findViewById<TextView>(R.id.tv_time).text = currentDate

            requireView().findViewById<TextView>(R.id.tv_title).text = findConstellation()?.name
            loadData()
        }
        requireView().findViewById<MyImageView>(R.id.imgRight).setOnClickListener {
            calendar?.add(Calendar.DAY_OF_YEAR, 1);
            currentDate = DateUtil.formatDate(calendar?.time, DateUtil.FormatType.yyyyMMdd)
            requireView().findViewById<TextView>(R.id.tv_title).text = findConstellation()?.name
            requireView().findViewById<TextView>(R.id.tv_time).text = currentDate
            loadData()

        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        // The fragment itself is the lifecycle owner, so updates stop when it is destroyed.
        viewModel.getAlmanacEvent().observe(this) {
            requireView().findViewById<TextView>(R.id.tv_describe).text = it.yinli
            requireView().findViewById<TextView>(R.id.tv_yi).text = it.yi
            requireView().findViewById<TextView>(R.id.tv_ji).text = it.ji
            // Requires baiji to contain at least one single space, since indexes 0 and 1 are read;
            // otherwise this throws.
            val splitList = it.baiji.split(" ")
            requireView().findViewById<TextView>(R.id.tv_pzbj_1).text = splitList[0]
            requireView().findViewById<TextView>(R.id.tv_pzbj_2).text = splitList[1]
            requireView().findViewById<TextView>(R.id.tv_wuxing).text = it.wuxing
            requireView().findViewById<TextView>(R.id.tv_chongsa).text = it.chongsha
            requireView().findViewById<TextView>(R.id.tv_jsyq).text = it.jishen
            requireView().findViewById<TextView>(R.id.tv_xiongsheng).text = it.xiongshen
        }
        viewModel.getAlmanacSCEvent().observe(this) {
            adapter.setList(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadConstellations(): List<ConstellationDateData> {
        val constellationJson = AssetUtils.getJson("constellation.json")
        // Reads and parses the asset on every call; throws if the parse result is null.
        return GsonUtil.GsonToList(constellationJson, ConstellationDateData::class.java)!!
    }

    // First constellation whose date range contains the calendar's month and day
    @SuppressLint("SimpleDateFormat")
    private fun findConstellation(): ConstellationDateData? {

        // The pattern has no year, so all parsed values share one default year and compare by
        // month and day only.
        val simpleDateFormat = SimpleDateFormat("M.d")
        return loadConstellations().firstOrNull {
            val startTime = simpleDateFormat.parse(it.time.split('~')[0])
            val endTime = simpleDateFormat.parse(it.time.split('~')[1])
            // Calendar months are zero-based, so March gives 2 and the string becomes "3.5" for
            // March 5.
            val currentTime = simpleDateFormat.parse("${calendar!!.get(Calendar.MONTH) + 1}.${calendar!!.get(Calendar.DAY_OF_MONTH)}")
            // Both ends are inclusive, so the first and last days of a range match it.
            currentTime >= startTime && currentTime <= endTime
        }
    }


}
