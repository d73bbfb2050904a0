/*
 * Shows one campaign's web view in a borderless dialog that does not dim the page, sized and
 * anchored by a SliderPositioning. newInstance stores its inputs in the fragment's arguments, and
 * onCreate and onCreateView hand their work to separate lambda classes. positioning() builds a
 * SliderPositioningFactory from the display metrics, safe area, matching offsets and page type. It
 * keeps the result in currentPositioning, which onStart and layoutType read. Scripts sent before
 * the page has loaded wait in pendingScripts and run, after configScript, in onPageFinished. A
 * safe-area or page-type change runs relayout, which hides the dialog while no layout fits and
 * shows it again once one does.
 */
package com.garnora.granifysdk.campaigns.slider

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSizes
import com.garnora.granifysdk.campaigns.slider.sliderPositions.SliderPositioning
import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.config.CloseButtonStyle
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.DeviceType
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins

/**
 * The slider: a frameless dialog over the page, holding the campaign's web view and a close button.
 * It is placed by [SliderPositioningFactory] and closes only through its close button, the
 * campaign's own `BeltatoSlider.close()` or [destroy].
 */
internal class SliderViewController : DialogFragment(), CampaignWidgetViewController {
    var assetURL: String? = null
    var closeButtonStyle: CloseButtonStyle = CloseButtonStyle.DARK
    override var safeArea: SliderMargins? = null
    var minWidgetDimensions: MinimumSizes = MinimumSizes()
    var offerId: String? = null
    override var pageType: PageType? = null
    var configScript: String? = null
    var safeAreaOffsets: ArrayList<SafeAreaOffsets> = arrayListOf()

    /**
     * Null until it is set and again after onDestroyView; every method here that touches the views
     * returns early, or queues the script, while it is null.
     */
    internal var _sliderViews: SliderViews? = null
    /**
     * The last result of positioning(), and null when no layout fitted; onStart places the window
     * from it.
     */
    private var currentPositioning: SliderPositioning? = null
    /**
     * Set in onPageFinished and reset in onDestroyView, so a new view's scripts wait for its own
     * page load.
     */
    private var pageLoaded = false
    /**
     * True only while relayout has hidden the slider for lack of a fitting layout; a plain hide()
     * clears it, so relayout does not show the slider again.
     */
    private var hiddenForLayout = false
    /**
     * Scripts wait here in call order until the page has finished loading.
     */
    private val pendingScripts = mutableListOf<String>()

    /** Told once when the slider goes away, whatever closed it. */
    var onDismissed: (() -> Unit)? = null

    override val layoutType: LayoutType
        get() = currentPositioning?.layoutType ?: LayoutType.WIDE

