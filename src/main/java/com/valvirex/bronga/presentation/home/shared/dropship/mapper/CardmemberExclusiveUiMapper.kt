/*
 * Builds the fixed notification row for cardmember-exclusive products, taking its title and
 * message from string resources through a weakly held context and tinting the message with a color
 * the caller passes in.
 */
package com.valvirex.bronga.presentation.home.shared.dropship.mapper

import android.content.Context
import android.text.SpannableString
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy.ProductNotificationType
import com.valvirex.bronga.presentation.home.shared.dropship.model.ProductNotificationItem
import resources.toStringResourceColor
import java.lang.ref.WeakReference

class CardmemberExclusiveUiMapper(context: Context) {
    /**
     * Held weakly so the mapper does not keep the context alive; once the context is gone, both
     * text lines fall back to empty strings.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * localId uses the NOTIFICATION type id, the same id that "warning" flags map to.
     */
    fun createCardmemberExclusiveItem(redColor: Int) = ProductNotificationItem(
        localId = ProductNotificationType.NOTIFICATION.id,
        firstLine = SpannableString(
            contextRef.get()?.getString(R.string.cardmember_exclusive_exception_title) ?: ""
        ),
        secondLine = contextRef.get()?.getString(R.string.cardmember_exclusive_exception_message)
            ?: "",
        isCardmemberExclusiveItem = true,
        messageColor = contextRef.toStringResourceColor(redColor)
    )
}
