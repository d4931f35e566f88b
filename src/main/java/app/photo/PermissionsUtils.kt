/*
 * Wraps an Activity host to save rendered views or bitmaps as PNG files and to run a gallery pick
 * followed by a crop. The host must implement CallBackPath, which receives status messages and the
 * final cropped file path. The host must also forward its activity results and permission results
 * to onActivityResult and onPermissionResult, because the flow moves forward by request codes.
 * Permission code 1 opens the gallery, result 3 starts a crop, and result 5 reports the crop path.
 * After release, any method that reaches the host through a non-null assertion throws.
 */
package app.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

class PermissionsUtils private constructor(mContext: Activity) {

    companion object Factory {
        fun newPermissionsUtils(mContext: Activity): PermissionsUtils {
            return PermissionsUtils(mContext)
        }

    }

    interface CallBackPath {
        fun showMessage(message: String)
        fun onCropComplete(path: String)
    }

    private lateinit var view: View
    /**
     * The cast runs at construction, so passing an Activity that does not implement CallBackPath
     * throws ClassCastException right away.
     */
    private var callback: CallBackPath? = mContext as CallBackPath
    private val tempFile: File = File(mContext.getExternalFilesDir("")!!.absolutePath + "A" + ".jpg")
    private lateinit var uri: Uri
    private var cacheDir = mContext.getExternalFilesDir("")!!.absolutePath
    /**
     * Album saves go to a "T08" subfolder of the shared public Pictures directory. saveViewToPath
     * compares its path argument with this string and with filesDir to decide how to report the
     * save.
     */
    private var pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + File.separator + "T08"
    private var filesDir = mContext.getExternalFilesDir("")!!.absolutePath
    private lateinit var cropPath: String
    private var activity: Activity? = mContext
    /**
     * Set by pickImage and read later by startCrop, so the shape chosen at pick time survives the
     * round trip through the gallery.
     */
    private var squareCrop = true

