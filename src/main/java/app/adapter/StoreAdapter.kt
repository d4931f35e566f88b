/*
 * Lists coin packs for purchase and starts a payment when a pay button is tapped. The context
 * passed in must be a StoreActivity, because it is cast during construction and its googlePay
 * object receives each PaymentRequest; any other context throws ClassCastException. payKey is read
 * once from the pay_key string resource in init, before any click can use it.
 */
package app.adapter

import android.content.Context
import android.view.View
import app.data.payment.PaymentRequest
import app.data2.TextOption
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.ItemEventListener
import com.valdenix.postmore.R
import com.valdenix.postmore.StoreActivity

class StoreAdapter(mContext: Context, mData: ArrayList<TextOption>, layoutId: Int) :
    BaseRecyclerAdapter<TextOption>(mContext, mData, layoutId), ItemEventListener.ClickCallback<Any> {
    var activity: StoreActivity = mContext as StoreActivity
    /**
     * Stays empty only until init replaces it.
     */
    var payKey: String = ""

    override fun onItemClick(view: View?, position: Int, holder: Any) {
        when (view!!.id) {
            R.id.tv_pay -> {
                // Each request combines the item's product id, payKey and this app's package name.
                activity.googlePay.pay(
                    PaymentRequest(
                        items[position].productId,
                        payKey,
                        context.packageName
                    )
                )
            }
        }
    }

    override fun bindItem(holder: BaseViewHolder?, t: TextOption, position: Int) {
        // With 5 coins and price "0.99", this shows "X 5" and "$0.99".
        holder!!.setText(R.id.tv_number, "X ${t.coins}")
        holder.setText(R.id.tv_price, "$${t.price}")
        holder.setClickListener(this, R.id.tv_pay)
    }

    init {
        payKey = mContext.getString(R.string.pay_key)
    }
}
