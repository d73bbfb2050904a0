// Stand-in for Google's Tap and Pay client (com.google.android.gms.tapandpay), which no registry
// serves. Only the members the app calls. It stands for a device without an active Google wallet:
// the active wallet id fails with TAP_AND_PAY_NO_ACTIVE_WALLET and creating a wallet starts nothing.
// Pushing a card takes it into the device's wallet (isTokenized then finds it), tells the
// registered data-changed listeners, and answers the activity that pushed it with RESULT_OK under
// its request code, as the wallet's own screen does when the shopper accepts.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TapAndPayClient {
    /** The device wallet's cards: last digits, network and token service provider. */
    private static final Set<String> tokenized = ConcurrentHashMap.newKeySet();
    private static final List<TapAndPay.DataChangedListener> listeners = new CopyOnWriteArrayList<>();

    public Task<String> getActiveWalletId() {
        return Tasks.forException(new ApiException(new Status(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET)));
    }

    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        return Tasks.forResult(tokenized.contains(request.identifier + "/" + request.network + "/" + request.tokenServiceProvider));
    }

    public void createWallet(Activity activity, int requestCode) {}

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            tokenized.add(request.lastDigits + "/" + request.network + "/" + request.tokenServiceProvider);
            for (TapAndPay.DataChangedListener listener : listeners) listener.onDataChanged();
            try {
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(activity, requestCode, Activity.RESULT_OK, new Intent());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {
        listeners.add(listener);
    }
}
