/*
 * A FrameLayout with the standard view constructors and no state or behavior of its own.
 */
package com.valvirex.bronga.presentation.backdoor.amsaudience

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AmsAudienceSelectorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
