/*
 * Turns mipmap resource ids into LayoutItem rows, one per id and in list order. By default it uses
 * the fixed layoutIds list.
 */
package app.data2

import com.valdenix.postmore.R

object LayoutList {
  class LayoutItem {
    var layoutId = R.mipmap.block_list1;
    var flagged = false
    var checked = false;
  }

  val layoutIds = arrayListOf(R.mipmap.block_list1,
      R.mipmap.block_list, R.mipmap.block_list3, R.mipmap.block_list4,
      R.mipmap.block_list5, R.mipmap.block_list6, R.mipmap.block_list7,
      R.mipmap.block_list8, R.mipmap.block_list9, R.mipmap.block_list10,
      R.mipmap.block_list11, R.mipmap.block_list12, R.mipmap.block_list13,
      R.mipmap.block_list14, R.mipmap.block_list15, R.mipmap.block_list16,
      R.mipmap.block_list17, R.mipmap.block_list18, R.mipmap.block_none,
      R.mipmap.block_par, R.mipmap.block_par2, R.mipmap.block_par3,
      R.mipmap.block_hash, R.mipmap.block_hash2);

  fun createItems(ids: ArrayList<Int> = layoutIds): ArrayList<LayoutItem> {
    val items = ArrayList<LayoutItem>()
    var index =0
    ids.forEach {
      val item = LayoutItem()
      item.layoutId = it;
      // Only the first two positions stay unflagged. With the default list, block_list1 (index 0)
      // and block_list (index 1) stay unflagged, and block_list3 at index 2 onward is flagged.
      if(index>1)item.flagged = true;
      items.add(item);
      index++;
    }
    return items
  }


}
