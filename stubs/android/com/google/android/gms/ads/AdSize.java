/*
 * Stand-in for the ad SDK (not the real one): only the members this app calls. Every load succeeds
 * at once with a plain test ad, on the main looper.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
