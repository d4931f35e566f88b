/*
 * Stand-in for the billing service, which is not rebuilt here. It takes payment requests and
 * answers unpaid: nothing in it ever reports a purchase to PurchaseCallback.
 */
package app.editor.base.billing

import android.app.Activity
import android.content.Intent
import app.data.payment.PaymentRequest

class GooglePay private constructor(val activity: Activity, val callback: PurchaseCallback) {

    interface PurchaseCallback {
        fun onPurchaseSuccess(productId: String?)
    }

    /** The requests handed in, in order; none of them is ever paid. */
    val requests = ArrayList<PaymentRequest>()

    fun connect() {}

    fun pay(request: PaymentRequest) {
        requests.add(request)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun destroy() {}

    companion object {
        fun getInstance(activity: Activity, callback: PurchaseCallback) = GooglePay(activity, callback)
    }
}
