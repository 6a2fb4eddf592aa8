/*
 * The constructor does all the work: it sizes a new AdView as a standard banner, sets the unit id
 * from string resources, attaches it to the given layout and requests an ad, so callers keep no
 * reference.
 */
package torlador.speakandlearnturkish.inurduenglish.helper;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.torlador.speakandlearnturkish.inurduenglish.R;

/**
 * Puts a banner into an activity's ads_layout and loads it.
 */
public class AdHelper {

    public AdHelper(Activity activity, FrameLayout adsLayout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        adsLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
