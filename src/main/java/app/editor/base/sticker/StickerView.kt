/*
 * A FrameLayout that paints its stickers over its children in insertion order, so a later sticker
 * covers an earlier one. It can also render itself, stickers included, into a bitmap for saving.
 */
package app.editor.base.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

/** Something drawn over a StickerView's children, at the place the view gives it. */
abstract class Sticker {
    var x = 0f
    var y = 0f
    var width = 0
    var height = 0

    abstract fun draw(canvas: Canvas)
}

/**
 * Holds the photo and the template as children and draws its stickers over them; the sticker
 * added last is the current one.
 */
class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val stickers = ArrayList<Sticker>()
    private var currentSticker: Sticker? = null

    fun getCurrentSticker() = currentSticker

    fun addSticker(sticker: Sticker) {
        // Centres the sticker in the view's current size; for example, a 48 px sticker in a 1080
        // px wide view gets x = (1080 - 48) / 2 = 516. Before layout the width is 0, so x comes
        // out negative.
        sticker.x = (width - sticker.width) / 2f
        sticker.y = (height - sticker.height) / 2f
        stickers.add(sticker)
        currentSticker = sticker
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the stickers land on top of the photo and the template.
        super.dispatchDraw(canvas)
        stickers.forEach { it.draw(canvas) }
    }

    /** The view as it shows, stickers included; it must be laid out. */
    fun createBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }
}
