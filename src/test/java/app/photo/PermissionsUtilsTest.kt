/*
 * Robolectric checks of PermissionsUtils on a started MainActivity: splitting a bitmap into grid
 * pieces, saving pieces or a view as image files along with the reported message, and storing text
 * through PrefsHelper.
 */
package app.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.view.View
import app.data.PrefsHelper
import com.valdenix.postmore.Editors.awaitMessage
import com.valdenix.postmore.Editors.pictures
import com.valdenix.postmore.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PermissionsUtilsTest {

    private fun decode(file: File) = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val utils = PermissionsUtils.newPermissionsUtils(activity)

    @Test
    fun splitsRowByRowAndSavesPieces() {
        val bitmap = Bitmap.createBitmap(1000, 900, Bitmap.Config.ARGB_8888)
        // Marks each piece's top-left pixel with its row in red and its column in green; for
        // example, row 1, column 2 paints (666, 300) as rgb(1, 2, 9).
        for (row in 0..2) for (column in 0..2) bitmap.setPixel(333 * column, 300 * row, Color.rgb(row, column, 9))
        val pieces = utils.splitBitmap(bitmap, 3, 3)!!
        assertEquals(9, pieces.size)
        pieces.forEachIndexed { index, piece ->
            assertEquals(333 to 300, piece.width to piece.height)
            // Index i holds row i / 3 and column i % 3, which shows the pieces come row by row.
            assertEquals(Color.rgb(index / 3, index % 3, 9), piece.getPixel(0, 0))
        }

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        pictures().parentFile!!.mkdirs()
        // A 30 by 30 image saved with true comes out as nine files, each 10 pixels wide, as the
        // checks below show.
        utils.saveBitmap(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888), true)
        assertEquals("Your photo is saved in" + pictures().path, awaitMessage())
        val saved = pictures().listFiles()!!
        assertEquals(9, saved.size)
        saved.forEach { assertEquals(10, decode(it).width) }

        // With unmounted storage the save fails and reports the failure text instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        utils.saveBitmap(bitmap, true)
        assertEquals("Save failed, try again.", awaitMessage())
    }

    @Test
    fun savesViewToFilesFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val view = View(activity)
        view.setBackgroundColor(Color.RED)
        view.layout(0, 0, 30, 20)
        val path = activity.getExternalFilesDir("")!!.absolutePath
        // The view must be laid out before it can be drawn; its centre pixel (15, 10) is read back
        // from the single PNG written.
        utils.saveViewToPath(view, path)
        assertEquals("Your photo is saved in$path", awaitMessage())
        val png = File(path).listFiles { file -> file.name.endsWith(".png") }!!.single()
        assertEquals(Color.RED, decode(png).getPixel(15, 10))
    }

    @Test
    fun prefsGiveBackStoredTextOrDefault() {
        PrefsHelper.putPref(activity, "name", "Ada")
        assertEquals("Ada", PrefsHelper.getPref(activity, "name", "none"))
        assertEquals("none", PrefsHelper.getPref(activity, "never", "none"))
    }
}
