// Stand-in for Google's Tap and Pay isTokenized request (com.google.android.gms.tapandpay.issuer),
// which no registry serves. Only the members the app calls.
package com.google.android.gms.tapandpay.issuer;

public final class IsTokenizedRequest {
    public final String identifier;
    public final int network;
    public final int tokenServiceProvider;

    private IsTokenizedRequest(Builder builder) {
        identifier = builder.identifier;
        network = builder.network;
        tokenServiceProvider = builder.tokenServiceProvider;
    }

    public static final class Builder {
        private String identifier;
        private int network;
        private int tokenServiceProvider;

        public Builder setIdentifier(String identifier) { this.identifier = identifier; return this; }
        public Builder setNetwork(int network) { this.network = network; return this; }
        public Builder setTokenServiceProvider(int tokenServiceProvider) { this.tokenServiceProvider = tokenServiceProvider; return this; }
        public IsTokenizedRequest build() { return new IsTokenizedRequest(this); }
    }
}
