package com.raltetia.core.ui

/** A screen's state: still loading, shown with its data, or failed. */
sealed class BaseViewState<out T> {
    data object Loading : BaseViewState<Nothing>()
    data class Success<out T>(val data: T) : BaseViewState<T>()
    data class Error(val throwable: Throwable) : BaseViewState<Nothing>()
}
