package app.data2

object ProductCatalog {

    val packageNames: ArrayList<String> =
        arrayListOf("com.valdenix.postmore.listone",
            "com.valdenix.postmore.listtwo",
            "com.valdenix.postmore.listthree",
            "com.valdenix.postmore.listfour",
            "com.valdenix.postmore.listfive",
            "com.valdenix.postmore.listsix",
            "com.valdenix.postmore.listseven",
            "com.valdenix.postmore.listeight",
        )

    val coinAmounts: ArrayList<Int> = arrayListOf(  100, 300, 500, 1000, 1600, 2300,3400, 4500)
    val prices: ArrayList<String> = arrayListOf("1.99","3.99",
        "5.99", "7.99", "12.99", "14.99", "18.99", "25.99")

    /**
     * Parallel lists, where each index makes one product: the package name is its product id, then
     * the coins and the price. For example, index 0 gives 100 coins at 1.99. A shorter coinAmounts
     * or prices throws.
     */
    fun createProducts(): ArrayList<TextOption> {
        val products = ArrayList<TextOption>()
        var index = 0;
        packageNames.forEach {
            val opt =TextOption()
            opt.productId=it
            opt.coins=coinAmounts[index];
            opt.price=prices[index];
            products.add(opt)
            index++
        }
        return products
    }
}