    /**
     * Read back from the arguments on each use; this is null when the arguments lack it or hold
     * another type, and the factory then tries wide, then tall.
     */
    private val sliderConfiguration: SliderConfiguration?
        get() = arguments?.getSerializable(ARG_SLIDER_CONFIGURATION) as? SliderConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        SliderViewControllerOnCreateLambda(this, savedInstanceState)()
    }

    /**
     * Lets the delegated onCreate reach DialogFragment.onCreate, which a fragment must call.
     */
    fun callSuperOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SliderViewControllerOnCreateViewLambda(inflater, container, this)()

    override fun onStart() {
        // The dialog's window exists only once the fragment has started, so a positioning worked
        // out earlier takes effect here.
        super.onStart()
        currentPositioning?.let { placeWindow(it) }
    }

    override fun onDestroyView() {
        _sliderViews = null
        pageLoaded = false
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
        onDismissed = null
    }

    /** Positions the slider for the current screen, safe area, offsets and page type. */
    fun positioning(): SliderPositioning? {
        val configuration = resources.configuration
        val metrics = resources.displayMetrics
        // For example, smallestScreenWidthDp 411 gives MOBILE and 600 gives TABLET; the device
        // type, orientation and page type select which offset applies.
        val deviceType = if (configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) DeviceType.TABLET else DeviceType.MOBILE
        val margins = SliderPositioningFactory.safeAreaWithOffsets(safeArea, safeAreaOffsets, configuration.orientation, pageType, deviceType)
        currentPositioning = SliderPositioningFactory(margins, minWidgetDimensions, sliderConfiguration)
            .create(metrics.widthPixels, metrics.heightPixels, metrics.density)
        return currentPositioning
    }

    fun setupClickListeners() {
        _sliderViews?.closeButton?.setOnClickListener { close() }
    }

    fun setButtonStyle() {
        _sliderViews?.closeButton?.apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setColorFilter(if (closeButtonStyle == CloseButtonStyle.LIGHT) Color.WHITE else Color.BLACK)
        }
    }

    fun setupLayout(positioning: SliderPositioning) {
        val webView = _sliderViews?.webView ?: return
        webView.layoutParams = webView.layoutParams.apply {
            width = positioning.width
            height = positioning.height
        }
        // A dialog that is not showing yet is placed later, in onStart.
        if (dialog?.isShowing == true) placeWindow(positioning)
    }

    @SuppressLint("JavascriptInterface")
    fun prepareAndLoadWebView(positioning: SliderPositioning) {
        val views = _sliderViews ?: return
        val offer = offerId
        val url = assetURL
        if (offer == null || url == null) {
            Logger.write("Slider: no offer or asset to load", Level.ERROR)
            return
        }
        views.webView.setBackgroundColor(Color.TRANSPARENT)
        // The page reaches close() under the name BeltatoSlider; only methods marked
        // @JavascriptInterface are exposed.
        views.webView.addJavascriptInterface(SliderScriptInterface(), SCRIPT_INTERFACE)
        views.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                pageLoaded = true
                configScript?.let { evaluateJavaScript(it) }
                // The queue is copied and cleared before it runs, so it is not changed while it is
                // iterated.
                pendingScripts.toList().also { pendingScripts.clear() }.forEach { evaluateJavaScript(it) }
            }
        }
        // The layout type sent to the page is the one that fitted, which may differ from the first
        // configured layout.
        views.webView.load(WidgetData(offer, arguments?.getString(ARG_CAMPAIGN_ID), url, positioning.layoutType, configScript))
    }

    /** Closes the slider for good (the close button's and the campaign's way out). */
    fun close() {
        // isAdded guards fragments that are not attached to a FragmentManager; the state-loss
        // variant still works after the activity has saved its state.
        if (isAdded) dismissAllowingStateLoss()
    }

    private fun placeWindow(positioning: SliderPositioning) {
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(positioning.gravity)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The page under the slider stays usable.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.attributes = window.attributes.apply {
            // The values offset the window from its gravity; for example, margins left 40, right
            // 10 and bottom 24 give a wide slider x 15 and y 24, and a tall one x 10.
            x = if (positioning.layoutType == LayoutType.TALL) positioning.margins.right else (positioning.margins.left - positioning.margins.right) / 2
            y = positioning.margins.bottom
        }
    }

    /** Runs the script once the campaign page has loaded; earlier scripts wait for it. */
    override fun evaluateJavaScript(scriptSource: String) {
        val views = _sliderViews
        if (views == null || !pageLoaded) {
            pendingScripts.add(scriptSource)
            return
        }
        SliderViewControllerEvaluateJavaScriptLambda(views, scriptSource)()
    }

    override fun onLayoutChange(safeArea: SliderMargins?) {
        this.safeArea = safeArea
        relayout()
    }

    /** Shows a hidden slider again; false while it has no dialog yet. */
    override fun show(): Boolean {
        val dialog = dialog ?: return false
        dialog.show()
        return true
    }

    override fun hide() {
        // An explicit hide cancels any layout-driven hide; relayout sets the flag back after
        // calling this.
        hiddenForLayout = false
        dialog?.hide()
    }

    override fun destroy() {
        // Dismissing also runs onDismiss, which calls onDismissed.
        close()
    }

    override fun updatePageType(pageType: PageType) {
        this.pageType = pageType
        relayout()
    }

    /** A layout that no longer fits hides the slider until one does. */
    private fun relayout() {
        if (_sliderViews == null) return
        // When nothing fits, the slider is hidden and marked. When a layout fits again, show()
        // clears the mark only if the dialog could be shown, and setupLayout resizes the web view.
        val positioning = positioning()
        if (positioning == null) {
            hide()
            hiddenForLayout = true
        } else {
            if (hiddenForLayout && show()) hiddenForLayout = false
            setupLayout(positioning)
        }
    }

    /** What the campaign's page may call, as `BeltatoSlider.close()`. */
    private inner class SliderScriptInterface {
        @JavascriptInterface
        fun close() {
            // JavaScript interface calls arrive off the main thread, so the close is posted to the
            // view's thread; nothing happens once the view is gone.
            view?.post { this@SliderViewController.close() }
        }
    }

    companion object {
        const val SCRIPT_INTERFACE = "BeltatoSlider"
        private const val TABLET_MIN_WIDTH_DP = 600
        private const val ARG_CAMPAIGN_ID = "campaignId"
        private const val ARG_SLIDER_CONFIGURATION = "sliderConfiguration"

        fun newInstance(
            widgetData: WidgetData,
            closeButtonStyle: CloseButtonStyle,
            safeArea: SliderMargins?,
            pageType: PageType,
            sliderConfiguration: SliderConfiguration,
            safeAreaOffsets: ArrayList<SafeAreaOffsets>,
            minimumSizes: MinimumSizes?
        ): SliderViewController = SliderViewController().apply {
            // The arguments survive fragment recreation; minWidgetDimensions is left out when
            // minimumSizes is null.
            arguments = Bundle().apply {
                putString("assetURL", widgetData.assetURL)
                putSerializable("closeButtonStyle", closeButtonStyle)
                putParcelable("safeArea", safeArea)
                minimumSizes?.let { putParcelable("minWidgetDimensions", it) }
                putString("offerId", widgetData.offerId)
                putSerializable("initialPageType", pageType)
                putString("configScript", widgetData.configScript)
                putParcelableArrayList("safeAreaOffsets", safeAreaOffsets)
                putString(ARG_CAMPAIGN_ID, widgetData.campaignId)
                putSerializable(ARG_SLIDER_CONFIGURATION, sliderConfiguration)
            }
        }
    }
}
