/*
 * Walks the launched activity's decor view depth first and prints the non-blank text of each
 * TextView in child order. It makes no assertions, so it fails only if the launch fails.
 */
package com.valdenix.postmore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start under Robolectric, its host here (`mvn -q test -Dtest=StartApp`, left out of
 * the test run): launches the activity of the manifest's launch intent and prints the texts its
 * screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    /**
     * Buttons and edit texts are TextViews too, so their texts print; views that are neither
     * TextView nor ViewGroup contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        println("${activity.javaClass.simpleName} shows:")
        texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println("  $it") }
    }
}
