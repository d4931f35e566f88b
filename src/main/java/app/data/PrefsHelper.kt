/*
 * Reads and writes string values in the shared preferences file named sp.
 */
package app.data

import android.annotation.SuppressLint
import android.content.Context

object PrefsHelper {

    fun getPref(context: Context, key: String, defValue: String) =
        context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString(key, defValue)!!

    @SuppressLint("WrongConstant")
    fun putPref(context: Context, key: String, value: String) {
        val editor = context.getSharedPreferences(
            "sp", Context.MODE_APPEND
        ).edit()
        editor.putString(key, value)
        // commit writes synchronously, and its success result is ignored.
        editor.commit()
    }

}
