// Stand-in for the ad service's AdRequest: not the real ad library, only the members Negima uses.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    /** The id that marks the emulator as a test device. */
    public static final String TEST_EMULATOR = "TEST_EMULATOR";

    /**
     * Nothing reads the stored ids, since loadAd ignores the request.
     */
    private final Set<String> testDevices = new HashSet<String>();

    public AdRequest addTestDevice(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }
}
