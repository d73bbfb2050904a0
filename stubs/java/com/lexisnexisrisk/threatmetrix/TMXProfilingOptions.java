// Stand-in for ThreatMetrix's profiling options (com.lexisnexisrisk.threatmetrix), which no registry serves.
package com.lexisnexisrisk.threatmetrix;

import java.util.List;

public class TMXProfilingOptions {
    public TMXProfilingOptions setCustomAttributes(List<String> attributes) {
        return this;
    }
}
