/*
 * Store screen that lists catalog products, shows the coin balance and credits coins after a
 * purchase. GooglePay is connected in onCreate, receives forwarded activity results and is
 * destroyed in onDestroy. It reports completed purchases back through onPurchaseSuccess.
 */
package com.valdenix.postmore

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.StoreAdapter
import app.editor.base.billing.GooglePay
import app.data2.ProductCatalog
import app.photo.CoinUtils
import kotlinx.android.synthetic.main.activity_store.*

class StoreActivity : AppCompatActivity(), GooglePay.PurchaseCallback {

    lateinit var googlePay: GooglePay

    // The catalog is rebuilt and matched by productId. The new total is the product's coins plus
    // the number currently shown in the label, which must hold a plain integer; for example, 200
    // shown plus a 500-coin product saves 700, and the label is then re-read to show it.
    override fun onPurchaseSuccess(productId: String?) {
        ProductCatalog.createProducts().forEach { data ->
            if (productId == data.productId) {
                CoinUtils.saveCoins(this@StoreActivity, getString(R.string.gold_coins), data.coins + Integer.parseInt(tv_store_number.getText().toString()))
                tv_store_number.setText(
                        CoinUtils.getCoins(this@StoreActivity, getString(R.string.gold_coins), 100).toString()
                )
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        googlePay.handleActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store)
        recycler_store.setLayoutManager(LinearLayoutManager(this))
        recycler_store.setAdapter(StoreAdapter(this, ProductCatalog.createProducts(), R.layout.item_store))
        tv_store_back.setOnClickListener { finish() }
        // Shows 200 when no balance has been stored yet.
        tv_store_number.setText(
            CoinUtils.getCoins(this, getString(R.string.gold_coins), 200).toString()
        )
        // Assigned before connect. onActivityResult and onDestroy both use this lateinit field, so
        // they rely on onCreate having run.
        googlePay = GooglePay.getInstance(this, this)
        googlePay.connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        googlePay.destroy()
    }
}
