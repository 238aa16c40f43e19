/* Stand-in for the IronSource mediation SDK's banner view: an empty FrameLayout. */
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;

    IronSourceBannerLayout(Context context) {
        super(context);
    }

    /**
     * Only stored; the real SDK calls its callbacks.
     */
    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
