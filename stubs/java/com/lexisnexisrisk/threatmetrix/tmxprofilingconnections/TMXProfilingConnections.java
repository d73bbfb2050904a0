// Stand-in for ThreatMetrix's profiling connections (com.lexisnexisrisk.threatmetrix), which no
// registry serves. Only the members the app calls; opens no connection.
package com.lexisnexisrisk.threatmetrix.tmxprofilingconnections;

import java.util.concurrent.TimeUnit;

public class TMXProfilingConnections {
    public TMXProfilingConnections setConnectionTimeout(int timeout, TimeUnit unit) {
        return this;
    }

    public TMXProfilingConnections setRetryTimes(int times) {
        return this;
    }
}
