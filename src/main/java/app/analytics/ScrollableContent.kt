package app.analytics

/** Marks a screen whose content scrolls to the field that needs the shopper's attention. */
interface ScrollableContent
