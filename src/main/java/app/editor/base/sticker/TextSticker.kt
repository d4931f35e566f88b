/*
 * A sticker that draws one line of text with its own TextPaint, black and 24sp by default.
 */
package app.editor.base.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue

class TextSticker(context: Context) : Sticker() {

    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var text = ""

    init {
        paint.color = Color.BLACK
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, context.resources.displayMetrics)
    }

    fun getText() = text

    fun setText(text: String) {
        this.text = text
    }

    fun setTextColor(color: Int) {
        paint.color = color
    }

    fun setTypeface(typeface: Typeface) {
        paint.typeface = typeface
    }

    /** Measures the text again after a change. */
    fun update() {
        // The setters do not resize the sticker, so width and height keep their old values until
        // this runs.
        width = paint.measureText(text).toInt()
        // Ascent is negative, so descent minus ascent is the full line height.
        height = (paint.descent() - paint.ascent()).toInt()
    }

    override fun draw(canvas: Canvas) {
        // drawText takes a baseline, so subtracting the negative ascent puts the top of the text
        // at y.
        canvas.drawText(text, x, y - paint.ascent(), paint)
    }
}
