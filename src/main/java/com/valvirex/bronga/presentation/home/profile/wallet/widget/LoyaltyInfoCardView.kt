/*
 * A MaterialCardView with no behaviour of its own; @JvmOverloads gives the constructors that
 * inflation needs.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

class LoyaltyInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs)
