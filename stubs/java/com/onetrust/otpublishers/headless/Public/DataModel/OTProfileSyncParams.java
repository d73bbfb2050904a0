// Stand-in for OneTrust's profile sync parameters (com.onetrust.otpublishers.headless.Public.DataModel),
// which no registry serves. Only the members the app calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTProfileSyncParams {
    private final String identifier;
    private final String syncProfileAuth;
    private final String syncProfile;

    private OTProfileSyncParams(OTProfileSyncParamsBuilder b) {
        identifier = b.identifier;
        syncProfileAuth = b.syncProfileAuth;
        syncProfile = b.syncProfile;
    }

    public String getIdentifier() { return identifier; }
    public String getSyncProfileAuth() { return syncProfileAuth; }
    public String getSyncProfile() { return syncProfile; }

    public static class OTProfileSyncParamsBuilder {
        private String identifier;
        private String syncProfileAuth;
        private String syncProfile;

        public static OTProfileSyncParamsBuilder newInstance() { return new OTProfileSyncParamsBuilder(); }

        public OTProfileSyncParamsBuilder setIdentifier(String v) { identifier = v; return this; }
        public OTProfileSyncParamsBuilder setSyncProfileAuth(String v) { syncProfileAuth = v; return this; }
        public OTProfileSyncParamsBuilder setSyncProfile(String v) { syncProfile = v; return this; }
        public OTProfileSyncParams build() { return new OTProfileSyncParams(this); }
    }
}