    /**
     * Dropping both references lets the host be collected. Any later call that reaches activity!!
     * or callback!! throws NullPointerException.
     */
    fun release() {
        try {
            activity = null
            callback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Renders the view at its current laid-out size, so a view with zero width or height makes
     * createBitmap throw.
     */
    fun viewToBitmap(view: View): Bitmap {
        val bitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The fill colour has zero alpha, so areas the view does not paint stay transparent in the
        // saved PNG.
        canvas.drawColor(Color.parseColor("#00FFB2BA"))
        view.draw(canvas)
        return bitmap
    }

    /**
     * Cuts the bitmap into a row-major grid, where index i * xPiece + j holds row i, column j.
     * Sizes use integer division, so a 1000 x 900 bitmap split 3 x 3 gives 333 x 300 pieces and
     * leaves out the last pixel column. A zero piece count throws ArithmeticException.
     */
    fun splitBitmap(bitmap: Bitmap, xPiece: Int, yPiece: Int): MutableList<Bitmap>? {
        val pieces: MutableList<Bitmap> = ArrayList(xPiece * yPiece)
        val width = bitmap.width
        val height = bitmap.height
        val pieceWidth = width / xPiece
        val pieceHeight = height / yPiece
        for (i in 0 until yPiece) {
            for (j in 0 until xPiece) {
                val xValue = pieceWidth * j
                val yValue = pieceHeight * i
                val piece: Bitmap = Bitmap.createBitmap(bitmap, xValue, yValue, pieceWidth, pieceHeight)
                pieces.add(piece)
            }
        }


        return pieces
    }

    /**
     * Returns at once. The write runs on the IO dispatcher, and the outcome reaches callback on
     * the main thread. Files are named by the current time in milliseconds, split pieces followed by
     * their index.
     */
    fun saveBitmap(bitmap: Bitmap, split: Boolean? = false) {
        var out: FileOutputStream? = null
        try {
            // The work runs in GlobalScope on the IO dispatcher, so it is not cancelled along with
            // the host and can still be running after release.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        val folder = File(pictureDir)
                        if (!folder.exists()) {
                            folder.mkdir()
                        }
                        // split defaults to false. A null argument throws here, and the catch
                        // below reports it as a failed save.
                        if (split!!) {
                            val pics = splitBitmap(bitmap, xPiece = 3, yPiece = 3)!!
                            for ((index, b) in pics.withIndex()) {
                                // The clock is read again for each piece, so the nine files can
                                // carry different time prefixes, but their index suffixes keep
                                // them apart.
                                val fileName = Calendar.getInstance().timeInMillis.toString() + "_" + index + ".png"
                                val file = File(folder, fileName)
                                out = FileOutputStream(file)
                                b.compress(Bitmap.CompressFormat.PNG, 90, out)
                                out!!.flush()
                                out!!.close()
                            }
                        } else {
                            val fileName = Calendar.getInstance().timeInMillis.toString() + ".png"
                            val file = File(folder, fileName)
                            out = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                            out!!.flush()
                            out!!.close()
                        }
                        // The scan broadcast targets the whole folder so the gallery indexes the
                        // new files.
                        activity!!.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(folder)))

                        // showMessage is posted to the main dispatcher so the host receives it on
                        // the UI thread rather than the IO thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            callback!!.showMessage("Your photo is saved in" + pictureDir)
                        }
                    } else {
                        throw Exception("Failed to create file!")
                    }
                    out!!.flush()
                    out!!.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        callback!!.showMessage("Save failed, try again.")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                callback!!.showMessage("Save failed, try again.")
            }
        }
    }

    /**
     * Launches the system crop action on the given image and directs its output to a new
     * timestamped JPEG. The path is kept in cropPath so request code 5 can report it.
     */
    private fun startCrop(uri: Uri) {
        val cropIntent = Intent("com.android.camera.action.CROP")
        cropIntent.setDataAndType(uri, "image/*")
        cropIntent.putExtra("crop", "true")
        var outputX = 440
        var outputY = 800
        // Square crops request a 1:1 aspect at 440 x 440, with a near-1:1 ratio on one
        // manufacturer's devices. Otherwise the crop is 9:16 at 450 x 800.
        if (squareCrop) {
            if (Build.MANUFACTURER == "HUAWEI") {
                cropIntent.putExtra("aspectX", 9999)
                cropIntent.putExtra("aspectY", 9998)
            } else {
                cropIntent.putExtra("aspectX", 1)
                cropIntent.putExtra("aspectY", 1)
            }
            outputX = 440
            outputY = 440
        } else {
            cropIntent.putExtra("aspectX", 9)
            cropIntent.putExtra("aspectY", 16)
            outputX = 450
            outputY = 800
        }
        cropIntent.putExtra("outputX", outputX)
        cropIntent.putExtra("outputY", outputY)
        // With return-data false, the crop app writes to the output URI instead of returning the
        // bitmap inside the result Intent.
        cropIntent.putExtra("return-data", false)
        val file = File(cacheDir + Calendar.getInstance().timeInMillis + ".jpg")
        cropPath = file.toString()
        val cropUri = Uri.fromFile(file)
        cropIntent.putExtra("output", cropUri)
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        activity!!.startActivityForResult(cropIntent, 5)
    }

    /**
     * Unlike saveBitmap, this writes synchronously on the calling thread and calls the callback
     * directly.
     */
    fun saveViewToPath(view: View, path: String) {
        val bitmap = viewToBitmap(view)
        try {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                if (!File(path).exists()) {
                    File(path).mkdir()
                }
                val folder = File(path)
                val fileName = Calendar.getInstance().timeInMillis.toString() + ".png"
                val file = File(folder, fileName)
                val out = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                // save inner cache, don't show in album
                if (path == filesDir) {
                    callback!!.showMessage("Your photo is saved in" + path)
                } else if (path == pictureDir) {
                    // Only album saves are scanned, so only they appear in the gallery. This call
                    // scans the single file rather than the folder.
                    activity!!.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                    callback!!.showMessage("Your photo is saved in" + path)
                }
                out.flush()
                out.close()
            } else {
                throw Exception("Failed to create file!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback!!.showMessage("Save failed, try again.")
        }
        view.destroyDrawingCache()
    }

    /**
     * choose a picture from system gallery.
     * crop and compress the picture
     */
    fun pickImage(square: Boolean? = true) {//To pick from system gallery.
        // A null argument throws before any permission check. Below API 23 nothing further
        // happens. Without the permission, the request uses code 1, which onPermissionResult
        // answers by opening the gallery.
        squareCrop = square!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasWriteStoragePermission = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            } else {
                openGallery()
            }
        }
    }

    /**
     * The picked image comes back through onActivityResult with request code 3.
     */
    fun openGallery() {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_PICK
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            activity!!.startActivityForResult(intent, 3)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Error, please try again.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Request code 3 is a gallery pick, whose data URI is then cropped. Code 4 crops the stored
     * uri. Code 5 is the finished crop, reported with the path saved by startCrop. Results other
     * than RESULT_OK are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK pick that lacks an Intent or a data URI throws NullPointerException
                // here.
                val dataUri: Uri = data!!.data!!
                startCrop(dataUri)
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                if (Build.VERSION.SDK_INT >= 24) {
                    tempFile.toString()
                } else {
                    uri.encodedPath
                }
                startCrop(uri)
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                callback!!.onCropComplete(cropPath)
            }
        }
    }

    /**
     * Reads only the first grant result, which matches single-permission requests. Code 0 saves
     * the stored view to the album, and code 1 continues to the gallery.
     */
    fun onPermissionResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveViewToPath(view, pictureDir)
            } else {
                callback!!.showMessage("Image can't save due to no photo album access permission.")
            }
        } else if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery()
            }
        }
    }
}
