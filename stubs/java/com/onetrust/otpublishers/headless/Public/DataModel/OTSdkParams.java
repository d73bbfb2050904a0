// Stand-in for OneTrust's SDK start parameters (com.onetrust.otpublishers.headless.Public.DataModel),
// which no registry serves. Only the members the app calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final OTProfileSyncParams profileSyncParams;
    private final String createProfile;
    private final OTUXParams otuxParams;

    private OTSdkParams(SdkParamsBuilder b) {
        profileSyncParams = b.profileSyncParams;
        createProfile = b.createProfile;
        otuxParams = b.otuxParams;
    }

    public OTProfileSyncParams getProfileSyncParams() { return profileSyncParams; }
    public String getCreateProfile() { return createProfile; }
    public OTUXParams getOTUXParams() { return otuxParams; }

    public static class SdkParamsBuilder {
        private OTProfileSyncParams profileSyncParams;
        private String createProfile;
        private OTUXParams otuxParams;

        public SdkParamsBuilder setProfileSyncParams(OTProfileSyncParams v) { profileSyncParams = v; return this; }
        public SdkParamsBuilder shouldCreateProfile(String v) { createProfile = v; return this; }
        public SdkParamsBuilder setOTUXParams(OTUXParams v) { otuxParams = v; return this; }
        public OTSdkParams build() { return new OTSdkParams(this); }
    }
}
