// Stand-in for Google's Tap and Pay API entry point (com.google.android.gms.tapandpay), which no
// registry serves. Only the members the app uses.
package com.google.android.gms.tapandpay;

import android.content.Context;

public final class TapAndPay {
    public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;

    private TapAndPay() {}

    public interface DataChangedListener {
        void onDataChanged();
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient();
    }
}
