// Stand-in for OneTrust's UI configuration (com.onetrust.otpublishers.headless.Public.DataModel),
// which no registry serves. Only the members the app calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

import android.graphics.Typeface;
import java.util.HashMap;
import java.util.Map;

public class OTConfiguration {
    private final Map<String, Typeface> typefaces;

    private OTConfiguration(Map<String, Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    public Typeface getOtTypeFace(String key) { return typefaces.get(key); }

    public static class OTConfigurationBuilder {
        private final Map<String, Typeface> typefaces = new HashMap<>();

        public static OTConfigurationBuilder newInstance() { return new OTConfigurationBuilder(); }

        public OTConfigurationBuilder addOTTypeFace(String key, Typeface typeface) {
            typefaces.put(key, typeface);
            return this;
        }

        public OTConfiguration build() { return new OTConfiguration(new HashMap<>(typefaces)); }
    }
}
