// Stand-in for OneTrust's headless consent SDK (com.onetrust.otpublishers.headless.Public), which
// no registry serves. Only the members the app calls. It downloads nothing and shows no UI:
// startSDK succeeds at once, and no group's consent is ever collected (-1).
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {
    private static final CopyOnWriteArrayList<OTEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {}

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        callback.onSuccess(new OTResponse("OneTrust", 200, "Stand-in SDK started", ""));
    }

    public void addEventListener(OTEventListener listener) {
        LISTENERS.add(listener);
    }

    public void showPreferenceCenterUI(FragmentActivity activity, OTConfiguration configuration) {}

    public int getConsentStatusForGroupId(String groupId) {
        return -1;
    }

    public void clearOTSDKData() {
        LISTENERS.clear();
    }
}
