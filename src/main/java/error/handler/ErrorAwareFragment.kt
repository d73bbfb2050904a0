package error.handler

/**
 * Fragments that do not implement this are skipped by FragmentErrorCallbacks.
 */
interface ErrorAwareFragment {
    /**
     * Called once the Fragment's view is created, with the handler the Fragment should bind to.
     */
    fun bindErrorHandler(barclaysNetworkExceptionHandler: ErrorHandler)

    /**
     * Called whenever the loading state of the bound handler changes to false.
     */

    fun onLoadingFinished()
    /**
     * This method will be called once Fragment is destroyed
     */
    fun onErrorFragmentDestroyed()
}
