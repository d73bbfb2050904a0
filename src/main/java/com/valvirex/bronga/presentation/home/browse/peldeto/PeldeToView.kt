/*
 * A WebView that reaches the hosting activity and the shared home view model through a holder
 * built from its own context. It also keeps a progress animation view and a page-loaded flag, both
 * set by callers.
 */
package com.valvirex.bronga.presentation.home.browse.peldeto

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import app.ui.widget.AppConfig
import com.valvirex.bronga.presentation.shared.HomeSharedViewModel
import app.home.shared.SharedViewModelHolder

class PeldeToView(context: Context, attributeSet: AttributeSet) :
    WebView(context, attributeSet) {

    private val viewModelHost = SharedViewModelHolder(context)
    private val appContainer by lazy { AppConfig.getInstance(context) }
    private var progressView: LottieAnimationView? = null
    /**
     * Public flag that callers read and write; nothing in this class sets it.
     */
    var pageLoaded = false

    fun getActivity(): FragmentActivity = viewModelHost.activity

    fun getViewModel(): HomeSharedViewModel = viewModelHost.viewModel

    /**
     * Replaces the model held by the holder, so later getViewModel calls return this one.
     */
    fun setViewModel(model: HomeSharedViewModel) {
        viewModelHost.viewModel = model
    }

    fun setProgressView(progressView: LottieAnimationView) {
        this.progressView = progressView
    }

}
