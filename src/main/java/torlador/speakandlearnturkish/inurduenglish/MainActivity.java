/*
 * Home screen with a navigation drawer, four cards, a native ad slot and the daily reminder
 * setting. The translator and recent cards go through an interstitial: they record
 * pendingDestination, set pendingOpen and ask for an ad, and next() from the ad manager opens the
 * matching screen. Back closes an open drawer, otherwise shows the rate dialog until the
 * "is_rateus_shown" preference is set, which stop() does. Setup always cancels the reminder alarm
 * and schedules it again when "is_daily" is on, and any options item opens the reminder dialog,
 * which writes the preference back only when it changed.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.torlador.speakandlearnturkish.inurduenglish.R;

import torlador.speakandlearnturkish.inurduenglish.helper.DialogHelper;
import torlador.speakandlearnturkish.inurduenglish.helper.InterstitialAdManager;
import torlador.speakandlearnturkish.inurduenglish.listeners.NavigationListener;
import torlador.speakandlearnturkish.inurduenglish.listeners.PageListener;
import torlador.speakandlearnturkish.inurduenglish.listeners.PlayerControls;
import torlador.speakandlearnturkish.inurduenglish.prefs.PrefsManager;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, PlayerControls, NavigationListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.nav_view)
    NavigationView mNavigationView;

    @BindView(R.id.native_layout)
    LinearLayout nativeLayout;

    @BindView(R.id.translotr_card)
    CardView transltrCard;


    @BindView(R.id.recent_card)
    CardView recentCard;

    @BindView(R.id.cat_card)
    CardView catCard;

    @BindView(R.id.more_card)
    CardView moreCard;

    /**
     * At most one loaded ad is held; a newly loaded one destroys the previous, and onDestroy
     * destroys the last.
     */
    private NativeAd nativeAd;
    /**
     * Working copy of the "is_daily" preference: setupViews and the dialog's show() load it,
     * select() edits it, and hide() writes it back.
     */
    private boolean isDailyEnabled;
    /**
     * Set by the translator and recent cards and cleared by next() once the pending screen has
     * been started.
     */
    private boolean pendingOpen = false;

    private void onTranslatorClicked(View v) {
        // The destination is stored before the ad is requested so next() knows which screen to
        // open.
        pendingDestination = 1;
        requestInterstitialOnNext();
    }

    private void onRecentClicked(View v) {
        pendingDestination = 2;
        requestInterstitialOnNext();
    }

    private void onCategoriesClicked(View v) {
        // Categories opens without an interstitial here; CategoriesActivity asks for its own when
        // a category is tapped.
        startActivity2(CategoriesActivity.class);
    }

    private void onMoreClicked(View v) {
        openDeveloperPage();
    }

    // 1 opens the translator, anything else the recent list
    int pendingDestination = 0;

    /**
     * For example, after the recent card pendingDestination is 2, which is not 1, so
     * RecentActivity opens; the initial 0 also leads there.
     */
    private void openPendingScreen() {
        if (pendingDestination == 1) {
            startActivity2(TransltorActivity.class);
        } else {
            startActivity2(RecentActivity.class);
        }
    }

    private void openRatePage() {
        try {
            // The market scheme needs the store app; when no activity handles it, the
            // ActivityNotFoundException falls back to the https page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.speakandlearnturkish.inurduenglish")));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.speakandlearnturkish.inurduenglish")));
        }
    }

    /**
     * next() reads pendingOpen and pendingDestination when the ad manager calls back.
     */
    private void requestInterstitialOnNext() {
        adManager.showAd(false);
        pendingOpen = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        context = this;
        new DialogHelper(this, null, false);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.app_name);
        }

        // The toggle links the toolbar's drawer icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawer, mToolBar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();

        mNavigationView.setNavigationItemSelectedListener(this);

        transltrCard.setOnClickListener(this::onTranslatorClicked);
        recentCard.setOnClickListener(this::onRecentClicked);
        catCard.setOnClickListener(this::onCategoriesClicked);
        moreCard.setOnClickListener(this::onMoreClicked);

        // This activity is the ad listener, which is how next() and previous() get called.
        adManager = new InterstitialAdManager(this);
        adManager.init(this, getString(R.string.admob_interstitial_id));
        adManager.setAdListener(this);

        // Loading is asynchronous, so on a first start showNativeAd below finds nativeAd still
        // null and does nothing; the load callback shows the ad itself when it arrives.
        if (nativeAd == null) {
            loadNativeAd(nativeLayout);
        }
        showNativeAd(nativeLayout, getApplicationContext());

        // Reminders count as on until the user turns them off.
        isDailyEnabled = PrefsManager.getInstance(context).getBoolean("is_daily", true);

        // Cancelling first means each run of setupViews leaves at most the one alarm scheduled
        // below, or none when reminders are off.
        AppUtils.cancelAlarm(context);

        if (isDailyEnabled) {
            AppUtils.scheduleDailyAlarm(context);
        }
    }

    @Override
    public void play() {
        // PlayerControls callbacks come from the rate dialog, which onBackPressed creates with
        // this activity as listener; play closes the activity without marking the rating as shown.
        finish();
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Other item ids do nothing here, but the drawer is still closed and the item reported as
        // handled.
        switch (item.getItemId()) {

            case R.id.nav_privacy: {
                openPrivacyPolicy();
                break;
            }
            case R.id.nav_share: {
                shareApp();
                break;
            }
            case R.id.rate_us: {
                openRatePage();
                break;
            }

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void showNativeAd(LinearLayout nativeLayout, Context context) {
        // Without a loaded ad nothing changes; otherwise a freshly inflated ad view replaces
        // whatever the slot held, and any failure is printed.
        if (nativeAd != null) {
            try {
                NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_unified, null);
                populateNativeAdView(nativeAd, adView);
                nativeLayout.removeAllViews();
                nativeLayout.addView(adView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public void loadNativeAd(LinearLayout nativeLayout) {
        // The ad unit id comes from string resources.
        String unitId = getApplicationContext().getResources().getString(R.string.admob_native);
        try {
            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), unitId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAdLoaded) {
                    // The previous ad is destroyed before the field is overwritten, so only one ad
                    // object stays alive.
                    if (nativeAd != null) nativeAd.destroy();
                    nativeAd = nativeAdLoaded;
                    showNativeAd(nativeLayout, getApplicationContext());
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // The flag is saved before the store opens, so later back presses exit without showing the
        // rate dialog.
        PrefsManager.getInstance(context).putBoolean("is_rateus_shown", true);
        openRatePage();
    }

    public void openDeveloperPage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
    }

    @Override
    public void next() {
        // Ad callbacks that do not follow a card tap leave the flag false and open nothing.
        if (pendingOpen) {
            openPendingScreen();
            pendingOpen = false;
        }
        if (adManager.interstitialAd == null) adManager.loadAd(false);
    }

    @Override
    public void previous() {
        // previous never opens a screen; it only reloads a missing interstitial.
        if (adManager.interstitialAd == null) adManager.loadAd(false);
    }

    /**
     * Every asset view is registered with the ad view first, then filled or hidden, and the ad
     * object is attached last. A missing text asset, star rating or call to action becomes
     * INVISIBLE and keeps its space, while a missing icon becomes GONE and collapses.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView view) {
        // map XML ids -> view references
        view.setMediaView(view.findViewById(R.id.ad_media));
        view.setHeadlineView(view.findViewById(R.id.ad_headline));
        view.setBodyView(view.findViewById(R.id.ad_body));
        view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        view.setIconView(view.findViewById(R.id.ad_icon));
        view.setPriceView(view.findViewById(R.id.ad_price));
        view.setStarRatingView(view.findViewById(R.id.ad_stars));
        view.setStoreView(view.findViewById(R.id.ad_store));
        view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));

        // headline
        ((TextView) (view.getHeadlineView())).setText(nativeAd.getHeadline());

        // body
        if (nativeAd.getBody() == null) {
            view.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            view.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) (view.getBodyView())).setText(nativeAd.getBody());
        }

        // CTA button
        if (nativeAd.getCallToAction() == null) {
            view.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            view.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) (view.getCallToActionView())).setText(nativeAd.getCallToAction());
        }

        // icon
        if (nativeAd.getIcon() == null) {
            // Unlike the other assets, the icon is removed from the layout.
            view.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) (view.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            view.getIconView().setVisibility(View.VISIBLE);
        }

        // price
        if (nativeAd.getPrice() == null) {
            view.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            view.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) view.getPriceView()).setText(nativeAd.getPrice());
        }

        // store
        if (nativeAd.getStore() == null) {
            view.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            view.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) view.getStoreView()).setText(nativeAd.getStore());
        }

        // star rating
        if (nativeAd.getStarRating() == null) {
            view.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) (view.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
            view.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // advertiser
        if (nativeAd.getAdvertiser() == null) {
            view.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            view.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // assign native ad object to the view
        view.setNativeAd(nativeAd);
    }


    public void openPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/2018/11/privacy-policy-account.html")));
    }



    @Override
    public void onBackPressed() {

        // With the drawer open, back only closes it.
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        } else {


            // The default of false means the first back press shows the rate dialog.
            if (PrefsManager.getInstance(context).getBoolean("is_rateus_shown", false)) {

                super.onBackPressed();

            } else {

                // This activity is the dialog's PlayerControls listener, so play() or stop()
                // handle its outcome.
                new DialogHelper(context, this)
                        .showRateDialog("Rating & Feedback", "please give us your feedback, so that we can make quality products for you!");
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item opens the reminder dialog; the item id is not checked.
        showDailyDialog();
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing interstitial is requested again each time the screen comes back.
        if (adManager != null && adManager.interstitialAd == null) {
            adManager.loadAd(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the held native ad before the activity is destroyed.
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    public void shareApp() {
        // A plain-text share is handed to the system chooser with the store link in the body.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Learn Turkish");
        intent.putExtra(Intent.EXTRA_TEXT, "Learn Turkish\n Download Free Now\nhttps://play.google.com/store/apps/details?id=com.example.speakandlearnturkish.inurduenglish");
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void showDailyDialog() {
        // Example: the preference is true, the user selects position 1, so select sets
        // isDailyEnabled false; hide sees true differ from false, saves false and cancels the
        // alarm.
        DialogHelper dailyHelper = new DialogHelper(this, new PageListener() {

            @Override
            public void show() {
                isDailyEnabled = PrefsManager.getInstance(context).getBoolean("is_daily", true);
            }

            @Override
            public void hide() {
                // only touch the alarm when the setting actually changed
                if (PrefsManager.getInstance(context).getBoolean("is_daily", true) != isDailyEnabled) {
                    PrefsManager.getInstance(context).putBoolean("is_daily", isDailyEnabled);

                    if (isDailyEnabled) {
                        // Cancelling before scheduling leaves a single alarm.
                        AppUtils.cancelAlarm(context);
                        AppUtils.scheduleDailyAlarm(MainActivity.this);
                    } else {
                        AppUtils.cancelAlarm(MainActivity.this);
                    }
                }
            }

            @Override
            public void select(int pos) {
                if (pos == 0) {
                    isDailyEnabled = true;
                } else {
                    isDailyEnabled = false;
                }
            }
        });
        // The dialog gets the value held at this moment, from setupViews or the last dialog.
        dailyHelper.showReminderDialog(isDailyEnabled);
    }
}
