/*
 * Shows the privacy layout; the back icon finishes the activity and returns to the screen that
 * opened it.
 */
package com.valdenix.postmore

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_privacy.*

class PrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        iv_privacy_back.setOnClickListener { finish() }
    }
}
