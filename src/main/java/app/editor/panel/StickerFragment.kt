/*
 * Shows icon ids in a horizontally scrolling two-row grid, each cell built by NumberAdapter from
 * let_sticker_item with the shared editCallback.
 */
package app.editor.panel

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NumberAdapter
import app.data2.IconIds
import com.valdenix.postmore.R

class StickerFragment : BaseEditFragment() {

    override fun getLayoutId() = R.layout.fragment_sticker

    override fun setupViews() {
        // With HORIZONTAL orientation the span count of 2 sets rows, not columns, so 10 icons fill
        // 2 rows of 5 columns.
        requireView().findViewById<RecyclerView>(R.id.recycler_sticker).layoutManager =
            GridLayoutManager(activity,2, GridLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_sticker).adapter =
            NumberAdapter(
                activity!!,
                IconIds.getIconIds(),
                R.layout.let_sticker_item,
                editCallback
            )
    }
}
