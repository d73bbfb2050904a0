// Stand-in for ThreatMetrix's profiling entry point (com.lexisnexisrisk.threatmetrix), which no
// registry serves. Profiles nothing and sends nothing: a profile call completes at once with a
// new local session id, TMX_OK once initialized and TMX_NotYet before.
package com.lexisnexisrisk.threatmetrix;

import java.util.UUID;

public final class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();
    private volatile TMXConfig config;

    private TMXProfiling() {}

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        TMXStatusCode status = config == null ? TMXStatusCode.TMX_NotYet : TMXStatusCode.TMX_OK;
        notifier.complete(new TMXProfilingHandle.Result(UUID.randomUUID().toString(), status));
        return new TMXProfilingHandle();
    }
}
