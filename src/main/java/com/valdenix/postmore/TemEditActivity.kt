/*
 * Lets the user edit a photo placed under a template overlay, with filter, template and text tabs
 * that each load a panel fragment, which reports choices back through the EditorListener
 * callbacks. Picked colours, fonts and filters go to the photo view, the background view or the
 * currently selected text sticker. Editing has two stages: tv_next hides the bottom bar and shows
 * tv_save, and back returns from that stage before it finishes the activity. Saving renders
 * sticker_view to a bitmap and hands it to permissionsUtils, which needs this activity's
 * permission and activity results passed on to it. For paid items, a popup decides whether saving
 * goes ahead.
 */
package com.valdenix.postmore

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import app.adapter.EditorListener
import app.data2.FilterItem
import app.data2.LayoutList
import app.editor.panel.BaseEditFragment
import app.editor.panel.FilterFragment
import app.editor.panel.TemplateFragment
import app.editor.panel.TextStyleFragment
import app.editor.base.sticker.TextSticker
import app.photo.CoinUtils
import app.photo.KeyboardUtils
import app.photo.PermissionsUtils
import kotlinx.android.synthetic.main.activity_template_edit.*

class TemEditActivity : AppCompatActivity(), EditorListener
    , RadioGroup.OnCheckedChangeListener, PermissionsUtils.CallBackPath{
    // Set in onCreate from the "path" extra and loaded into the photo view by Glide.
    lateinit var path: String
    // Starts from the launch intent, but onItemSelected overwrites it, so the paid check on save
    // follows the last template chosen.
    var isPro = false
    // Drawable shown over the photo; the default is used when the intent has no "data" extra.
    var templateResId = R.mipmap.temp_01
    lateinit var permissionsUtils: PermissionsUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_template_edit)
        // The string template turns a missing extra into the text "null", so path is never null
        // here.
        path = "${intent.getStringExtra("path")}"
        isPro = intent.getBooleanExtra("isPro", false)
        templateResId = intent.getIntExtra("data", R.mipmap.temp_01)

        permissionsUtils = PermissionsUtils.newPermissionsUtils(this)
        val popWindow = ChargePopWindow(this)
        Glide.with(this).load(path).into(iv_photo)

        iv_tem.setImageResource(templateResId)
        rg_tem.setOnCheckedChangeListener(this)
        // Checking the filter tab fires onCheckedChanged, which loads the first panel fragment.
        rb_filter.isChecked = true
        iv_add_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl_edit.visibility = View.VISIBLE
                KeyboardUtils.showKeyboard(edit_text)
            }

        })
        iv_et_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KeyboardUtils.hideKeyboard(edit_text)
                edit_text.setText("")
                rl_edit.visibility = View.GONE
            }

        })
        iv_et_done.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KeyboardUtils.hideKeyboard(edit_text)
                val sticker = TextSticker(this@TemEditActivity)
                sticker.setText(edit_text.text.toString())
                sticker.update()
                sticker_view.addSticker(sticker)
                edit_text.setText("")
                rl_edit.visibility = View.GONE
            }

        })
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A visible tv_save means the save stage is showing, so back returns to editing
                // instead of closing.
                if (tv_save.visibility == View.VISIBLE) {
                    ll_tem_bottom.visibility = View.VISIBLE
                    tv_save.visibility = View.GONE
                    tv_next.visibility = View.VISIBLE
                } else {
                    finish()
                }
            }

        })
        tv_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tv_next.visibility = View.GONE
                ll_tem_bottom.visibility = View.GONE
                tv_save.visibility = View.VISIBLE
            }

        })
        tv_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isProItem()) {
                    // Paid templates only save when the stored coin balance is high enough
                    popWindow.setHintText("Because you are using a paid item, 50coins will be charged when saving")
                    // The balance is read when tv_save is clicked, not when the popup button is
                    // pressed. With no stored value the default 200 passes the 100 check, so the
                    // popup button saves; with a stored 80 it gets the no-op listener.
                    popWindow.setButtonClickListener(
                        if (CoinUtils.getCoins(this@TemEditActivity, getString(R.string.gold_coins), 200)
                            >= 100
                        )
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var bitmap = sticker_view.createBitmap()
                                    permissionsUtils.saveBitmap(bitmap)
                                }

                            }
                        else NoOpClickListener
                    )
                    popWindow.showPopup()
                } else {
                    // Free items save straight away with no popup.
                    var bitmap = sticker_view.createBitmap()
                    permissionsUtils.saveBitmap(bitmap)
                }
            }


        })
    }

    fun isProItem(): Boolean {
        return isPro
    }

    // Swaps the overlay image and takes its paid flag from the chosen item.
    override fun onItemSelected(data: LayoutList.LayoutItem) {
        iv_tem.setImageResource(data.layoutId)
        isPro = data.flagged
    }

    override fun onStickerSelected(drawableId: Int) {
    }

    // color must be a string Color.parseColor accepts, such as "#FF0000". On the template tab it
    // tints the background view; otherwise it recolours the selected sticker.
    override fun onColorSelected(color: String) {
        if (rb_tem.isChecked) {
            iv_color_bg.visibility = View.VISIBLE
            iv_color_bg.setBackgroundColor(Color.parseColor(color))
        } else {
            // Returns without change when no sticker is selected.
            val textSticker: TextSticker = sticker_view.getCurrentSticker() as TextSticker? ?: return
            textSticker.setTextColor(Color.parseColor(color))
            textSticker.update()
            sticker_view.invalidate()
        }
    }

    override fun onFontSelected(font: String) {
        val textSticker: TextSticker = sticker_view.getCurrentSticker() as TextSticker? ?: return
        // font is a file name under the assets "fonts/" folder.
        textSticker.setTypeface(Typeface.createFromAsset(assets, "fonts/$font"))
        textSticker.update()
        sticker_view.invalidate()
    }

    override fun onCropComplete(path: String) {

    }

    // Each filter replaces the previous one on the photo view, so filters do not stack.
    override fun onFilterSelected(bean: FilterItem) {
        val colorMatrix = ColorMatrix()
        colorMatrix.set(bean.matrix)
        val colorFilter = ColorMatrixColorFilter(colorMatrix)
        iv_photo.setColorFilter(colorFilter)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    // The add-text button is hidden first and shown again only for the text tab; an unknown id
    // returns after hiding it.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        iv_add_text.visibility = View.GONE
        var ft: FragmentTransaction = when (checkedId) {
            R.id.rb_filter -> supportFragmentManager.beginTransaction()
            R.id.rb_tem -> supportFragmentManager.beginTransaction()
            R.id.rb_text -> {
                iv_add_text.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction()
            }
            else -> return
        }
        // The else branch cannot be reached, because the first when has already returned for
        // unknown ids.
        var fg: BaseEditFragment = when (checkedId) {
            R.id.rb_filter -> FilterFragment()
            R.id.rb_tem -> TemplateFragment()
            R.id.rb_text -> TextStyleFragment()
            else -> return
        }
        // replace removes the previous panel fragment, so only one panel sits in the container.
        ft.replace(R.id.fl_fragment_container, fg)
        ft.commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so permissionsUtils can carry on with a save that was waiting for
        // permission.
        permissionsUtils.onPermissionResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results of activities that permissionsUtils started.
        permissionsUtils.onActivityResult(requestCode, resultCode, data)
    }

}

/**
 * No-op click listener that does nothing when clicked.
 */
private val NoOpClickListener = View.OnClickListener { }
