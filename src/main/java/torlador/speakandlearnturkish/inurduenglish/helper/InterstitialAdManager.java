package torlador.speakandlearnturkish.inurduenglish.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import torlador.speakandlearnturkish.inurduenglish.listeners.NavigationListener;

/**
 * Holds one interstitial at a time for an activity. showAd shows the held ad: the listener hears
 * previous() when it is shown (the held ad is used up) and next() when it is closed. With no ad
 * held, or while the activity is paused, next() comes at once on the main looper. Either way
 * next() comes after showAd has returned, so callers may set their pending flag after the call.
 */
public class InterstitialAdManager {

    public InterstitialAd interstitialAd;

    private Activity activity;
    private String unitId;
    private NavigationListener listener;
    private boolean paused;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
    }

    public void init(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
        loadAd(false);
    }

    public void setAdListener(NavigationListener listener) {
        this.listener = listener;
    }

    /**
     * reload replaces an ad already held; otherwise a held ad is kept.
     */
    public void loadAd(boolean reload) {
        if (interstitialAd != null && !reload) return;
        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    /**
     * loadNext loads the next ad as soon as this one is shown; the activities pass false and load
     * it themselves from previous().
     */
    public void showAd(boolean loadNext) {
        InterstitialAd ad = interstitialAd;
        if (ad == null || paused) {
            handler.post(this::next);
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                interstitialAd = null;
                if (loadNext) loadAd(false);
                if (listener != null) listener.previous();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                next();
            }
        });
        ad.show(activity);
    }

    private void next() {
        if (listener != null) listener.next();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
