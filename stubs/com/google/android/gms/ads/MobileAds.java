// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: no ad service runs here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * initialize never calls its listener here, while the SDK calls it once setup ends.
 */
public class MobileAds {

    /** Starts nothing: there is no ad service to initialize. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
