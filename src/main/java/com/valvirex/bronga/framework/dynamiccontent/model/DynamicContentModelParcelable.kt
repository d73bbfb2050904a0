package com.valvirex.bronga.framework.dynamiccontent.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A dynamic content message as screens pass it in their arguments. */
@Parcelize
data class DynamicContentModelParcelable(
    val enabled: Boolean,
    val dynamicText: DynamicTextParcelable,
) : Parcelable

@Parcelize
data class DynamicTextParcelable(
    val description: String,
    val hyperlinks: ArrayList<HyperlinkParcelable>,
) : Parcelable

@Parcelize
data class HyperlinkParcelable(
    val tag: String,
    val label: String,
    val url: String,
) : Parcelable
