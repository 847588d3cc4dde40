/*
 * Robolectric shadow that answers InetAddresses.isNumericAddress from the text pattern alone, with
 * no name resolution, so a host name counts as a name the way it does on a device.
 */
package com.ralviLia;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric calls every resolvable name numeric, so the OSS SDK would refuse
 * https://localhost:PORT; a device only calls IP literals numeric.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        // A string made only of digits and dots, or any string with a colon (as in IPv6), counts
        // as numeric; a name such as localhost does not.
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
