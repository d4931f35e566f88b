/*
 * Callbacks through which the panels' list adapters hand a tapped filter, layout row, sticker
 * drawable id, font file name or colour string to the editor.
 */
package app.adapter

import app.data2.FilterItem
import app.data2.LayoutList

/**
 * Implemented by the editor activities; the panels' adapters report the user's choices through it.
 */
interface EditorListener {
    fun onFilterSelected(bean: FilterItem)
    fun onItemSelected(data: LayoutList.LayoutItem)
    fun onStickerSelected(drawableId: Int)
    fun onFontSelected(font: String)
    fun onColorSelected(color: String)
}
