/*
 * Feeds a RecyclerView from a list, using one row layout for every item. Each row is inflated from
 * layoutId and wrapped in a BaseViewHolder, and subclasses fill it through bindItem. The holder's
 * position is set before bindItem runs, so listeners attached there see the current row.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(
        val context: Context,
        val items: ArrayList<T>,
        val layoutId: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = this.items.size
    abstract fun bindItem(holder: BaseViewHolder?, item: T, position: Int)
    var inflatedView: View? = null

    /** Rebinds every row after the items changed. */
    fun refresh() = notifyDataSetChanged()

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // inflatedView keeps only the most recently inflated row. With attachToRoot false, the
        // RecyclerView adds the view itself.
        inflatedView = inflater.inflate(layoutId, parent, false)
        return BaseViewHolder(inflatedView!!);
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BaseViewHolder
        vh.position = position
        bindItem(vh, items[position], position)
    }
}
