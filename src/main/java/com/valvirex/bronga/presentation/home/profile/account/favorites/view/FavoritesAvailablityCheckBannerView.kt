/*
 * An empty FrameLayout subclass with the standard view constructors, usable from XML or from code.
 */
package com.valvirex.bronga.presentation.home.profile.account.favorites.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FavoritesAvailablityCheckBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
