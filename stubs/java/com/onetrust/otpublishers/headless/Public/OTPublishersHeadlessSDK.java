// Stand-in for OneTrust's headless consent SDK (com.onetrust.otpublishers.headless.Public), which
// no registry serves. Only the members the app calls. It downloads nothing: startSDK succeeds at once.
// The preference center is a plain dialog (allow all, reject all, close) that keeps the choice per
// group on the device (-1 until one is made), tells the event listeners and broadcasts the group's
// new status to the app (action: the group id, extra OTT_EVENT_STATUS), as the SDK does.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {
    private static final CopyOnWriteArrayList<OTEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    /** The one consent group the app reads (targeting and analytics). */
    private static final String GROUP = "C0004";
    private final SharedPreferences consent;

    public OTPublishersHeadlessSDK(Context context) {
        consent = context.getApplicationContext().getSharedPreferences("ot_stand_in_consent", Context.MODE_PRIVATE);
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        callback.onSuccess(new OTResponse("OneTrust", 200, "Stand-in SDK started", ""));
    }

    public void addEventListener(OTEventListener listener) {
        LISTENERS.add(listener);
    }

    public void showPreferenceCenterUI(FragmentActivity activity, OTConfiguration configuration) {
        for (OTEventListener listener : LISTENERS) listener.onShowPreferenceCenter(null);
        new AlertDialog.Builder(activity)
            .setTitle("Privacy preferences")
            .setMessage("Allow personalised advertising and analytics?")
            .setPositiveButton("Allow all", (dialog, which) -> choose(activity, 1))
            .setNegativeButton("Reject all", (dialog, which) -> choose(activity, 0))
            .setNeutralButton("Close", (dialog, which) -> dismissed("Preference Center - Close"))
            .show();
    }

    private void choose(Context context, int status) {
        consent.edit().putInt(GROUP, status).commit();
        for (OTEventListener listener : LISTENERS) {
            if (status == 1) listener.onPreferenceCenterAcceptAll(); else listener.onPreferenceCenterRejectAll();
        }
        context.sendBroadcast(new Intent(GROUP).setPackage(context.getPackageName()).putExtra("OTT_EVENT_STATUS", status));
        dismissed("Preference Center - Confirm");
    }

    private void dismissed(String how) {
        for (OTEventListener listener : LISTENERS) {
            listener.onHidePreferenceCenter();
            listener.allSDKViewsDismissed(how);
        }
    }

    public int getConsentStatusForGroupId(String groupId) {
        return consent.getInt(groupId, -1);
    }

    public void clearOTSDKData() {
        LISTENERS.clear();
    }
}
