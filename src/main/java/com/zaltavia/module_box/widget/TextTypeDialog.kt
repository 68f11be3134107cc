/*
 * Shows a dialog anchored to the bottom, built from box_dialog_text_type. Tapping one of its three
 * item views sends a type code to the caller's listener and copies that item's label into the
 * given TextView.
 */
package com.zaltavia.module_box.widget

import android.graphics.Color
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.zaltavia.module_box.R

import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.d_2
import per.goweii.anylayer.g

object TextTypeDialog {


    /**
     * Receives the code of the tapped item; the listener may be null, in which case only the label
     * is copied.
     */
    interface OnClick{
        fun onclick(type:String)
    }


    fun show(context: Context, textView:TextView, listener: OnClick?) {
        d_2.b(context)
                .a(R.layout.box_dialog_text_type)
                .c(true)
                .b(0.05f)
                .c(Gravity.BOTTOM)
                .e(Color.TRANSPARENT)
                .a(DialogLayer.a_2.BOTTOM)
                .a(object: g.e{
                    override fun onClick(iAnyLayer: g, v: View) {
                        // Any id other than item_1 or item_2 (here item_3) reports "2s". Codes
                        // are the service types 2h, 2t and 2s.
                        when(v.id){
                            R.id.item_1->listener?.onclick("2h")
                            R.id.item_2->listener?.onclick("2t")
                            else->listener?.onclick("2s")
                        }
                        // This runs after the listener call, and each clickable item must be a
                        // TextView or the cast throws.
                        textView.text = (v as TextView).text.toString()
                    }
                }, R.id.item_1, R.id.item_2, R.id.item_3)
                .T_()
    }

}
