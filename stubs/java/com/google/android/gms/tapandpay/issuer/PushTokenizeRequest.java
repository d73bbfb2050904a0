// Stand-in for Google's Tap and Pay push-tokenize request (com.google.android.gms.tapandpay.issuer),
// which no registry serves. Only the members the app calls.
package com.google.android.gms.tapandpay.issuer;

public final class PushTokenizeRequest {
    public final byte[] opaquePaymentCard;
    public final int network;
    public final int tokenServiceProvider;
    public final String displayName;
    public final String lastDigits;
    public final UserAddress userAddress;

    private PushTokenizeRequest(Builder b) {
        opaquePaymentCard = b.opaquePaymentCard;
        network = b.network;
        tokenServiceProvider = b.tokenServiceProvider;
        displayName = b.displayName;
        lastDigits = b.lastDigits;
        userAddress = b.userAddress;
    }

    public static final class Builder {
        private byte[] opaquePaymentCard;
        private int network;
        private int tokenServiceProvider;
        private String displayName;
        private String lastDigits;
        private UserAddress userAddress;

        public Builder setOpaquePaymentCard(byte[] v) { opaquePaymentCard = v; return this; }
        public Builder setNetwork(int v) { network = v; return this; }
        public Builder setTokenServiceProvider(int v) { tokenServiceProvider = v; return this; }
        public Builder setDisplayName(String v) { displayName = v; return this; }
        public Builder setLastDigits(String v) { lastDigits = v; return this; }
        public Builder setUserAddress(UserAddress v) { userAddress = v; return this; }
        public PushTokenizeRequest build() { return new PushTokenizeRequest(this); }
    }
}
