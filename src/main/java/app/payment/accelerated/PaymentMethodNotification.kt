package app.payment.accelerated

import android.text.Spanned
import com.valvirex.common.ui.view.CustomNotificationView

/** The payment rows' card notice, shown through the notification view. */
internal fun CustomNotificationView.setNotification(
    background: Int,
    backgroundColor: Int,
    icon: Int?,
    text: Spanned,
    secondLine: CharSequence?,
) = bind(background, backgroundColor, icon, text, secondLine)
