/*
 * Lists fonts from the app's assets fonts folder, previewing each in its own typeface; a value of
 * 1 marks the selected font and 0 marks the rest. A click on tv_font moves the 1 to the tapped row
 * and refreshes. On the next bind, the row holding 1 is drawn black and passes its fileName to the
 * EditorListener through onFontSelected, while the other rows are drawn in #FF6272.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.data2.FontItem
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.ItemEventListener
import com.valdenix.postmore.R

class FontAdapter(
    mContext: Context,
    mData: ArrayList<FontItem>,
    layoutId: Int,
    callBack: EditorListener
) : BaseRecyclerAdapter<FontItem>(mContext, mData, layoutId), ItemEventListener.ClickCallback<Any> {

    override fun onItemClick(view: View?, position: Int, holder: Any) {
        when (view!!.id) {
            R.id.tv_font -> {
                items.forEachIndexed { index, fontItem ->
                    fontItem.value = if (index == position) 1 else 0
                }
                this.refresh()
            }
        }
    }

    override fun bindItem(holder: BaseViewHolder?, t: FontItem, position: Int) {
        // createFromAsset throws if fonts/<fileName> does not exist, and it builds a new Typeface
        // on every bind.
        val typeface = Typeface.createFromAsset(this.context.assets, "fonts/${t.fileName}")
        holder!!.setTypeface(R.id.tv_font,typeface)
        val str = when (t.value) {
            1 -> {
                callBack.onFontSelected(t.fileName!!)
                "#000000"
            }
            else -> "#FF6272"
        }
        holder.findView<TextView>(R.id.tv_font)!!.setTextColor(Color.parseColor(str))
        holder.setClickListener(this, R.id.tv_font)
    }


    var callBack: EditorListener = callBack
}
