/* Stand-in for Google Mobile Ads' InitializationStatus: it holds nothing. */
package com.google.android.gms.ads.initialization;

/**
 * A class here; the SDK declares an interface.
 */
public class InitializationStatus {
}
