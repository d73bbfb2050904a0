// Stand-in for FullStory's page handle (com.fullstory.FSPage), which no registry serves.
// Only the members the app calls; start/end/updateProperties send nothing anywhere.
package com.fullstory;

import java.util.Map;

public final class FSPage {
    private final String pageName;
    private final Map<String, ?> properties;

    FSPage(String pageName, Map<String, ?> properties) {
        this.pageName = pageName;
        this.properties = properties;
    }

    public void start() {}

    public void start(Map<String, ?> properties) {}

    public void updateProperties(Map<String, ?> properties) {}

    public void end() {}
}
