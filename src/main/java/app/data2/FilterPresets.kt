/*
 * Preset colour filters as 4x5 matrices in the row-major layout of Android's ColorMatrix, where
 * each row gives one output channel as weighted R, G, B and A plus an offset; for example, the
 * negative row maps red 55 to -55 + 255 = 200. A builder wraps each preset in a FilterItem.
 */
package app.data2

object FilterPresets {

    /** 4x5 colour matrices; the first leaves the photo as it is. */
    val matrices: List<FloatArray> = listOf(
        floatArrayOf(1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f),
        // grey
        floatArrayOf(.33f, .59f, .11f, 0f, 0f, .33f, .59f, .11f, 0f, 0f, .33f, .59f, .11f, 0f, 0f, 0f, 0f, 0f, 1f, 0f),
        // sepia
        floatArrayOf(.393f, .769f, .189f, 0f, 0f, .349f, .686f, .168f, 0f, 0f, .272f, .534f, .131f, 0f, 0f, 0f, 0f, 0f, 1f, 0f),
        // negative
        floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f),
        // warm
        floatArrayOf(1.2f, 0f, 0f, 0f, 10f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, .8f, 0f, 0f, 0f, 0f, 0f, 1f, 0f),
        // cool
        floatArrayOf(.8f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1.2f, 0f, 10f, 0f, 0f, 0f, 1f, 0f),
        // bright
        floatArrayOf(1f, 0f, 0f, 0f, 40f, 0f, 1f, 0f, 0f, 40f, 0f, 0f, 1f, 0f, 40f, 0f, 0f, 0f, 1f, 0f)
    )

    fun getFilterItems(): ArrayList<FilterItem> {
        val items = ArrayList<FilterItem>()
        matrices.forEach {
            val item = FilterItem()
            // Copied so that editing a row's matrix cannot change the shared preset; rows keep the
            // order of matrices, so a row index matches a preset index.
            item.matrix = it.copyOf()
            items.add(item)
        }
        return items
    }
}
