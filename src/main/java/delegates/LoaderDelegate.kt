package delegates

import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/** Shows and hides the loader layout given to [initLoader]; the layout is held weakly. */
class LoaderDelegate : LoaderHost {

    private var loader = WeakReference<ViewGroup>(null)

    override fun initLoader(loaderLayout: ViewGroup) {
        loader = WeakReference(loaderLayout)
        loaderLayout.visibility = View.GONE
    }

    override fun showLoading() {
        loader.get()?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loader.get()?.visibility = View.GONE
    }
}
