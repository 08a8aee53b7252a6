// Stand-in for the Google Mobile Ads SDK's banner size, under the field name the app uses.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize g = new AdSize();
}
