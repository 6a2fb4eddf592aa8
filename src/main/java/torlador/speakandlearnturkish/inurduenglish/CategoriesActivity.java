/*
 * Shows the phrase categories from the database as a two-column animated grid, with a banner area
 * that is visible only when the network is available at setup. A tap stores the category name in
 * AppUtils.selectedCategory, sets pendingOpen and asks the interstitial manager to show an ad.
 * LanguageDetailsActivity is started only from next(), the NavigationListener callback registered
 * with the ad manager, which then clears the flag. onResume, next and previous each request a new
 * interstitial whenever the manager holds none.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.torlador.speakandlearnturkish.inurduenglish.R;

import java.util.ArrayList;

import torlador.speakandlearnturkish.inurduenglish.adapters.CategoryAdapter;
import torlador.speakandlearnturkish.inurduenglish.helper.AdHelper;
import torlador.speakandlearnturkish.inurduenglish.helper.DatabaseHelper;
import torlador.speakandlearnturkish.inurduenglish.helper.InterstitialAdManager;
import torlador.speakandlearnturkish.inurduenglish.listeners.ItemClickListener;
import torlador.speakandlearnturkish.inurduenglish.listeners.NavigationListener;
import torlador.speakandlearnturkish.inurduenglish.models.TranslationItem;

public class CategoriesActivity extends BaseActivity implements ItemClickListener, NavigationListener {


    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Loaded once in setupViews and handed to the adapter; onItemClick indexes it by adapter
     * position, so it must stay the same list the adapter shows.
     */
    private ArrayList<TranslationItem> categories;
    CategoryAdapter categoryAdapter;
    @BindView(R.id.ads_layout)
    FrameLayout adsLayout;

    @BindView(R.id.cat_recycler_view)
    AnimatedRecyclerView catRecyclerView;
    // set when a category was tapped and should open once the interstitial is done
    private boolean pendingOpen = false;

    /**
     * Drawable ids handed to CategoryAdapter together with the category list; the 22 entries are
     * fixed here and do not come from the database.
     */
    private int[] categoryIcons = { R.drawable.school, R.drawable.intro,
            R.drawable.body, R.drawable.timetable, R.drawable.sky,
            R.drawable.islam, R.drawable.weather, R.drawable.pak,
            R.drawable.sindh, R.drawable.daysandweek, R.drawable.numbers,
            R.drawable.shopping, R.drawable.time, R.drawable.skills,
            R.drawable.colors, R.drawable.calender, R.drawable.countries,
            R.drawable.conversation, R.drawable.family, R.drawable.food,
            R.drawable.grammar, R.drawable.animals};

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_categories;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        // setupViews uses context for the network check, the database and the adapter, so it has
        // to be assigned before then.
        context = this;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Categories");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow);
            // The back arrow behaves like the system back button.
            mToolBar.setNavigationOnClickListener(v -> onNavigationClicked(v));
        }

        // Checked only once, here, so a connection that changes later does not show or hide the
        // banner area.
        if(AppUtils.isNetworkAvailable(context))
            adsLayout.setVisibility(View.VISIBLE);

        else
            adsLayout.setVisibility(View.GONE);

        categories = DatabaseHelper.getInstance(context).getCategories();
        categoryAdapter = new CategoryAdapter(context, categories, categoryIcons);
        catRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        catRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this);

        // A failing layout animation is printed and ignored, so the grid, ads and banner below are
        // still set up.
        try {
            catRecyclerView.scheduleLayoutAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This activity is the ad listener, which is how next() and previous() get called.
        adManager = new InterstitialAdManager(this);
        adManager.init(this, getString(R.string.admob_interstitial_id));
        adManager.setAdListener(this);

        // The helper is given the banner container and is not kept in a field.
        new AdHelper(this, adsLayout);
    }

    @Override
    public void onItemClick(View v, int pos, boolean isPlay, int btnId) {
        // The name goes into the static AppUtils.selectedCategory, which LanguageDetailsActivity
        // reads as its toolbar title and as the key for loading phrases.
        AppUtils.selectedCategory = categories.get(pos).getCategoryName();
        // The flag lets next() tell an ad shown after a tap from any other callback, so only a tap
        // leads to the details screen.
        pendingOpen = true;
        adManager.showAd(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the load when an interstitial is already held, so returning to the screen does not
        // request a second one.
        if (adManager != null && adManager.interstitialAd == null) {
            adManager.loadAd(false);
        }
    }

    @Override
    public void next() {
        // Cleared after starting the screen so that a later ad callback does not open the details
        // a second time.
        if (pendingOpen) {
            startActivity2(LanguageDetailsActivity.class);
            pendingOpen = false;
        }
        if (adManager.interstitialAd == null) adManager.loadAd(false);
    }

    @Override
    public void previous() {
        // previous never opens a screen; it only reloads a missing interstitial.
        if (adManager.interstitialAd == null) adManager.loadAd(false);
    }
}
