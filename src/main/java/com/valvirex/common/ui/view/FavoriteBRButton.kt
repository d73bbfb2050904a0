/*
 * An AppCompat image button with no added behaviour, which a layout can declare through its
 * two-argument constructor.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

class FavoriteBRButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageButton(context, attrs)
