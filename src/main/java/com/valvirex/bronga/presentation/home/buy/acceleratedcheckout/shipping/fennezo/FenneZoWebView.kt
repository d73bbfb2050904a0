/*
 * A plain WebView subclass; the JVM overloads let it be built from code or inflated from XML.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.fennezo

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class FenneZoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)
