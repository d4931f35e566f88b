/*
 * Returns a fresh list of the sticker drawable ids, in list order.
 */
package app.data2

import com.valdenix.postmore.R

object IconIds {

    fun getIconIds() = arrayListOf(R.drawable.sticker_01, R.drawable.sticker_02, R.drawable.sticker_03,
        R.drawable.sticker_04, R.drawable.sticker_05, R.drawable.sticker_06)
}
