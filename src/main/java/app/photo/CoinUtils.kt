package app.photo

import android.content.Context

/**
 * Every value lives in the private "CONFIG" preferences file. getCoins returns defValue when the key is
 * absent.
 */
object CoinUtils {

    fun getCoins(mContext: Context, key: String, defValue: Int): Int {
        val sharedPreferences = mContext.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
        return sharedPreferences.getInt(key, defValue)
    }

    fun saveCoins(mContext: Context, key: String, value: Int) {
        val sharedPreferences = mContext.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        // commit writes synchronously, blocking the caller until the disk write finishes.
        editor.commit()
    }
}
