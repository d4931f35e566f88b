/*
 * Shows filter presets as a horizontal list built by FilterAdapter from let_filter_item, passing
 * the shared editCallback to the adapter.
 */
package app.editor.panel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FilterAdapter
import app.data2.FilterPresets
import com.valdenix.postmore.R

class FilterFragment : BaseEditFragment() {

    override fun getLayoutId() = R.layout.fragment_filter

    /**
     * Called from onActivityCreated, after onCreateView, so requireView() returns the inflated
     * root here; activity!! throws if the fragment has no host.
     */
    override fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.recycler_filter).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_filter).adapter =
            FilterAdapter(
                activity!!,
                FilterPresets.getFilterItems(),
                R.layout.let_filter_item,
                "",
                editCallback
            )
    }
}
