// Stand-in for iovation's FraudForce SDK configuration (com.iovation.mobile.android), which no
// registry serves. Only the members the app calls.
package com.iovation.mobile.android;

public final class FraudForceConfiguration {
    private FraudForceConfiguration() {}

    public static final class Builder {
        public FraudForceConfiguration build() {
            return new FraudForceConfiguration();
        }
    }
}
