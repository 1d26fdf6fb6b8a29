// Stand-in for com.anotherdev.android.robospice.RoboSpice. The real library isn't available here;
// this one hands requests on to the real RoboSpice (com.octo.android.robospice).
package com.anotherdev.android.robospice;

import com.octo.android.robospice.SpiceManager;

/**
 * Fluent entry point: RoboSpice.with(manager).inform(listener).execute(request).
 */
public final class RoboSpice {

    private RoboSpice() {
    }

    /** A new creator for one request run on the given manager. */
    public static RequestCreator with(SpiceManager spiceManager) {
        return new RequestCreator(spiceManager);
    }
}
