package loading

/** A screen part that can show a loading indicator while its content loads. */
interface LoadingListener {
    fun show()

    fun hide()

    /** Drops the indicator from the layout it was attached to. */
    fun release()

    fun showLoading() = show()

    fun hideLoading() = hide()
}
