/*
 * A sticker that shows a drawable at its intrinsic size; a null drawable gives a 0 by 0 sticker
 * that draws nothing.
 */
package app.editor.base.sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class DrawableSticker(val drawable: Drawable?) : Sticker() {

    init {
        width = drawable?.intrinsicWidth ?: 0
        height = drawable?.intrinsicHeight ?: 0
    }

    override fun draw(canvas: Canvas) {
        drawable?.setBounds(x.toInt(), y.toInt(), x.toInt() + width, y.toInt() + height)
        drawable?.draw(canvas)
    }
}
