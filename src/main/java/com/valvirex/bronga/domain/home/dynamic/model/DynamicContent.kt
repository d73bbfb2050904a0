package com.valvirex.bronga.domain.home.dynamic.model

/** The server's dynamic content of the payment options: the Afterpay and PayPal messages. */
data class DynamicContent(
    val afterPay: DynamicContentModel? = null,
    val payPal: DynamicContentModel? = null,
    val cardMemberExclusiveStyleIds: List<String> = emptyList(),
)

/** One message: whether it is shown and its text (the field names are those of the response). */
data class DynamicContentModel(
    val enabled: Boolean = false,
    val dynamic_text: DynamicText = DynamicText(),
)

/** A text with its links; a link's tag marks where it sits in the description. */
data class DynamicText(
    val description: String = "",
    val hyperlinks: List<Hyperlink> = emptyList(),
)

data class Hyperlink(
    val tag: String = "",
    val label: String = "",
    val url: String = "",
)
