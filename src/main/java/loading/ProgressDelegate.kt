package loading

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A spinning progress indicator put into a layout by attach; show and hide toggle it, release takes
 * it out again. Before attach, show and hide do nothing.
 */
class ProgressDelegate : LoadingListener {
    private var progress: ProgressBar? = null

    fun attach(viewGroup: ViewGroup) {
        release()
        progress = ProgressBar(viewGroup.context).apply {
            isIndeterminate = true
            visibility = View.GONE
            viewGroup.addView(
                this,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER),
            )
        }
    }

    override fun attachLoadingView(viewGroup: ViewGroup) = attach(viewGroup)

    fun attachLoaderView(viewGroup: ViewGroup) = attach(viewGroup)

    override fun show() {
        progress?.visibility = View.VISIBLE
    }

    override fun hide() {
        progress?.visibility = View.GONE
    }

    override fun release() {
        progress?.let { (it.parent as? ViewGroup)?.removeView(it) }
        progress = null
    }
}
