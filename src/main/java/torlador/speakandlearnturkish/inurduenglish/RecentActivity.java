/*
 * Shows the stored translation history in an animated list, where each row can be spoken in
 * Turkish, copied or shared. The list comes from DatabaseHelper's history, and row button clicks
 * arrive through onItemClick with a button id. Speech uses a TextToSpeech engine that is created
 * on first use; its init callback replays the request that created it. The engine is stopped on
 * back navigation and shut down in onDestroy.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.torlador.speakandlearnturkish.inurduenglish.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import torlador.speakandlearnturkish.inurduenglish.adapters.RecentAdapter;
import torlador.speakandlearnturkish.inurduenglish.helper.AdHelper;
import torlador.speakandlearnturkish.inurduenglish.helper.DatabaseHelper;
import torlador.speakandlearnturkish.inurduenglish.listeners.ItemClickListener;
import torlador.speakandlearnturkish.inurduenglish.models.RecentTranslation;

public class RecentActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.ads_layout)
    FrameLayout adsLayout;


    /**
     * This is the same list object handed to the adapter, so positions reported by the adapter
     * index straight into it.
     */
    ArrayList<RecentTranslation> items;

    RecentAdapter adapter;

    @BindView(R.id.recent_recycler_view)
    AnimatedRecyclerView recntRecyclerview;
    private TextToSpeech tts;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_recent;
    }

    @Override
    protected void initFields(Bundle b) {
        // Replaces the application context set by BaseActivity with this activity, which is then
        // used for the database, the adapter and toasts.
        context=this; }

    @Override
    protected void setupViews(Bundle bundle) {
        //toolbar
        if(mToolBar != null)
        {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Recent");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow);
            mToolBar.setNavigationOnClickListener(this::onBackClicked);
        }

        loadHistory();
        new AdHelper(RecentActivity.this,adsLayout);
    }
    public void shareText(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Learn Turkish");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text); // Pass the text variable containing the text you want to share
        startActivity(Intent.createChooser(sendIntent, "Share text via"));
    }

    public void stopSpeaking() {
        //TextToSpeech class stop speaking.
        try {
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position,boolean isPlay, int btnId) {
        Locale LANG = new Locale("tr", "TR");
        String LANGCODE = "tr";
        switch (btnId){
            case 1:
                speakText(LANG, LANGCODE, items.get(position).getToLang());
                break;
            case 2: AppUtils.copyToClipboard(context,"text",items.get(position).getToLang());
                break;
            case 3: shareText(items.get(position).getFromLang());
                break;

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopSpeaking();
    }
    @Override
    protected void onDestroy() {
        // Releases the speech engine before teardown; tts is null if speech was never used or its
        // initialization failed.
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }
    private void initTts(final Locale locale, final String langCode,
                         final String text) {
        // When onInit runs, tts already holds this engine, so the repeated speakText call takes
        // the speaking branch instead of creating another engine.
        this.tts = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            if (locale != null) {
                                speakText(locale, langCode, text);
                            }
                        }
                        else {
                            // Clearing tts makes the next speak request start a fresh engine
                            // rather than reuse the failed one.
                            tts = null;
                            AppUtils.showToast(context,"not supported");
                        }
                    }
                });
    }
    private void onBackClicked(View view) {
        onBackPressed();
        stopSpeaking();
    }

    private void loadHistory(){
        // This also runs after the history is cleared, so items and adapter are replaced each time
        // rather than updated in place.
        items =DatabaseHelper.getInstance(context).getHistory();

        adapter = new RecentAdapter(context,items);
        recntRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        recntRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // An animation failure is only logged, so the list is still shown.
        try {
            recntRecyclerview.scheduleLayoutAnimation();
        }catch (Exception e){e.printStackTrace();}
    }

    private void speakText(Locale locale, String langCode, String text) {
        // The first request creates the engine, and its text is spoken from the init callback;
        // later requests reuse the engine, with the locale set again before each utterance.
        if (this.tts == null) {
            initTts(locale, langCode, text);
        } else {
            this.tts.setLanguage(locale);
            if (android.os.Build.VERSION.SDK_INT >=
                    android.os.Build.VERSION_CODES.LOLLIPOP) {
                speakWithUtterance(text);
            } else {
                speakLegacy(text);
            }
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    private void speakWithUtterance(String text) {
        if (tts != null) {
            // Any string serves as the utterance id here; QUEUE_FLUSH drops whatever is being
            // spoken, so the new text starts at once.
            String utteranceId=this.hashCode() + "";
            tts.speak(text,TextToSpeech.QUEUE_FLUSH,null,utteranceId);
        }
    }
    /**
     * Uses the pre-Lollipop speak overload, which takes the utterance id through a parameter map.
     */
    private void speakLegacy(String text) {
        if (this.tts != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                    "MessageId");
            this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.delet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected menu item clears all stored history, and the list is then rebuilt from
        // the now empty store.
        DatabaseHelper.getInstance(context).clearHistory();
        loadHistory();

        return super.onOptionsItemSelected(item);
    }
}
