package app.panchang.support;

/**
 * Ad state shared by the screens.
 */
public class AdFlags {
    /**
     * False until MainActivity's AdMob interstitial fails to load. While it is set, Panchangw and
     * Main2Activity load IronSource interstitials instead.
     */
    public static boolean interstitialFailed = false;
}
