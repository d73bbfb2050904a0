/*
 * Turns a product's domain flags into notification rows, one row per flag, and can add the
 * cardmember-exclusive row at the end. Each flag goes through mapFlag, which splits its display
 * messages into two lines, reads stock state from the first line's text and picks a type id from
 * the flag type. The red color comes from the injected UiMapperUtils once, at construction, and is
 * only passed to the exclusive-item mapper.
 */
package com.valvirex.bronga.presentation.home.shared.dropship.mapper

import android.content.Context
import android.text.SpannableString
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy.ProductNotificationType
import com.valvirex.bronga.presentation.home.shared.dropship.model.ProductNotificationItem
import resources.toStringResourceColor
import uimapper.UiMapperUtils
import java.lang.ref.WeakReference

class ProductFlagNotificationMapper(
    context: Context,
    private val productNotificationCardmemberExclusiveUiMapper: CardmemberExclusiveUiMapper,
    uiMapperUtils: UiMapperUtils
) : ProductNotificationUiMapperStrategy {
    private val contextRef: WeakReference<Context>
    /**
     * Set once in init and reused for every exclusive row this mapper adds.
     */
    private val notificationColor: Int

    init {
        this.contextRef = WeakReference(context)
        this.notificationColor = uiMapperUtils.redColor()
    }

    override fun mapProductFlags(
        productsFlags: List<ProductFlag>?,
        isCardmemberExclusiveItem: Boolean
    ): List<ProductNotificationItem> {
        val mappedList = mutableListOf<ProductNotificationItem>()
        // A null flag list adds nothing, so the result can hold only the exclusive row or be
        // empty.
        productsFlags?.also { flags ->
            val mappedProductFlags = flags.map { flag -> mapFlag(flag) }
            mappedList.addAll(mappedProductFlags)
        }

        // Added after the flag rows, so the exclusive row always comes last.
        if (isCardmemberExclusiveItem) {
            mappedList.add(
                productNotificationCardmemberExclusiveUiMapper.createCardmemberExclusiveItem(
                    notificationColor
                )
            )
        }

        return mappedList
    }

    private fun mapFlag(productFlag: ProductFlag): ProductNotificationItem {
        val firstLine: String
        val secondLine: String?
        firstLine = productFlag.displayMessages.firstOrNull() ?: ""
        // For messages ["Low Stock", "Only 2 left", "Ships soon"], firstLine is "Low Stock" and
        // secondLine is "Only 2 left\nShips soon". A single message leaves secondLine null, and an
        // empty list gives an empty firstLine.
        secondLine = if (productFlag.displayMessages.size > 1) {
            productFlag.displayMessages.subList(1, productFlag.displayMessages.size)
                .joinToString("\n")
        } else null

        // These are case-sensitive substring checks on the first line only, so "low stock", or a
        // match in a later message, sets neither flag.
        val isLowStock = firstLine.contains("Low Stock")
        val isOutOfStock = firstLine.contains("Out Of Stock")

        /** out of stock flags take the red color from the helper */
        val messageColor =
            if (isOutOfStock) UiMapperUtils().redColor() else R.color.collection_product_flag_message_default
        return ProductNotificationItem(
            localId = notificationTypeFor(productFlag.flagType),
            firstLine = SpannableString(firstLine),
            secondLine = secondLine,
            isLowStock = isLowStock,
            isOutOfStock = isOutOfStock,
            messageColor = contextRef.toStringResourceColor(messageColor)
        )
    }

    /**
     * A null flag type, an unknown one, or any casing other than these exact strings maps to
     * INFORMATIONAL.
     */
    private fun notificationTypeFor(flagType: String?): Int {
        return when (flagType) {
            "warning" -> ProductNotificationType.NOTIFICATION.id
            "danger" -> ProductNotificationType.NEED_ACTION.id
            else -> ProductNotificationType.INFORMATIONAL.id
        }
    }
}
