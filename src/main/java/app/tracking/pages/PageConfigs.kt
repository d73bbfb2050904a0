package app.tracking.pages

import app.tracking.PageConfig

/** The tracked pages of the card screens. */
object PageConfigs {
    val CARD_MENU = PageConfig("Card Menu", "Wallet")
}
