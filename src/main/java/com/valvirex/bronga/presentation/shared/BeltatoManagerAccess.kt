package com.valvirex.bronga.presentation.shared

import app.ui.widget.AppConfig
import beltato.bridge.BeltatoApi

/** The Beltato SDK client the app set up at start, if any; bag screens hand it to the SDK calls. */
object BeltatoManagerHolder {
    @Volatile
    var current: BeltatoApi? = null
}

val AppConfig.beltatoManager: BeltatoApi? get() = BeltatoManagerHolder.current
