/*
 * Supplies the template editor's mipmap ids and builds their list rows through
 * LayoutList.createItems, in list order.
 */
package app.data2

import com.valdenix.postmore.R

/** The template editor's templates, flagged as LayoutList flags its layouts. */
object ToolbarItems {

    val templateIds = arrayListOf(R.mipmap.temp_01, R.mipmap.temp_02, R.mipmap.temp_03,
        R.mipmap.temp_04, R.mipmap.temp_05, R.mipmap.temp_06)

    fun createItems() = LayoutList.createItems(templateIds)
}
