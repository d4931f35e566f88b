/*
 * Checks the store: eight product rows with their coin counts and prices, a balance that starts at
 * 200, a pay tap that only records a PaymentRequest, and a purchase that adds coins to the balance
 * the editors read.
 */
package com.valdenix.postmore

import android.widget.TextView
import app.data.payment.PaymentRequest
import app.photo.CoinUtils
import kotlinx.android.synthetic.main.activity_store.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreActivityTest {

    private fun open() = Robolectric.buildActivity(StoreActivity::class.java).setup().get().also {
        // Lays the list out by hand at 320 by 2000 so that all eight rows have bound holders.
        it.recycler_store.measure(0, 0)
        it.recycler_store.layout(0, 0, 320, 2000)
    }

    private fun row(activity: StoreActivity, position: Int) =
        activity.recycler_store.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listsProductsAndBalance() {
        val activity = open()
        assertEquals(8, activity.recycler_store.adapter!!.itemCount)
        assertEquals("X 100", row(activity, 0).findViewById<TextView>(R.id.tv_number).text.toString())
        assertEquals("$25.99", row(activity, 7).findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("200", activity.tv_store_number.text.toString())
    }

    @Test
    fun payHandsRequestToBillingAndStaysUnpaid() {
        val activity = open()
        row(activity, 1).findViewById<TextView>(R.id.tv_pay).performClick()
        // Row 1 maps to the second product id; the balance stays at 200 because paying only
        // records the request.
        assertEquals(listOf(PaymentRequest("com.valdenix.postmore.listtwo", "", activity.packageName)), activity.googlePay.requests)
        assertEquals("200", activity.tv_store_number.text.toString())
    }

    @Test
    fun purchaseCreditsCoinsWhereEditorsReadThem() {
        val activity = open()
        // Calls onPurchaseSuccess directly, as billing would; this product adds 500, taking the
        // balance from 200 to 700.
        activity.onPurchaseSuccess("com.valdenix.postmore.listthree")
        assertEquals("700", activity.tv_store_number.text.toString())
        assertEquals(700, CoinUtils.getCoins(activity, activity.getString(R.string.gold_coins), 200))
    }
}
