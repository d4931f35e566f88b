/*
 * A focusable, full-width popup that asks the user before a save. Its button runs the caller's
 * listener and then closes the popup. Every dismissal, by the button or any other way, restores
 * the full window alpha that showPopup lowers.
 */
package com.valdenix.postmore

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.photo.WindowAlphaAnimator

/** Asks before a paid item is saved; the window behind is dimmed while it shows. */
class ChargePopWindow(private val activity: Activity) : PopupWindow(
    View.inflate(activity, R.layout.pop_charge, null),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    private var buttonClickListener: View.OnClickListener? = null

    init {
        contentView.findViewById<View>(R.id.tv_pop_button).setOnClickListener {
            // The listener runs before dismiss, so it still sees the popup open; with no listener
            // set, the button only closes it.
            buttonClickListener?.onClick(it)
            dismiss()
        }
        setOnDismissListener { WindowAlphaAnimator.setWindowAlpha(activity, 1f) }
    }

    fun setHintText(text: String) {
        contentView.findViewById<TextView>(R.id.tv_pop_hint).text = text
    }

    fun setButtonClickListener(listener: View.OnClickListener) {
        buttonClickListener = listener
    }

    fun showPopup() {
        showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        WindowAlphaAnimator.setWindowAlpha(activity, 0.5f)
    }
}
