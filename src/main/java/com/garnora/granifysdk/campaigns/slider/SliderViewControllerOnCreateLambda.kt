/*
 * Runs the slider dialog's onCreate steps as a callable. It logs, runs the fragment's own
 * onCreate, then either loads its state from the arguments or dismisses itself. On a fresh
 * creation with no saved state, every controller field is read from the fragment arguments and the
 * frameless dialog style is set. When the activity is restoring state, the slider is dismissed
 * instead of being rebuilt.
 */
package com.garnora.granifysdk.campaigns.slider

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSizes
import com.garnora.granifysdk.config.CloseButtonStyle
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.PageType

internal class SliderViewControllerOnCreateLambda(
    private val controller: SliderViewController,
    private val savedInstanceState: Bundle?
) : () -> Unit {
    override fun invoke() {
        invoke2()
    }

    fun invoke2() {
        Logger.write(OnCreateStartedMessage(), Level.DEBUG)
        // The fragment's own onCreate runs before any argument is read.
        controller.callSuperOnCreate(savedInstanceState)
        if (savedInstanceState == null) {
            controller.assetURL = controller.arguments?.getString("assetURL")
            controller.closeButtonStyle = (controller.arguments?.getSerializable("closeButtonStyle") as CloseButtonStyle)
            controller.safeArea = controller.arguments?.getParcelable("safeArea")
            // Missing minimum sizes fall back to a default MinimumSizes, and missing safe area
            // offsets to an empty list.
            controller.minWidgetDimensions = controller.arguments?.getParcelable<MinimumSizes>("minWidgetDimensions") ?: MinimumSizes()
            controller.offerId = controller.arguments?.getString("offerId")
            controller.pageType = (controller.arguments?.getSerializable("initialPageType") as PageType)
            controller.configScript = controller.arguments?.getString("configScript")
            controller.safeAreaOffsets = controller.arguments?.getParcelableArrayList<SafeAreaOffsets>(
                "safeAreaOffsets"
            ) ?: arrayListOf()
            controller.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
            Logger.write(OnCreateCompletedMessage(), Level.DEBUG)
            return
        }
        Logger.write("Slider: Already created, activity is restoring state", Level.DEBUG)
        // If dismissing throws IllegalStateException, the error is logged at debug level and the
        // method returns normally.
        try {
            controller.dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Logger.write(OnCreateDismissErrorMessage(e), Level.DEBUG)
        }
    }
}
