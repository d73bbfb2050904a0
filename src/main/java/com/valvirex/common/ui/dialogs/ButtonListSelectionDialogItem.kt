package com.valvirex.common.ui.dialogs

/** One option of a button list selection dialog; [action] runs when it is chosen. */
data class ButtonListSelectionDialogItem(
    val title: String,
    val action: () -> Unit,
)

/** An option shown with an image; [action] gets the option's title when it is chosen. */
data class ButtonListSelectionDialogImageItem(
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val action: (String) -> Unit,
)
