/*
 * Binds each region Result to a single row of text that joins its name and area code with a fixed
 * separator and label.
 */
package com.zaltavia.module_box.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_box.R
import com.zaltavia.module_box.data.CityData

class AreaCodeDetailsAdapter(data: MutableList<CityData.Result>) :
    BaseQuickAdapter<CityData.Result, BaseViewHolder>(R.layout.box_item_area_code_details, data) {

    override fun convert(helper: BaseViewHolder, item: CityData.Result) {
        convertDetailItem(helper, item)
    }

    @SuppressLint("SetTextI18n")
    protected fun convertDetailItem(helper: BaseViewHolder, item: CityData.Result) {
        // The two spaces on each side of the dashes are part of the shown text, so layout widths
        // must allow for them.
        helper.setText(R.id.item_name, "${item.name}  ---  区号：${item.areacode}")
    }
}
