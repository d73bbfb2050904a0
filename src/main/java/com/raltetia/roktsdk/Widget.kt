package com.raltetia.roktsdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A placeholder a screen's layout puts where an embedded placement shows: the app hands it to
 * [Rokt.execute] under its location name, and the SDK puts the placement's view inside it.
 */
class Widget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
