/*
 * A FrameLayout offering the three standard view constructors and adding no behavior of its own.
 */
package com.valvirex.bronga.common.prominence

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PromoProminenceBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
