/*
 * A plain ViewPager; @JvmOverloads supplies the context-only and context-plus-attributes
 * constructors that layout inflation uses.
 */
package com.valvirex.bronga.presentation.utils.custom

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class ExtendedViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs)
