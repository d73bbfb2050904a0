package loadingstate

/** A screen told when the work it waits on starts or ends. */
interface LoadingStateListener {
    fun onLoadingChanged(isLoading: Boolean)
}
