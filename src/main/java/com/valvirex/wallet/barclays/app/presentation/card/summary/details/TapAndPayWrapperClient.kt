package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import android.app.Activity
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import java.lang.ref.WeakReference

/** The device wallet's client for one screen's activity, held weakly so the screen can go. */
class TapAndPayWrapperClient(activity: Activity) {
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    val tapAndPayClient: TapAndPayClient = TapAndPay.getClient(activity)
}
