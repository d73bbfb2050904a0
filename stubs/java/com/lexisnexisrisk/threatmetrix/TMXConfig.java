// Stand-in for ThreatMetrix's config (com.lexisnexisrisk.threatmetrix), which no registry serves.
package com.lexisnexisrisk.threatmetrix;

import android.content.Context;
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;
import java.util.concurrent.TimeUnit;

public class TMXConfig {
    String orgId;

    public TMXConfig setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    /**
     * The context, connections, timeout and location flag are dropped here; the SDK's config keeps
     * them.
     */
    public TMXConfig setContext(Context context) {
        return this;
    }

    public TMXConfig setProfilingConnections(TMXProfilingConnections connections) {
        return this;
    }

    public TMXConfig setProfileTimeout(long timeout, TimeUnit unit) {
        return this;
    }

    public TMXConfig setRegisterForLocationServices(boolean register) {
        return this;
    }
}
