/*
 * Forwards Android view events for one row to typed callbacks, adding the row position and holder
 * fixed at construction. It serves as click, long-click, checked-change and text listener at once.
 * Each override calls its matching callback only when that callback is non-null. Only the click
 * callback has a setter here, and BaseViewHolder.setClickListener uses it.
 */
package app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton

class ItemEventListener(private val position: Int, private val holder: Any) : CompoundButton.OnCheckedChangeListener, View.OnLongClickListener, View.OnClickListener,
    TextWatcher {

    private var textCallback : TextCallback<Any>? = null
    private var clickCallback : ClickCallback<Any>?= null
    private var longClickCallback : LongClickCallback<Any>?= null
    private var checkedCallback : CheckedCallback<Any>?= null

    fun setClickCallback(clickCallback : ClickCallback<Any>?) {
        this.clickCallback = clickCallback
    }

    /**
     * The interfaces are generic in the holder type, but the stored callbacks use Any, so
     * receivers get the holder as Any.
     */
    interface TextCallback<T> {
        fun onTextChanged (s: CharSequence?, start: Int, before: Int, count: Int, position: Int, holder:T)
        fun onAfterTextChanged (s: Editable?, position: Int, holder:T)
        fun onBeforeTextChanged (s: CharSequence?, start: Int, count: Int, after: Int, position: Int, holder:T)
    }
    interface ClickCallback<T> {
        fun onItemClick (v:View?,position: Int, holder:T )
    }
    interface LongClickCallback<T> {
        fun onItemLongClick (v:View?,position: Int, holder:T)
    }
    interface CheckedCallback<T>{
        fun onChecked (v:CompoundButton?,check: Boolean, position: Int, holder:T)
    }

    /**
     * The three text methods pass the row position and holder along with the usual edit arguments.
     */
    override fun afterTextChanged(s: Editable) {
        textCallback?.onAfterTextChanged(s,position,holder)
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        textCallback?.onBeforeTextChanged(s,start,count,after,position,holder)
    }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        textCallback?.onTextChanged(s,start,before,count,position,holder)
    }
    override fun onLongClick(v: View): Boolean {
        longClickCallback?.onItemLongClick(v,position,holder)
        // Returning false reports the long click as not consumed.
        return false
    }

    override fun onClick(v: View) {
        clickCallback?.onItemClick(v,position,holder)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        checkedCallback?.onChecked(buttonView,isChecked,position,holder)
    }
}
