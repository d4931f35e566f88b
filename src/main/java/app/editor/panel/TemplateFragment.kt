/*
 * Shows toolbar items in one horizontal list and lets the user swap that list to a color palette
 * and back. Tapping ll_color hides it, shows tv_cancel and installs an ImageAdapter over the
 * palette colors. Tapping tv_cancel undoes all three steps and installs a new TemplateAdapter.
 * Each click flips both views, so they stay in opposite visibility.
 */
package app.editor.panel

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageAdapter
import app.adapter.TemplateAdapter
import app.data2.ColorPalette
import app.data2.ToolbarItems
import com.valdenix.postmore.R

class TemplateFragment : BaseEditFragment() {

    override fun getLayoutId() = R.layout.fragment_template

    override fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.recycler_templates).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_templates).adapter =
            TemplateAdapter(
                activity!!,
                ToolbarItems.createItems(),
                R.layout.let_editor_item, editCallback, ""
            )
        // The layout manager set above is kept and only the adapter changes, so the list scrolls
        // horizontally in both modes.
        requireView().findViewById<LinearLayout>(R.id.ll_color).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_color).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_templates).adapter =
                ImageAdapter(
                    activity!!,
                    ColorPalette.getColorItems(),
                    R.layout.let_color_item,
                    editCallback
                )
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_color).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            // A new adapter and item list are built here instead of reusing the first adapter.
            requireView().findViewById<RecyclerView>(R.id.recycler_templates).adapter =
                TemplateAdapter(
                    activity!!,
                    ToolbarItems.createItems(),
                    R.layout.let_editor_item, editCallback, ""
                )
        }
    }
}
