package ui.dialog

import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogImageItem

// Stores the state of the button list dialog item.
var title: String? = null
/**
 * Both values are top-level state shared process-wide, null until assigned.
 */
var items: List<ButtonListSelectionDialogImageItem>? = null
