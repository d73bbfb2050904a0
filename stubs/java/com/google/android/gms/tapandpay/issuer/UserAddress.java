// Stand-in for Google's Tap and Pay user address (com.google.android.gms.tapandpay.issuer), which
// no registry serves. Only the members the app calls.
package com.google.android.gms.tapandpay.issuer;

public final class UserAddress {
    public final String address1;
    public final String address2;
    public final String locality;
    public final String administrativeArea;
    public final String countryCode;
    public final String postalCode;
    public final String phoneNumber;

    private UserAddress(Builder b) {
        address1 = b.address1;
        address2 = b.address2;
        locality = b.locality;
        administrativeArea = b.administrativeArea;
        countryCode = b.countryCode;
        postalCode = b.postalCode;
        phoneNumber = b.phoneNumber;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String address1, address2, locality, administrativeArea, countryCode, postalCode, phoneNumber;

        public Builder setAddress1(String v) { address1 = v; return this; }
        public Builder setAddress2(String v) { address2 = v; return this; }
        public Builder setLocality(String v) { locality = v; return this; }
        public Builder setAdministrativeArea(String v) { administrativeArea = v; return this; }
        public Builder setCountryCode(String v) { countryCode = v; return this; }
        public Builder setPostalCode(String v) { postalCode = v; return this; }
        public Builder setPhoneNumber(String v) { phoneNumber = v; return this; }
        public UserAddress build() { return new UserAddress(this); }
    }
}
