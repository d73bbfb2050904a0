package com.valvirex.common.ui.dialogs.bottomSheet.model

/**
 * Behaviour settings for a bottom sheet; a null field leaves the behaviour's own setting. A
 * fullHeight of true makes the sheet as tall as the screen.
 */
data class BottomSheetConfig(
    val peekHeight: Double? = null,
    val hideable: Boolean? = null,
    val skipCollapsed: Boolean? = null,
    val fitToContents: Boolean? = null,
    val draggable: Boolean? = null,
    val halfExpandedRatio: Double? = null,
    val expandedOffset: Double? = null,
    val fullHeight: Boolean? = null,
)
