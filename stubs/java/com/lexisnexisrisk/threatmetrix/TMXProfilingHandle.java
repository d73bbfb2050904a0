// Stand-in for ThreatMetrix's profiling handle (com.lexisnexisrisk.threatmetrix), which no registry serves.
package com.lexisnexisrisk.threatmetrix;

public class TMXProfilingHandle {
    public static class Result {
        private final String sessionID;
        private final TMXStatusCode status;

        public Result(String sessionID, TMXStatusCode status) {
            this.sessionID = sessionID;
            this.status = status;
        }

        public String getSessionID() {
            return sessionID;
        }

        public TMXStatusCode getStatus() {
            return status;
        }
    }

    /**
     * This is empty here; in the SDK, it stops a profile still running.
     */
    public void cancel() {}
}
