// Stand-in for Google Play services' com.google.android.gms.ads.AdRequest. The real library isn't
// available here; a request only records its test devices, since no ad is ever served.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ad request, built with AdRequest.Builder.
 */
public final class AdRequest {

    /** Stands for any emulator in addTestDevice. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    private final List<String> mTestDevices;

    private AdRequest(Builder builder) {
        mTestDevices = Collections.unmodifiableList(new ArrayList<String>(builder.mTestDevices));
    }

    public static final class Builder {

        private final List<String> mTestDevices = new ArrayList<String>();

        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
