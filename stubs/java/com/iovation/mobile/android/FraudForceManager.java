// Stand-in for iovation's FraudForce manager (com.iovation.mobile.android), which no registry
// serves. Collects nothing from the device and sends nothing: the blackbox is a token made once for
// this install's process (a random UUID) once initialized, and null before.
package com.iovation.mobile.android;

import android.content.Context;

public final class FraudForceManager {
    private static final FraudForceManager INSTANCE = new FraudForceManager();
    private volatile FraudForceConfiguration configuration;
    private final String blackbox = java.util.UUID.randomUUID().toString();

    private FraudForceManager() {}

    public static FraudForceManager getInstance() {
        return INSTANCE;
    }

    public void initialize(FraudForceConfiguration configuration, Context context) {
        this.configuration = configuration;
    }

    public void refresh(Context context) {}

    public String getBlackbox(Context context) {
        return configuration == null ? null : blackbox;
    }
}
