// Stand-in for iovation's FraudForce manager (com.iovation.mobile.android), which no registry
// serves. Collects nothing from the device and sends nothing: the blackbox is a fixed local token
// once initialized, and null before.
package com.iovation.mobile.android;

import android.content.Context;

public final class FraudForceManager {
    private static final FraudForceManager INSTANCE = new FraudForceManager();
    private volatile FraudForceConfiguration configuration;

    private FraudForceManager() {}

    public static FraudForceManager getInstance() {
        return INSTANCE;
    }

    public void initialize(FraudForceConfiguration configuration, Context context) {
        this.configuration = configuration;
    }

    public void refresh(Context context) {}

    public String getBlackbox(Context context) {
        return configuration == null ? null : "stand-in-blackbox";
    }
}
