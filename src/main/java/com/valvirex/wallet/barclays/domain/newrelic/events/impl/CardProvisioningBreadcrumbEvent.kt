package com.valvirex.wallet.barclays.domain.newrelic.events.impl

import breadcrumbs.BreadcrumbEvent

/** A step of adding the card to the device wallet: which flow, its result, the message and where it happened. */
class CardProvisioningBreadcrumbEvent(
    flow: String,
    result: String,
    message: String,
    method: String,
    cause: Throwable? = null,
) : BreadcrumbEvent(
    "Card Provisioning",
    mapOf("Flow" to flow, "Result" to result, "Message" to message, "Method" to method) +
        (cause?.let { mapOf("Cause" to it.toString()) } ?: emptyMap())
)
