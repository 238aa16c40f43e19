/* Stand-in for the IronSource mediation SDK's IronSourceError. */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /**
     * Stub lacks the real getters.
     */
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
