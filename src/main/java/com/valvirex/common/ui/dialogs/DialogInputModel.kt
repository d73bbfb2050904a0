package com.valvirex.common.ui.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.dialog.InputType

/** What a dialog with one text field shows: body, field hint, input type and length limit, buttons. */
@Parcelize
data class DialogInputModel(
    val bodyMessage: String,
    val inputHint: String = "",
    val positiveButton: Int = 0,
    val negativeButton: Int = 0,
    val titleResourceId: Int = 0,
    val inputType: InputType = InputType.INPUT_TEXT,
    val textLimit: Int = Int.MAX_VALUE,
    val isCancelable: Boolean = true,
) : Parcelable
