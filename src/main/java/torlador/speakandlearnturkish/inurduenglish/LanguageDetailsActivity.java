/*
 * The speech engine is created in initFields without any text, so it is usually ready before the
 * first tap. Each play tap goes through speakInLocale: when tts is null it builds a new engine
 * whose onInit speaks the pending text once ready; otherwise it sets the locale and speaks at
 * once, flushing anything still queued. Back navigation stops speech and onDestroy shuts the
 * engine down.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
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

import torlador.speakandlearnturkish.inurduenglish.adapters.LanguageAdapter;
import torlador.speakandlearnturkish.inurduenglish.helper.AdHelper;
import torlador.speakandlearnturkish.inurduenglish.helper.DatabaseHelper;
import torlador.speakandlearnturkish.inurduenglish.listeners.ItemClickListener;
import torlador.speakandlearnturkish.inurduenglish.models.TranslationItem;

/**
 * Phrase list for the category stored in AppUtils.selectedCategory. Tapping a play control speaks
 * one language column.
 */
public class LanguageDetailsActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.detail_recycler_view)
    AnimatedRecyclerView langRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.ads_layout)
    FrameLayout adsLayout;


    private ArrayList<TranslationItem> phrases;
    LanguageAdapter phraseAdapter;
    private TextToSpeech tts;


    /**
     * The engine starts asynchronously and onInit runs later. With a non-null lang, onInit calls
     * speakInLocale again, which then takes the speaking branch; a null lang, as in the warm-up
     * call, speaks nothing.
     */
    private void initTts(final Locale lang, final String code, final String text) {
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {

                    if (lang != null) {
                        speakInLocale(lang, code, text);
                    }

                } else {

                    // Clearing tts on failure makes the next play tap go back through initTts and
                    // try again.
                    tts = null;
                    AppUtils.showToast(context, "not supported");

                }
            }
        });
    }

    /**
     * The same engine serves all three columns, so the locale is set again before every utterance.
     */
    private void speakInLocale(Locale locale, String code, String message) {


        if (tts == null) {
            initTts(locale, code, message);
        } else {
            tts.setLanguage(locale);

            // The four-argument speak with an utterance id exists only from API 21 on; older
            // devices use the HashMap form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                speakWithUtteranceId(message);
            } else {
                speakLegacy(message);
            }
        }


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakWithUtteranceId(String message) {
        if (tts != null) {
            // The id is the activity's hash code as text, for example 12345 becomes "12345", so
            // every utterance from one screen shares it.
            String utteranceId = this.hashCode() + "";
            // QUEUE_FLUSH drops current and queued speech, so a new tap cuts off the phrase still
            // playing.
            tts.speak(message, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    @SuppressWarnings("deprecation")
    private void speakLegacy(String message) {
        if (tts != null) {
            HashMap<String, String> map = new HashMap<>();
            // Older devices get the fixed id "MessageId" for every utterance.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            tts.speak(message, TextToSpeech.QUEUE_FLUSH, map);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quotes_details;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        // setupViews reads context for the database and the adapter, so it is set first.
        context = this;
        // start the engine early without speaking anything
        initTts(null, "", "");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {


        // The list, adapter, animation and banner are all set up inside this non-null toolbar
        // check.
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(AppUtils.selectedCategory);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackPressed();
                    stopSpeaking();

                }
            });


            // Category chosen in CategoriesActivity. An unchanged selectedCategory reloads the same
            // list.
            phrases = DatabaseHelper.getInstance(context).getPhrases(AppUtils.selectedCategory);
            phraseAdapter = new LanguageAdapter(context, phrases);
            langRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            langRecyclerView.setAdapter(phraseAdapter);
            // Play taps from the rows come back to onItemClick.
            phraseAdapter.setOnItemClickListener(this);


            try {
                langRecyclerView.scheduleLayoutAnimation();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            new AdHelper(this, adsLayout);

        }
    }

    /**
     * Stops only while something is speaking; any exception is printed instead of thrown, so it
     * can be called from back handlers whatever state the engine is in.
     */
    public void stopSpeaking() {
        try {
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onItemClick(View v, int pos, boolean isPlay, int btnId) {

        // pos indexes phrases; all three texts are read even though only one is spoken.
        String english = phrases.get(pos).getEnglish();
        String urdu = phrases.get(pos).getUrdu();
        String turkish = phrases.get(pos).getTurkish();


        // Taps with isPlay false, or with a btnId other than 1, 2 or 3, speak nothing.
        if (isPlay) {

            if (btnId == 1) {
                // English is never given a rate here, so once Urdu or Turkish has played on this
                // engine, English also plays at 0.7.
                speakInLocale(Locale.UK, "en", english);

            } else if (btnId == 2) {
                // With no engine yet, the rate is not set and the engine made by initTts speaks at
                // its default rate.
                if (tts != null) tts.setSpeechRate(0.7f);
                speakInLocale(new Locale("ur", "PK"), "ur", urdu);

            } else if (btnId == 3) {
                if (tts != null) tts.setSpeechRate(0.7f);
                speakInLocale(new Locale("tr", "TR"), "tr", turkish);

            }

        }
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped after the default back handling has run.
        super.onBackPressed();
        stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        // Releases the engine before the activity is torn down; tts stays null if it never
        // started.
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }


}
