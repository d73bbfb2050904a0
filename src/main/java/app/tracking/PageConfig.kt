package app.tracking

/** A screen as page tracking names it. */
data class PageConfig(val pageName: String, val pageType: String)
