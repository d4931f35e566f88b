/*
 * Steps the editor checks share. They write a 40 by 40 PNG into the cache, launch an editor with
 * the data, isPro and path extras, tap rows of its lists, and poll for the toast that a background
 * save shows.
 */
package com.valdenix.postmore

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Steps the editor tests share: open an editor as TemplateEditAdapter does, tap list rows, await saves. */
object Editors {

    /**
     * Runs the main-looper tasks due within 500 ms of fake time, so posted work and short delays
     * settle.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Folder under the public Pictures directory where the checks look for saved files.
     */
    fun pictures() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "T08")

    fun <T : Activity> launch(activity: Class<T>, data: Int, isPro: Boolean): T {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Marks external storage as mounted and creates Pictures, so that the editor's save has a
        // place to write.
        pictures().parentFile!!.mkdirs()
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), activity)
            .putExtra("data", data).putExtra("isPro", isPro).putExtra("path", photo.path)
        return Robolectric.buildActivity(activity, intent).setup().get().also { idle() }
    }

    fun row(activity: Activity, list: Int, position: Int): View {
        idle()
        // Idles first so the RecyclerView has laid out and bound the row; a row with no holder
        // fails here on the non-null assertion.
        return activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun tap(activity: Activity, list: Int, position: Int, view: Int) {
        row(activity, list, position).findViewById<View>(view).performClick()
        idle()
    }

    /** The next message of a save, which reports from the IO dispatcher. */
    fun awaitMessage(): String {
        // Up to 200 rounds of idling plus a 25 ms real sleep, about 5 s of wall time, because the
        // toast is posted from another thread.
        repeat(200) {
            idle()
            ShadowToast.getTextOfLatestToast()?.let {
                // Reset so the next call waits for a new toast instead of returning this one
                // again.
                ShadowToast.reset()
                return it
            }
            Thread.sleep(25)
        }
        throw AssertionError("no message")
    }

    /** A free save writes one PNG into the pictures folder and says where. */
    fun assertSavedPng() {
        assertEquals("Your photo is saved in" + pictures().path, awaitMessage())
        val files = pictures().listFiles()!!
        assertEquals(1, files.size)
        // Checks that the file starts with the first four bytes of the PNG signature.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), files[0].readBytes().copyOf(4))
    }
}
