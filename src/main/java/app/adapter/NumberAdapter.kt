/*
 * Binds number stickers. bindItem sets each drawable id as the iv_num image and registers this
 * adapter as that view's click handler, and onItemClick passes the tapped id on to the
 * EditorListener.
 */
package app.adapter

import android.content.Context
import android.view.View
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.ItemEventListener
import com.valdenix.postmore.R

/**
 * Items are drawable resource ids. A click passes the id to onStickerSelected unchanged, with no
 * selection state.
 */
class NumberAdapter(
    mContext: Context,
    mData: ArrayList<Int>,
    layoutId: Int,
    callBack: EditorListener
) : BaseRecyclerAdapter<Int>(mContext, mData, layoutId), ItemEventListener.ClickCallback<Any> {

    /**
     * Only iv_num clicks are handled, and position indexes items directly, so it must be a current
     * adapter position.
     */
    override fun onItemClick(view: View?, position: Int, holder: Any) {
        when (view!!.id) {
            R.id.iv_num -> {
                callBack.onStickerSelected(items[position])
            }
        }
    }

    override fun bindItem(holder: BaseViewHolder?, t: Int, position: Int) {
        holder!!.setImageResource(R.id.iv_num, t)
        holder.setClickListener(this,R.id.iv_num)
    }

    var callBack: EditorListener = callBack
}
