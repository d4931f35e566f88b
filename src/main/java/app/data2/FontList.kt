/*
 * Font file names in display order, wrapped on each call into new FontItem rows whose value stays
 * 0.
 */
package app.data2

/** File names under assets/fonts. */
object FontList {

    val fileNames = arrayListOf("DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf")

    fun getFontItems(): ArrayList<FontItem> {
        val items = ArrayList<FontItem>()
        fileNames.forEach {
            val item = FontItem()
            item.fileName = it
            items.add(item)
        }
        return items
    }
}
