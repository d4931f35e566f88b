/*
 * Fades an activity window from its current alpha to a target value by animating the window's
 * layout parameters frame by frame.
 */
package app.photo

import android.animation.ValueAnimator
import android.app.Activity
import android.view.Window
import android.view.WindowManager

object WindowAlphaAnimator {
    /**
     * Each frame writes the animated value into the shared attributes object and reassigns it to
     * the window, which applies the change.
     */
    private class AlphaUpdateListener(private val attributes: WindowManager.LayoutParams, private val window: Window) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            attributes.alpha = animation.animatedValue as Float
            window.attributes = attributes
        }
    }

    /**
     * Starts from the window's present alpha and runs with the animator's default duration.
     */
    fun setWindowAlpha(activity: Activity, finalAlpha: Float) {
        val window = activity.window
        val attributes = window.attributes
        val valueAnimator = ValueAnimator.ofFloat(attributes.alpha, finalAlpha)
        valueAnimator.addUpdateListener(AlphaUpdateListener(attributes, window))
        valueAnimator.start()
    }
}
