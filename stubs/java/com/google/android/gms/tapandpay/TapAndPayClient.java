// Stand-in for Google's Tap and Pay client (com.google.android.gms.tapandpay), which no registry
// serves. Only the members the app calls. It stands for a device without a Google wallet: the
// active wallet id fails with TAP_AND_PAY_NO_ACTIVE_WALLET, no card is tokenized, and creating a
// wallet or pushing a card starts nothing.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TapAndPayClient {
    public Task<String> getActiveWalletId() {
        return Tasks.forException(new ApiException(new Status(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET)));
    }

    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        return Tasks.forResult(false);
    }

    public void createWallet(Activity activity, int requestCode) {}

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {}

    public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {}
}
