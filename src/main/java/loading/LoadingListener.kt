package loading

/** A screen part that can show a loading indicator while its content loads. */
interface LoadingListener {
    fun show()

    fun hide()

    /** Drops the indicator from the layout it was attached to. */
    fun release()

    fun showLoading() = show()

    fun hideLoading() = hide()

    /** Puts the indicator into [viewGroup]; a listener that draws its own indicator keeps it. */
    fun attachLoadingView(viewGroup: android.view.ViewGroup) {}
}
