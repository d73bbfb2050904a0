/*
 * Holds one network client for the whole process. Start-up code stores it through
 * setSetNetworkClient, and later callers read it through the shared instance. Reading before
 * anything has been stored throws, so code that may run earlier can check hasSetNetworkClient
 * first.
 */
package app.services.locator;

import api.SetNetworkClient;

/** Holds the card services' network client holder registered at start-up (one for the app's run). */
public final class SetNetworkClientLocator {
    public static final SetNetworkClientLocator instance = new SetNetworkClientLocator();

    private SetNetworkClient setNetworkClient;

    private SetNetworkClientLocator() {
    }

    public static SetNetworkClientLocator getInstance() {
        return instance;
    }

    /**
     * This throws IllegalStateException until a client is set, rather than returning null.
     */
    public SetNetworkClient getSetNetworkClient() {
        if (setNetworkClient == null) {
            throw new IllegalStateException("No network client registered");
        }
        return setNetworkClient;
    }

    /**
     * Setting a client replaces any earlier one. Passing null puts the holder back into the unset
     * state.
     */
    public void setSetNetworkClient(SetNetworkClient setNetworkClient) {
        this.setNetworkClient = setNetworkClient;
    }

    public boolean hasSetNetworkClient() {
        return setNetworkClient != null;
    }
}
