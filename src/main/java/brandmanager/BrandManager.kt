package brandmanager

/** The brand the app shows; one class with [app.ui.widget.AppConfig]. */
typealias BrandManager = app.ui.widget.AppConfig
