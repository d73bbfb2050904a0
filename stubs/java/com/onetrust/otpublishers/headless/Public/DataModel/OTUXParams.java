// Stand-in for OneTrust's UX parameters (com.onetrust.otpublishers.headless.Public.DataModel),
// which no registry serves. Only the members the app calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

import org.json.JSONObject;

public class OTUXParams {
    private final String otSdkTheme;
    private final JSONObject uxParam;

    private OTUXParams(OTUXParamsBuilder b) {
        otSdkTheme = b.otSdkTheme;
        uxParam = b.uxParam;
    }

    public String getOTSDKTheme() { return otSdkTheme; }
    public JSONObject getUxParam() { return uxParam; }

    public static class OTUXParamsBuilder {
        private String otSdkTheme;
        private JSONObject uxParam;

        public static OTUXParamsBuilder newInstance() { return new OTUXParamsBuilder(); }

        public OTUXParamsBuilder setOTSDKTheme(String v) { otSdkTheme = v; return this; }
        public OTUXParamsBuilder setUXParams(JSONObject v) { uxParam = v; return this; }
        public OTUXParams build() { return new OTUXParams(this); }
    }
}
