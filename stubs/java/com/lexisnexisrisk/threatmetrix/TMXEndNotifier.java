// Stand-in for ThreatMetrix's completion callback (com.lexisnexisrisk.threatmetrix), which no registry serves.
package com.lexisnexisrisk.threatmetrix;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
