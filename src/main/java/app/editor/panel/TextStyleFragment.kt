/*
 * Sets up two horizontal lists for text styling. One shows palette colors through ImageAdapter
 * with let_text_color_item, the other shows fonts through FontAdapter with let_fonts_item. Both
 * receive the editCallback that the base class takes from the host activity.
 */
package app.editor.panel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FontAdapter
import app.adapter.ImageAdapter
import app.data2.ColorPalette
import app.data2.FontList
import com.valdenix.postmore.R

class TextStyleFragment : BaseEditFragment() {

    override fun getLayoutId() = R.layout.fragment_text_style

    override fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.recycler_text_color).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // This uses the same palette source and adapter type as the template panel's color mode,
        // but a different item layout.
        requireView().findViewById<RecyclerView>(R.id.recycler_text_color).adapter =
            ImageAdapter(
                activity!!,
                ColorPalette.getColorItems(),
                R.layout.let_text_color_item,
                editCallback
            )
        requireView().findViewById<RecyclerView>(R.id.recycler_text_fonts).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_text_fonts).adapter =
            FontAdapter(
                activity!!,
                FontList.getFontItems(),
                R.layout.let_fonts_item,
                editCallback
            )
    }
}
