/*
 * Fixed hex colour strings, turned on each call into a fresh list of unselected ColorItem rows in
 * palette order.
 */
package app.data2

object ColorPalette {

    val colors = arrayListOf("#FFFFFF", "#000000", "#FF6272", "#F5A623", "#F8E71C",
        "#7ED321", "#4A90E2", "#9013FE")

    fun getColorItems(): ArrayList<ColorItem> {
        val items = ArrayList<ColorItem>()
        colors.forEach {
            val item = ColorItem()
            item.color = it
            items.add(item)
        }
        return items
    }
}
