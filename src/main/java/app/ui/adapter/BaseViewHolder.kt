/*
 * Wraps one row view and offers chained setters for text, typeface, image, visibility and clicks,
 * each returning the holder. Every setter finds its child through findView, which caches views by
 * id so rebinding a recycled row skips findViewById. The adapter writes position on each bind, and
 * setClickListener reads it.
 */
package app.ui.adapter

import android.graphics.Typeface
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private var views = SparseArray<View>()

    private val rootView = view
    internal var position: Int? = 0

    fun <T : View> findView(resId: Int): T? {
        var childView: T? = views.get(resId) as T?

        if (childView == null) {
            // A miss stores the lookup result even when it is null. Since get returns null either
            // way, a null entry is simply looked up again next time.
            childView = rootView.findViewById<View>(resId) as T?
            views.put(resId, childView)
        }

        return childView
    }

    fun setText(resId: Int, text: String): BaseViewHolder {
        val tvChild = findView<TextView>(resId)!!
        tvChild.text = text

        return this
    }


    fun setTypeface(resId: Int, typeface: Typeface?): BaseViewHolder {
        val tvChild = findView<TextView>(resId)!!
        tvChild.typeface = typeface
        return this
    }
    /**
     * 加载图片
     */
    fun loadImage(resId:Int,url:String?):BaseViewHolder{
        val v =findView<ImageView>(resId)!!
        // The image at url is loaded with a circle crop, so it shows as a round picture.
        Glide.with(v.context).load(url)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(v)
        return this
    }
    fun setImageResource(resId: Int, imageRes: Int): BaseViewHolder {
        val ivChild = findView<ImageView>(resId)!!
        ivChild.setImageResource(imageRes)
        return this
    }

    fun setVisibility(resId: Int, visibility: Int): BaseViewHolder {
        val view = findView<View>(resId)!!
        view.visibility = visibility
        return this
    }
    /**
     * 设置监听，this 回调
     */
    fun setClickListener(callback: ItemEventListener.ClickCallback<Any>?, vararg resIds: Int): BaseViewHolder {
        // The listener captures position and this holder when called, so call this during binding,
        // after the adapter sets position. One new listener is shared by every id passed.
        val listener = position?.let { ItemEventListener(it,this) }
        listener!!.setClickCallback(callback)
        resIds.forEach {
            val view = findView<View>(it)!!
            view.setOnClickListener(listener)
        }
        return this
    }


}
