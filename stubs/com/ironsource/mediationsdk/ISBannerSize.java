/* Stand-in for the IronSource mediation SDK's ISBannerSize. */
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();
}
