package app.config

/** The brand configuration; one class with [app.ui.widget.AppConfig]. */
typealias BrandConfig = app.ui.widget.AppConfig
