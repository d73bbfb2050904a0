package com.valvirex.common.ui.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an information or confirmation dialog shows: a title, a body (a string resource or a text)
 * and up to two buttons (0 = no such button).
 */
@Parcelize
data class DialogModel(
    val titleResourceId: Int = 0,
    val bodyMessageResourceId: Int = 0,
    val positiveButton: Int = 0,
    val negativeButton: Int = 0,
    val bodyMessage: String? = null,
    val isCancelable: Boolean = true,
) : Parcelable
