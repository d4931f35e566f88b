/*
 * Checks ProfileEditActivity opened on a 40 by 40 photo. Filter rows tint the photo, frame rows
 * swap the frame and the paid flag, and sticker rows add a centred sticker. It also covers the
 * next, back and save buttons, including the coin check for a paid save.
 */
package com.valdenix.postmore

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.data2.FilterPresets
import app.editor.base.sticker.DrawableSticker
import app.photo.CoinUtils
import com.valdenix.postmore.Editors.assertSavedPng
import com.valdenix.postmore.Editors.idle
import com.valdenix.postmore.Editors.launch
import com.valdenix.postmore.Editors.pictures
import com.valdenix.postmore.Editors.tap
import kotlinx.android.synthetic.main.activity_profile.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileEditActivityTest {

    private fun open(isPro: Boolean = false) = launch(ProfileEditActivity::class.java, R.mipmap.pic_composite_01, isPro)

    @Test
    fun filterTapSetsMatrix() {
        val activity = open()
        // The filter tab is checked from the start, so the filter list is already shown.
        assertTrue(activity.rb_filter.isChecked)
        tap(activity, R.id.recycler_filter, 3, R.id.iv_filter)
        val shown = ColorMatrix()
        (activity.iv_photo.colorFilter as ColorMatrixColorFilter).getColorMatrix(shown)
        // The applied matrix must match the preset exactly, with a tolerance of 0.
        assertArrayEquals(FilterPresets.matrices[3], shown.array, 0f)
    }

    @Test
    fun frameTapShowsFrameAndTakesPaidFlag() {
        val activity = open()
        activity.rb_sticker.performClick()
        tap(activity, R.id.recycler_profile, 2, 2131165316)
        assertEquals(activity.getDrawable(R.mipmap.block_list3)!!.constantState, activity.iv_profile.drawable.constantState)
        // Row 2's frame is paid; row 1's is free, and tapping it clears the flag.
        assertTrue(activity.isPro)
        tap(activity, R.id.recycler_profile, 1, 2131165316)
        assertEquals(activity.getDrawable(R.mipmap.block_list)!!.constantState, activity.iv_profile.drawable.constantState)
        assertFalse(activity.isPro)
    }

    @Test
    fun stickerTapAddsDrawnSticker() {
        val activity = open()
        activity.rb_size.performClick()
        tap(activity, R.id.recycler_sticker, 0, R.id.iv_num)
        val sticker = activity.sticker_view.getCurrentSticker() as DrawableSticker
        val image = (activity.getDrawable(R.drawable.sticker_01) as BitmapDrawable).bitmap
        assertEquals(image.getPixel(24, 24), (sticker.drawable as BitmapDrawable).bitmap.getPixel(24, 24))
        val saved = activity.sticker_view.createBitmap()
        // The centre of the saved bitmap shows the sticker, because addSticker centres it in the
        // view.
        assertEquals(image.getPixel(24, 24), saved.getPixel(saved.width / 2, saved.height / 2))
    }

    @Test
    fun nextBackAndSaves() {
        val free = open()
        free.tv_next.performClick()
        assertEquals(View.GONE, free.ll_profile_bottom.visibility)
        free.iv_back.performClick()
        assertEquals(View.VISIBLE, free.ll_profile_bottom.visibility)
        free.tv_next.performClick()
        free.tv_save.performClick()
        assertSavedPng()

        // Empties the folder so that the paid part's file counts include only its own saves.
        pictures().listFiles()!!.forEach { it.delete() }
        val paid = open(isPro = true)
        // With 99 coins the confirmed save writes nothing; with 100 coins, set below, it writes a
        // PNG.
        CoinUtils.saveCoins(paid, paid.getString(R.string.gold_coins), 99)
        paid.tv_save.performClick()
        // Read from the shadow application because the activity creates the charge popup only when
        // Save is pressed.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.tv_pop_button).performClick()
        // A refused save shows nothing to wait for, so the check sleeps and idles before counting
        // files.
        Thread.sleep(200)
        idle()
        assertEquals(0, pictures().listFiles()!!.size)
        CoinUtils.saveCoins(paid, paid.getString(R.string.gold_coins), 100)
        paid.tv_save.performClick()
        popup.contentView.findViewById<View>(R.id.tv_pop_button).performClick()
        assertSavedPng()
    }
}
