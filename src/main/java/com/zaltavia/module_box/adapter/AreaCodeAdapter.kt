/*
 * Binds each region Result to a list row that shows its name, and shrinks the text for long names.
 */
package com.zaltavia.module_box.adapter

import android.annotation.SuppressLint
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_box.R
import com.zaltavia.module_box.data.CityData

class AreaCodeAdapter(data: MutableList<CityData.Result>) :
    BaseQuickAdapter<CityData.Result, BaseViewHolder>(R.layout.box_item_area_code, data) {

    override fun convert(helper: BaseViewHolder, item: CityData.Result) {
        convertItem(helper, item)
    }

    @SuppressLint("SetTextI18n")
    protected fun convertItem(helper: BaseViewHolder, item: CityData.Result) {
        helper.setText(R.id.item_name, item.name)
            .getView<TextView>(R.id.item_name)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, if (item.name.length > 5) 12F else 15F)
    }
}
