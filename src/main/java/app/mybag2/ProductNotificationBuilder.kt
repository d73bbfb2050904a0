/*
 * Builds the notification rows shown under a bag product card. Each call returns a new mutable
 * list whose first row is the delivered-message notification. A cardmember-exclusive row is
 * appended only when the flag is true. Strings and colours are looked up through a weak reference,
 * so the builder does not keep the context alive.
 */
package app.mybag2

import android.content.Context
import android.text.SpannableString
import app.image.formatBrandText
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.shared.dropship.mapper.CardmemberExclusiveUiMapper
import com.valvirex.bronga.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy
import com.valvirex.bronga.presentation.home.shared.dropship.model.ProductNotificationItem
import resources.StringResources
import java.lang.ref.WeakReference
import uimapper.UiMapperUtils

class ProductNotificationBuilder(
    context: Context,
    private val productNotificationCardmemberExclusiveUiMapper: CardmemberExclusiveUiMapper,
    uiMapperUtils: UiMapperUtils,
) {

    private val contextRef = WeakReference(context)
    /**
     * Resolved once at construction and shared by the delivered row and the cardmember-exclusive
     * row.
     */
    private val colorResId = uiMapperUtils.redColor()

    @Suppress("LongMethod")
    private fun createNotificationItem(): ProductNotificationItem = ProductNotificationItem(
        localId = ProductNotificationUiMapperStrategy.ProductNotificationType.NOTIFICATION.id,
        firstLine = SpannableString(
            StringResources.getString(contextRef, R.string.delivered_message)
                .let {
                    // The brand is checked on every build, so the text formatting follows the
                    // brand that is current at that moment.
                    when (AppConfig.BrandConfigCompanion.getInstance().currentBrand()) {
                        Brand.GAP -> it.formatBrandText()
                        else -> it
                    }
                },
        ),
        secondLine = null,
        messageColor = StringResources.getColor(contextRef, colorResId),
    )

    fun buildNotifications(isCardmemberExclusiveItem: Boolean) = mutableListOf<ProductNotificationItem>().apply {
        add(createNotificationItem())
        if (isCardmemberExclusiveItem) add(productNotificationCardmemberExclusiveUiMapper.createCardmemberExclusiveItem(colorResId))
    }
}
