/*
 * Shows the photo named by the "path" extra with a layout drawable over it, and offers filter,
 * layout and sticker panels that report back through the EditorListener methods. Each panel
 * changes one layer. A filter sets a color matrix on iv_photo, a layout swaps iv_profile and sets
 * the pro flag, and a sticker is added to sticker_view. The next and back buttons move between an
 * editing step and a save step. On save, a pro item goes through ChargePopWindow, and anything
 * else is rendered from sticker_view and saved through permissionsUtils.
 */
package com.valdenix.postmore

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.adapter.EditorListener
import app.data2.FilterItem
import app.data2.LayoutList
import app.editor.panel.FilterFragment
import app.editor.panel.ProfileFragment
import app.editor.panel.StickerFragment
import app.editor.base.sticker.DrawableSticker
import app.photo.CoinUtils
import app.photo.PermissionsUtils
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_profile.*

class ProfileEditActivity : AppCompatActivity(), RadioGroup.OnCheckedChangeListener,
        EditorListener, PermissionsUtils.CallBackPath {

    // Set in onCreate from the "path" extra and passed to Glide, so it must not be read before
    // onCreate runs.
    lateinit var path: String
    // Starts from the "isPro" extra and is then replaced by the flag of each layout picked, so it
    // follows the latest choice.
    var pro = false
    val isPro get() = pro
    private lateinit var permissionsUtils: PermissionsUtils
    // The default drawable is also used when the "data" extra is absent.
    private var imageResId: Int = R.mipmap.pic_composite_01
    // Each button replaces whatever fragment sits in fl_fragment, so only one panel exists at a
    // time; an id not listed leaves the panel unchanged.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_filter -> {
                supportFragmentManager.beginTransaction().replace(R.id.fl_fragment, FilterFragment()).commit()
            }

            R.id.rb_sticker -> {
                supportFragmentManager.beginTransaction().replace(R.id.fl_fragment, ProfileFragment()).commit()
            }

            R.id.rb_size -> {
                val ft = supportFragmentManager.beginTransaction()
                ft.replace(R.id.fl_fragment, StickerFragment())
                ft.commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        path = "${getIntent().getStringExtra("path")}"
        pro = getIntent().getBooleanExtra("isPro",false)
        imageResId = getIntent().getIntExtra("data", R.mipmap.pic_composite_01)

        Glide.with(this)
            .load(path)
            .into(iv_photo)

        iv_profile.setImageResource(imageResId)

        // Created once and reused by every save click, which sets its hint and button listener
        // again before showing it.
        val popWindow = ChargePopWindow(this)
        permissionsUtils = PermissionsUtils.newPermissionsUtils(this)

        // The listener is attached before rb_filter is checked, so the check fires
        // onCheckedChanged and loads FilterFragment as the first panel.
        rg_profile.setOnCheckedChangeListener(this)
        rb_filter.setChecked(true)

        // Replaced by the listener set right below
        iv_back.setOnClickListener { finish() }

        // In the save step, back restores the bottom panel and the next button; in the editing
        // step, it closes the screen.
        iv_back.setOnClickListener {
            if (tv_save.getVisibility()==View.VISIBLE){
                ll_profile_bottom.setVisibility(View.VISIBLE)
                tv_save.setVisibility(View.GONE)
                tv_next.setVisibility(View.VISIBLE)
            }else{
                finish()
            }
        }
        tv_next.setOnClickListener {
            tv_next.setVisibility(View.GONE)
            ll_profile_bottom.setVisibility(View.GONE)
            tv_save.setVisibility(View.VISIBLE)
        }

        // A pro save reads the coin balance, defaulting to 200 when none is stored. With 100 or
        // more coins, for example the default 200, the popup button saves the render; below 100 it
        // does nothing.
        tv_save.setOnClickListener {
            if (isPro){
                val coins = CoinUtils.getCoins(this,getString(R.string.gold_coins),200)
                if (coins>=100){

                    popWindow.setHintText("Because you are using a paid item, 50coins will be charged when saving")
                    popWindow.setButtonClickListener(View.OnClickListener {
                        val bitmap = sticker_view.createBitmap()
                        permissionsUtils.saveBitmap(bitmap)
                    })
                }else{
                    popWindow.setHintText("Because you are using a paid item, 50coins will be charged when saving")
                    popWindow.setButtonClickListener(View.OnClickListener {

                    })
                }
                popWindow.showPopup()
            }else{
                val bitmap = sticker_view.createBitmap()
                permissionsUtils.saveBitmap(bitmap)
            }
        }

    }

     // The item's matrix must be the 4x5 float array that ColorMatrix.set takes. The filter
     // replaces any earlier one and touches only the photo, not the layout or the stickers.
     override fun onFilterSelected(bean: FilterItem) {

        val colorMatrix = ColorMatrix()
        colorMatrix.set(bean.matrix)
        val colorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
        iv_photo.colorFilter = colorMatrixColorFilter
    }

    override fun onItemSelected(data: LayoutList.LayoutItem) {
        iv_profile.setImageResource(data.layoutId)
        pro = data.flagged
    }

    // Stickers go into sticker_view, whose createBitmap output is what a save writes.
    override fun onStickerSelected(drawableId: Int) {
        var drawable = ContextCompat.getDrawable(this, drawableId)
        val newSticker = DrawableSticker(drawable)
        sticker_view.addSticker(newSticker)
    }

    override fun onFontSelected(font: String) {

    }

    override fun onColorSelected(color: String) {

    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCropComplete(path: String) {

    }
}
