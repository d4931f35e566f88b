/*
 * Shows template thumbnails with a pro badge and opens an editor when one is tapped. type chooses
 * the screen: 0 opens TemEditActivity and any other value opens ProfileEditActivity. The started
 * Intent carries the tapped template's layoutId as "data", its flagged value as "isPro" and the
 * adapter's path as "path", so the receiving activity must read those keys.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import app.data2.LayoutList.LayoutItem
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.ItemEventListener
import com.valdenix.postmore.ProfileEditActivity
import com.valdenix.postmore.R
import com.valdenix.postmore.TemEditActivity

class TemplateEditAdapter(
    mContext: Context,
    mData: ArrayList<LayoutItem>,
    layoutId: Int,
    path: String,
    type: Int? = 0
) : BaseRecyclerAdapter<LayoutItem>(mContext, mData, layoutId), ItemEventListener.ClickCallback<Any> {

    override fun onItemClick(view: View?, position: Int, holder: Any) {
        when (view!!.id) {
            R.id.iv_tem -> {
                var intent = if (type == 0) {
                    Intent(context, TemEditActivity::class.java)
                } else {
                    Intent(context, ProfileEditActivity::class.java)
                }
                context.startActivity(
                    intent.putExtra("data", items[position].layoutId)
                        .putExtra("isPro", items[position].flagged).putExtra("path", path)
                )
            }
        }
    }

    override fun bindItem(holder: BaseViewHolder?, t: LayoutItem, position: Int) {
        holder!!.setImageResource(R.id.iv_tem, t.layoutId)
        if (t.flagged) {
            holder.setVisibility(R.id.iv_ispro, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.iv_ispro, View.GONE)
        }
        holder.setClickListener(this, R.id.iv_tem)
    }

    /**
     * Passing null for type explicitly throws here; leaving it out gives the default 0.
     */
    var type: Int = type!!
    var path: String = path
}
