/*
 * A CoordinatorLayout adding no behaviour; @JvmOverloads generates its one-, two- and
 * three-argument constructors for code and inflation.
 */
package com.valvirex.bronga.presentation.utils.custom

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr)
