/*
 * Settings screen with back, feedback and privacy entries. Feedback hands an email intent to a
 * system chooser, and privacy opens PrivacyActivity.
 */
package com.valdenix.postmore

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : AppCompatActivity() {

    //这个是发送邮件 参数：表示要发送方的邮箱地址
    fun sendEmail(emailTo: String) {
        // The generic octet-stream type lets the chooser list any share target, not only mail
        // apps. The recipient is added only when non-empty, so an empty address still opens the
        // chooser without one.
        val email = Intent(Intent.ACTION_SEND)
        email.type = "application/octet-stream"
        //设置邮件地址
        if (!TextUtils.isEmpty(emailTo)) email.putExtra(
            Intent.EXTRA_EMAIL, arrayOf(emailTo)
        )
        startActivity(
            Intent.createChooser(email, "Please choose you client to send!").addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        iv_setting_back.setOnClickListener { finish() }

        tv_feedback.setOnClickListener {
            sendEmail("feedback@support.example")
        }

        tv_privacy.setOnClickListener {
            startActivity(Intent(this@SettingActivity, PrivacyActivity::class.java))
        }
    }

}
