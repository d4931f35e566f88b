/*
 * Shows layout templates as preview images, with one template selected at a time. bindItem loads
 * the image at path into iv_tem_pic through Glide, sets the template's layoutId drawable, and
 * shows or hides two overlay views based on the checked and flagged flags. A click passes the
 * LayoutItem to the EditorListener, sets checked on the tapped item only, and refreshes, so after
 * a click exactly one row shows the checked overlay.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.data2.LayoutList.LayoutItem
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.ItemEventListener
import com.bumptech.glide.Glide
import com.valdenix.postmore.R

class TemplateAdapter(
    mContext: Context,
    mData: ArrayList<LayoutItem>,
    layoutId: Int,
    callBack: EditorListener,
    path: String
) : BaseRecyclerAdapter<LayoutItem>(mContext, mData, layoutId), ItemEventListener.ClickCallback<Any> {

    override fun onItemClick(view: View?, position: Int, holder: Any) {
        when (view!!.id) {
            2131165316 -> {
                callBack.onItemSelected(items[position])
                items.forEachIndexed { index, layoutItem ->
                    layoutItem.checked = index == position
                }
                this.refresh()
            }
        }
    }


    override fun bindItem(holder: BaseViewHolder?, t: LayoutItem, position: Int) {
        // path here is the property declared below, so every row loads the same image.
        val request = Glide.with(this.context).load(path)
        val iv = inflatedView!!.findViewById<ImageView>(R.id.iv_tem_pic)
        request.into(iv)
        holder!!.setImageResource(2131165314, t.layoutId)
        if (t.checked) {
            holder.setVisibility(2131165315, View.VISIBLE)
        } else {
            holder.setVisibility(2131165315, View.GONE)
        }
        if (t.flagged) {
            holder.setVisibility(2131165317, View.VISIBLE)
        } else {
            holder.setVisibility(2131165317, View.GONE)
        }
        holder.setClickListener(this, 2131165316)

    }

    var callBack: EditorListener = callBack
    var path: String = path
}
