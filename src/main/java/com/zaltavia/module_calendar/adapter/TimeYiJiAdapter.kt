/*
 * Binds hourly almanac results into box_item_time_yj rows, with a fixed hour title for each
 * position.
 */
package com.zaltavia.module_calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_calendar.R
import com.zaltavia.module_calendar.data.AlmanacSCData

class TimeYiJiAdapter(data: MutableList<AlmanacSCData.Result>) : BaseQuickAdapter<AlmanacSCData.Result, BaseViewHolder>(R.layout.box_item_time_yj, data) {
    /**
     * Titles come from row position, not the item. There are 13 names with 子时 at both ends, so
     * rows past index 12 have no title.
     */
    val hourNames = mutableListOf("【子时】","【丑时】","【寅时】","【卯时】","【辰时】","【巳时】","【午时】","【未时】","【申时】","【酉时】","【戌时】","【亥时】","【子时】")
    /**
     * The title follows adapterPosition while time, yi and ji come from the item, so the list
     * order must match the hour order.
     */
    override fun convert(holder: BaseViewHolder, item: AlmanacSCData.Result) {
        holder.setText(R.id.item_title,hourNames.get(holder.adapterPosition))
            .setText(R.id.item_time,item.hours)
            .setText(R.id.item_yi,item.yi)
            .setText(R.id.item_ji,item.ji)

    }
}
