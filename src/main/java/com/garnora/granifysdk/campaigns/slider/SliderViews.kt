/*
 * Gives named access to the slider layout's close button, constraint layout and web view. Each
 * getter calls findViewById on every access instead of caching the view.
 */
package com.garnora.granifysdk.campaigns.slider

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.garnora.granifysdk.R
import com.garnora.granifysdk.campaigns.webview.CampaignWebView

class SliderViews(private val inflatedView: View) {
    val closeButton: ImageButton
        get() = inflatedView.findViewById(R.id.beltatoSliderCloseButton)

    val constraintLayout: ConstraintLayout
        get() = inflatedView.findViewById(R.id.beltatoSliderConstraintLayout)

    val webView: CampaignWebView
        get() = inflatedView.findViewById(R.id.beltatoSliderWebView)
}
