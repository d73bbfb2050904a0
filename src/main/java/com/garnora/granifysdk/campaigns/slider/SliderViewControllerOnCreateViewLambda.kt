/*
 * Builds the slider's view. It inflates the layout and stores it on the controller as SliderViews
 * before positioning and the setup calls run.
 */
package com.garnora.granifysdk.campaigns.slider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garnora.granifysdk.R
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

internal class SliderViewControllerOnCreateViewLambda(
    private val inflater: LayoutInflater,
    private val container: ViewGroup?,
    private val controller: SliderViewController
) : () -> View {
    override fun invoke() : View {
        Logger.write(OnCreateViewStartedMessage(), Level.DEBUG)
        val view: View = inflater.inflate(R.layout.slider, container)
        controller._sliderViews = SliderViews(view)
        val positioning = controller.positioning()
        // Not cancelable, so a back press or an outside touch does not dismiss the dialog.
        controller.setCancelable(false)
        controller.setupClickListeners()
        controller.setButtonStyle()
        // With no positioning, layout setup and web view loading are skipped, and the view is
        // returned as inflated.
        positioning?.let {
            controller.setupLayout(it)
            controller.prepareAndLoadWebView(it)
        }
        Logger.write(OnCreateViewCompletedMessage(), Level.DEBUG)
        return view
    }
}
