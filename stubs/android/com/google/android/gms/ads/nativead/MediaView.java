/*
 * Stand-in for the ad SDK (not the real one): only the members this app calls. Every load succeeds
 * at once with a plain test ad, on the main looper.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
