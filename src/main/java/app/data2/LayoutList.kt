package app.data2

object LayoutList {
  class LayoutItem {
    var layoutId = R.layout.block_list1;
    var flagged = false
    var checked = false;
  }

  /**
   * Order matters: createItems flags entries by index, so inserting near the front changes which
   * layouts stay unflagged.
   */
  val layoutIds = arrayListOf(R.layout.block_list1,
      R.layout.block_list, R.layout.block_list3, R.layout.block_list4,
      R.layout.block_list5, R.layout.block_list6, R.layout.block_list7,
      R.layout.block_list8, R.layout.block_list9, R.layout.block_list10,
      R.layout.block_list11, R.layout.block_list12, R.layout.block_list13,
      R.layout.block_list14, R.layout.block_list15, R.layout.block_list16,
      R.layout.block_list17, R.layout.block_list18, R.layout.block_none,
      R.layout.block_par, R.layout.block_par2, R.layout.block_par3,
      R.layout.block_hash, R.layout.block_hash2);

  fun createItems(): ArrayList<LayoutItem> {
    val items = ArrayList<LayoutItem>()
    var index =0
    layoutIds.forEach {
      val ele = LayoutItem()
      ele.layoutId = it;
      // Only indexes 0 and 1 stay unflagged; every later layout is flagged.
      if(index>1)ele.flagged = true;
      items.add(ele);
      index++;
    }
    return items
  }


}
