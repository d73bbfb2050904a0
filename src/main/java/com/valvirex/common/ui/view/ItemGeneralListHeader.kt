/*
 * A ConstraintLayout with no added behaviour, usable from layouts through the overloaded
 * constructors that @JvmOverloads generates.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ItemGeneralListHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr)
