/*
 * Gives editor panels a shared base: onCreateView inflates a wrapper layout and puts the
 * subclass's getLayoutId layout inside its base_fl frame. onActivityCreated then casts the host
 * activity to EditorListener and calls setupViews, so subclasses find both the inflated view and
 * editCallback ready.
 */
package app.editor.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.adapter.EditorListener
import com.valdenix.postmore.R

abstract class BaseEditFragment : Fragment() {

    lateinit var editCallback: EditorListener
    lateinit var rootView: View

    abstract fun getLayoutId(): Int
    abstract fun setupViews()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException if the host activity does not implement EditorListener, and
        // fails on null if the fragment is detached.
        editCallback = activity!! as EditorListener
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = View.inflate(context, R.layout.fragment_base, null)
        // The panel's own layout is inflated into the shared base container
        View.inflate(
            context,
            getLayoutId(),
            rootView.findViewById<View>(R.id.base_fl) as FrameLayout
        )
        return rootView
    }
}
