/*
 * Shows a row of color-matrix filter previews with one item marked as selected. Each row loads the
 * image at defaultUrl and builds a ColorMatrixColorFilter from the item's matrix. A click on
 * iv_filter first hands the tapped FilterItem to the EditorListener, then sets selected on that
 * item and clears it on all others, and finally calls refresh so bindItem redraws every row from
 * those flags. The first row always shows sub_control_view and never shows tv_name_bg, even when
 * it is selected.
 */
package app.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import app.data2.FilterItem
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.ItemEventListener
import com.valdenix.postmore.R

class FilterAdapter(
    mContext: Context,
    mData: ArrayList<FilterItem>,
    layoutId: Int,
    mPath:String,
    callback: EditorListener
) : BaseRecyclerAdapter<FilterItem>(mContext, mData, layoutId), ItemEventListener.ClickCallback<Any> {

    var defaultUrl: String = "https://images.example/avatar.jpg"

    override fun onItemClick(view: View?, position: Int, holder: Any) {
        // view is dereferenced with !!, so a null view throws here; clicks on other ids skip the
        // branch but still reach the refresh below.
        when (view!!.id) {
            R.id.iv_filter -> {
                callBack.onFilterSelected(items[position])
                items.forEachIndexed { index, filterItem ->
                    filterItem.selected=index==position
                }
            }
        }
        this.refresh()
    }

    override fun bindItem(holder: BaseViewHolder?, t: FilterItem, position: Int) {
        val cm = ColorMatrix()
        cm.set(t.matrix)
        val filter = ColorMatrixColorFilter(cm)
        val iv=inflatedView!!.findViewById<ImageView>(R.id.iv_filter)
        iv.setColorFilter(filter)
        holder!!.loadImage(R.id.iv_filter, defaultUrl)
        if(position!=0){
            holder.setVisibility(R.id.sub_control_view,View.GONE)
        }else{
            holder.setVisibility(R.id.sub_control_view,View.VISIBLE)
        }
        if(t.selected&&position!=0){
            holder.setVisibility(R.id.tv_name_bg,View.VISIBLE)
        }else{
            holder.setVisibility(R.id.tv_name_bg,View.GONE)
        }
        holder.setIsRecyclable(false)

        holder.setClickListener(this,R.id.iv_filter)
    }

    var callBack: EditorListener = callback
}
