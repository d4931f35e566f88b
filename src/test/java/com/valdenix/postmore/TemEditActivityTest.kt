/*
 * Checks TemEditActivity opened on the first template. Filter rows tint the photo and highlight
 * themselves, template rows swap the overlay and the paid flag, and the colour mode fills the
 * background and swaps adapters. The text tab adds and styles text stickers. Next, back and save
 * are checked for free and paid items.
 */
package com.valdenix.postmore

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import app.adapter.ImageAdapter
import app.adapter.TemplateAdapter
import app.data2.FilterPresets
import app.editor.base.sticker.TextSticker
import app.photo.CoinUtils
import com.valdenix.postmore.Editors.assertSavedPng
import com.valdenix.postmore.Editors.idle
import com.valdenix.postmore.Editors.launch
import com.valdenix.postmore.Editors.pictures
import com.valdenix.postmore.Editors.row
import com.valdenix.postmore.Editors.tap
import kotlinx.android.synthetic.main.activity_template_edit.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemEditActivityTest {

    private fun open(isPro: Boolean = false) = launch(TemEditActivity::class.java, R.mipmap.temp_01, isPro)

    @Test
    fun filterTapSetsMatrixAndHighlightsRow() {
        val activity = open()
        // The filter tab is checked at launch.
        assertTrue(activity.rb_filter.isChecked)
        tap(activity, R.id.recycler_filter, 2, R.id.iv_filter)
        val shown = ColorMatrix()
        (activity.iv_photo.colorFilter as ColorMatrixColorFilter).getColorMatrix(shown)
        assertArrayEquals(FilterPresets.matrices[2], shown.array, 0f)
        // Only the tapped row shows its highlight background; the other rows keep theirs hidden.
        assertEquals(View.VISIBLE, row(activity, R.id.recycler_filter, 2).findViewById<View>(R.id.tv_name_bg).visibility)
        assertEquals(View.GONE, row(activity, R.id.recycler_filter, 1).findViewById<View>(R.id.tv_name_bg).visibility)
        tap(activity, R.id.recycler_filter, 0, R.id.iv_filter)
        // Row 0, the unchanged matrix, shows no highlight even when selected.
        assertEquals(View.GONE, row(activity, R.id.recycler_filter, 0).findViewById<View>(R.id.tv_name_bg).visibility)
    }

    @Test
    fun templateTapShowsTemplateAndColourFillsBackground() {
        val activity = open()
        // Switches the bottom list to the templates.
        activity.rb_tem.performClick()
        tap(activity, R.id.recycler_templates, 3, 2131165316)
        assertEquals(activity.getDrawable(R.mipmap.temp_04)!!.constantState, activity.iv_tem.drawable.constantState)
        assertEquals(View.VISIBLE, row(activity, R.id.recycler_templates, 3).findViewById<View>(2131165315).visibility)
        assertEquals(View.GONE, row(activity, R.id.recycler_templates, 0).findViewById<View>(2131165315).visibility)
        // The row 3 template, temp_04, is paid; row 0's is free, and tapping it clears the flag.
        assertTrue(activity.isProItem())
        tap(activity, R.id.recycler_templates, 0, 2131165316)
        assertFalse(activity.isProItem())

        // Colour mode reuses recycler_templates with an ImageAdapter, so palette row 2, #FF6272,
        // fills the background.
        activity.findViewById<View>(R.id.ll_color).performClick()
        tap(activity, R.id.recycler_templates, 2, R.id.iv_color)
        assertEquals(View.VISIBLE, activity.iv_color_bg.visibility)
        assertEquals(Color.parseColor("#FF6272"), (activity.iv_color_bg.background as ColorDrawable).color)
        assertTrue(activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_templates).adapter is ImageAdapter)
        // Cancel puts the TemplateAdapter back and shows the colour entry again.
        activity.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_templates).adapter is TemplateAdapter)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_color).visibility)
    }

    @Test
    fun textTabAddsStyledTextSticker() {
        val activity = open()
        activity.rb_text.performClick()
        // Idles so the text panel finishes showing the add-text button.
        idle()
        assertEquals(View.VISIBLE, activity.iv_add_text.visibility)
        activity.iv_add_text.performClick()
        assertEquals(View.VISIBLE, activity.rl_edit.visibility)
        activity.edit_text.setText("Hello")
        // Done turns the typed text into a sticker and hides the editing panel.
        activity.iv_et_done.performClick()
        assertEquals(View.GONE, activity.rl_edit.visibility)
        val sticker = activity.sticker_view.getCurrentSticker() as TextSticker
        assertEquals("Hello", sticker.getText())

        activity.iv_add_text.performClick()
        activity.edit_text.setText("dropped")
        // Close drops the typed text: no second sticker is added and the field is cleared.
        activity.iv_et_close.performClick()
        assertEquals(1, activity.sticker_view.stickers.size)
        assertEquals("", activity.edit_text.text.toString())

        // Colour and font taps go to the current sticker, which is the one added last.
        tap(activity, R.id.recycler_text_color, 2, R.id.iv_color)
        assertEquals(Color.parseColor("#FF6272"), sticker.paint.color)
        tap(activity, R.id.recycler_text_fonts, 1, R.id.tv_font)
        assertNotNull(sticker.paint.typeface)
        // A selected font row shows its name in black.
        assertEquals(Color.BLACK, row(activity, R.id.recycler_text_fonts, 1).findViewById<TextView>(R.id.tv_font).currentTextColor)
    }

    @Test
    fun nextBackAndFreeSave() {
        val activity = open()
        // Next hides the edit panels and shows Save; back reverses that.
        activity.tv_next.performClick()
        assertEquals(View.GONE, activity.ll_tem_bottom.visibility)
        assertEquals(View.VISIBLE, activity.tv_save.visibility)
        activity.iv_back.performClick()
        assertEquals(View.VISIBLE, activity.ll_tem_bottom.visibility)
        assertEquals(View.GONE, activity.tv_save.visibility)
        activity.tv_next.performClick()
        activity.tv_save.performClick()
        assertSavedPng()
        // The first back leaves the save step, and the second finishes the activity.
        activity.iv_back.performClick()
        activity.iv_back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paidSaveAsksAndNeedsCoins() {
        val activity = open(isPro = true)
        activity.tv_next.performClick()
        // A paid item raises the charge popup, whose hint names a 50-coin charge, and the window
        // is dimmed to half alpha while it shows.
        activity.tv_save.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals("Because you are using a paid item, 50coins will be charged when saving",
            popup.contentView.findViewById<TextView>(R.id.tv_pop_hint).text.toString())
        // Idles before reading the alpha that showPopup set.
        idle()
        assertEquals(0.5f, activity.window.attributes.alpha, 0f)
        popup.contentView.findViewById<View>(R.id.tv_pop_button).performClick()
        assertFalse(popup.isShowing)
        // The starting balance covers the charge, so the save writes a PNG and the dismissal
        // restores full alpha.
        assertSavedPng()
        assertEquals(1f, activity.window.attributes.alpha, 0f)

        // With 99 coins the popup still shows, but the save is refused, so the folder keeps its
        // one file.
        CoinUtils.saveCoins(activity, activity.getString(R.string.gold_coins), 99)
        activity.tv_save.performClick()
        popup.contentView.findViewById<View>(R.id.tv_pop_button).performClick()
        // A refusal gives no signal, so the check waits briefly and idles before counting files.
        Thread.sleep(200)
        idle()
        assertEquals(1, pictures().listFiles()!!.size)
    }
}
