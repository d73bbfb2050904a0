/*
 * Contract for the view behind a campaign widget. It exposes safe area, layout type and page type,
 * runs JavaScript, and handles show, hide, destroy, layout and page-type changes.
 */
package com.garnora.granifysdk.campaigns

import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins

internal interface CampaignWidgetViewController {
    val safeArea: SliderMargins?
    val layoutType: LayoutType
    val pageType: PageType?

    fun evaluateJavaScript(scriptSource: String)
    fun onLayoutChange(safeArea: SliderMargins?)
    fun show(): Boolean
    fun hide()
    fun destroy()
    fun updatePageType(pageType: PageType)

    // Does nothing unless an implementation overrides it
    fun setCaptureKeyboardFlag(captureKeyboard: Boolean = false) {}
}
