/*
 * Checks the settings screen: feedback opens a chooser around a send intent to one address,
 * privacy opens PrivacyActivity with its text, and each back icon finishes its own activity.
 */
package com.valdenix.postmore

import android.content.Intent
import kotlinx.android.synthetic.main.activity_privacy.*
import kotlinx.android.synthetic.main.activity_setting.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun feedbackPrivacyAndBack() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.tv_feedback.performClick()
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The wrapped send intent sits in the chooser's EXTRA_INTENT.
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertArrayEquals(arrayOf("feedback@support.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))

        settings.tv_privacy.performClick()
        val open = shadowOf(settings).nextStartedActivity
        // The started intent is built into a real activity, so that its text view and back icon
        // can be checked.
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, open).setup().get()
        assertEquals(privacy.getString(R.string.privacy_text), privacy.tv_privacy_text.text.toString())
        privacy.iv_privacy_back.performClick()
        assertTrue(privacy.isFinishing)

        settings.iv_setting_back.performClick()
        assertTrue(settings.isFinishing)
    }
}
