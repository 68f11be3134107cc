// Stand-in for the AnyLayer dialog library (not served), under the obfuscated names that the
// app calls: d_2.b(context) builds a DialogLayer, T_() shows it as a platform Dialog.
package per.goweii.anylayer

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

open class g {
    interface e {
        fun onClick(iAnyLayer: g, v: View)
    }
}

class DialogLayer(private val context: Context) : g() {

    enum class a_2 { BOTTOM }

    private var layoutId = 0
    private var cancelableOutside = false
    private var dimAmount = 0.5f
    private var gravity = 0
    private var backgroundColor = 0
    private var animation: a_2? = null
    private var listener: e? = null
    private var clickIds = intArrayOf()
    private var dialog: Dialog? = null

    fun a(layoutId: Int) = apply { this.layoutId = layoutId }
    fun c(cancelable: Boolean) = apply { cancelableOutside = cancelable }
    fun b(dim: Float) = apply { dimAmount = dim }
    fun c(gravity: Int) = apply { this.gravity = gravity }
    fun e(color: Int) = apply { backgroundColor = color }
    fun a(animation: a_2) = apply { this.animation = animation }
    fun a(listener: e, vararg ids: Int) = apply { this.listener = listener; clickIds = ids }

    /** Shows the layer; a click on a registered view reports it and closes the layer. */
    fun T_() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val content = View.inflate(context, layoutId, null)
        dialog.setContentView(content)
        dialog.setCanceledOnTouchOutside(cancelableOutside)
        dialog.window?.run {
            setGravity(gravity)
            setDimAmount(dimAmount)
            setBackgroundDrawable(ColorDrawable(backgroundColor))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (animation == a_2.BOTTOM) setWindowAnimations(android.R.style.Animation_InputMethod)
        }
        clickIds.forEach { id ->
            content.findViewById<View>(id).setOnClickListener {
                listener?.onClick(this, it)
                dialog.dismiss()
            }
        }
        dialog.show()
        this.dialog = dialog
    }
}

object d_2 {
    fun b(context: Context) = DialogLayer(context)
}
