/*
 * Lists the items from LayoutList.createItems in a horizontal row through TemplateAdapter, each
 * row built from let_results_item and given editCallback.
 */
package app.editor.panel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TemplateAdapter
import app.data2.LayoutList
import com.valdenix.postmore.R

class ProfileFragment : BaseEditFragment() {

    override fun getLayoutId() = R.layout.fragment_profile

    override fun setupViews() {
        // Orientation is horizontal with reverseLayout false, so the first item sits at the start
        // edge and the rest follow toward the end.
        requireView().findViewById<RecyclerView>(R.id.recycler_profile).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_profile).adapter =
            TemplateAdapter(
                activity!!,
                LayoutList.createItems(),
                R.layout.let_results_item, editCallback, ""
            )
    }
}
