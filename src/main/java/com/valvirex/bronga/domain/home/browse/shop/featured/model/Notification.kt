package com.valvirex.bronga.domain.home.browse.shop.featured.model

/** How a home notification card is drawn: a cash reward corner or a general card with its own image. */
enum class NotificationViewType { SuperCashViewType, GapCashViewType, GeneralViewType }

/** A notification card of the home feed (title, text, footer line, optional image and link). */
data class Notification(
    val id: NotificationViewType = NotificationViewType.GeneralViewType,
    val title: String? = null,
    val description: String? = null,
    val bottomContent: String? = null,
    val imageUrl: String? = null,
    val link: String? = null,
)
