package delegates

import android.view.ViewGroup

/** A screen with a loading overlay: [initLoader] names it, then it is shown and hidden. */
interface LoaderHost {
    fun initLoader(loaderLayout: ViewGroup)
    fun showLoading()
    fun hideLoading()
}
