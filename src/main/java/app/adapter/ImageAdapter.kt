/*
 * Shows a palette of colors as circles and marks the chosen one with tv_check. Each ColorItem's
 * color string goes through Color.parseColor into a ColorDrawable, which Glide crops to a circle.
 * A click on iv_color passes the color string to the EditorListener, sets selected on the tapped
 * item only, and refreshes so bindItem shows the check on that row alone.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import app.data2.ColorItem
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.ItemEventListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.valdenix.postmore.R

class ImageAdapter(
    mContext: Context,
    mData: ArrayList<ColorItem>,
    layoutId: Int,
    callBack: EditorListener
) : BaseRecyclerAdapter<ColorItem>(mContext, mData, layoutId), ItemEventListener.ClickCallback<Any> {

    override fun onItemClick(view: View?, position: Int, holder: Any) {
        when (view!!.id) {
            R.id.iv_color -> {
                // color is force-unwrapped, so an item with a null color throws here before the
                // listener runs; a string that Color.parseColor cannot read fails later, in
                // bindItem.
                val color = items[position].color!!
                callBack.onColorSelected(color)
                items.forEachIndexed { index, colorItem ->
                    colorItem.selected = index == position
                }
                this.refresh()
            }
        }
    }

    override fun bindItem(holder: BaseViewHolder?, t: ColorItem, position: Int) {
        val iv = holder!!.findView<ImageView>(R.id.iv_color)
        Glide.with(this.context).load(ColorDrawable(Color.parseColor(t.color)))
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(iv!!)
        if (t.selected) {
            holder.setVisibility(R.id.tv_check, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.tv_check, View.GONE)
        }
        holder.setClickListener(this, R.id.iv_color)
    }

    var callBack: EditorListener = callBack
}
