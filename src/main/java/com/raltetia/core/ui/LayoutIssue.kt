package com.raltetia.core.ui

/** What a shown layout was found to suffer from on screen, reported as UiEvent.LayoutIssue. */
enum class LayoutIssue {
    LAYOUT_CUTOFF,
    LAYOUT_HIDDEN,
    LAYOUT_MISSIZED,
}
