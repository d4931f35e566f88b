/*
 * Runs the start screen from the launcher intent with storage permission granted and answers the
 * pick and crop requests by hand. It then checks that the grid rows open the template and profile
 * editors with the photo path, the template id and the paid flag.
 */
package com.valdenix.postmore

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Answers the gallery pick and the crop as the user and the crop app would. */
    private fun pickPhoto(activity: MainActivity): String {
        val shadow = shadowOf(activity)
        // The pick must be the next activity started for a result; answering it with a content uri
        // makes MainActivity start the crop.
        val pick = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        val crop = shadow.nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // The crop's output extra names the file the crop app would write; since no crop app runs,
        // a 44 by 44 JPEG is written there directly.
        val output = crop.intent.getParcelableExtra<Uri>("output")!!.path!!
        FileOutputStream(output).use { Bitmap.createBitmap(44, 44, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        // Lets posted work run, so that onCropComplete has set the adapter.
        shadowOf(Looper.getMainLooper()).idle()
        return output
    }

    private fun tapRow(activity: MainActivity, position: Int): Intent {
        Editors.tap(activity, R.id.recycler_main, position, R.id.iv_tem)
        // A row tap starts the editor without asking for a result, so nextStartedActivity picks up
        // its intent.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun launcherPicksPhotoAndOpensEditors() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        activity.tv_template.performClick()
        val path = pickPhoto(activity)
        assertTrue(File(path).length() > 0)
        assertEquals(6, activity.recycler_main.adapter!!.itemCount)
        val edit = tapRow(activity, 2)
        assertEquals(TemEditActivity::class.java.name, edit.component!!.className)
        // Row 2 carries the third template id, temp_03, and that template is flagged as paid.
        assertEquals(R.mipmap.temp_03, edit.getIntExtra("data", 0))
        assertTrue(edit.getBooleanExtra("isPro", false))
        assertEquals(path, edit.getStringExtra("path"))

        activity.tv_profile.performClick()
        pickPhoto(activity)
        // Profile mode switches the same grid to LayoutList's 24 rows.
        assertEquals(24, activity.recycler_main.adapter!!.itemCount)
        val profile = tapRow(activity, 0)
        assertEquals(ProfileEditActivity::class.java.name, profile.component!!.className)
        assertEquals(R.mipmap.block_list1, profile.getIntExtra("data", 0))
    }
}
