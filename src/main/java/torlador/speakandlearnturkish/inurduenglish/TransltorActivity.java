/*
 * Translates typed or spoken text into Turkish and reads the result aloud. The spinner picks the
 * source language. The translate button sends the input to the translation server through
 * TranslationTask. The speaker button starts the system speech recognizer, whose first result
 * comes back in onActivityResult and is translated the same way. Either action may first show an
 * interstitial: it is then marked pending with its mode, and the NavigationListener callback
 * next() resumes it. Each successful translation replaces the input text, is saved as a
 * RecentTranslation and is spoken.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.torlador.speakandlearnturkish.inurduenglish.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import torlador.speakandlearnturkish.inurduenglish.helper.AdHelper;
import torlador.speakandlearnturkish.inurduenglish.helper.InterstitialAdManager;
import torlador.speakandlearnturkish.inurduenglish.helper.TranslationTask;
import torlador.speakandlearnturkish.inurduenglish.listeners.NavigationListener;
import torlador.speakandlearnturkish.inurduenglish.models.RecentTranslation;

public class TransltorActivity extends BaseActivity implements NavigationListener {


    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.ads_layout)
    FrameLayout adsLayout;

    @BindView(R.id.spinner)
    Spinner langSpiner;

    @BindView(R.id.clear_btn)
    ImageView clearBtn;

    @BindView(R.id.input_et)
    EditText inputEt;

    private ProgressDialog progressDialog;

    ArrayList<String> results;

    private TextToSpeech tts;

    ArrayAdapter<String> languageAdapter;
    /**
     * Holds the text captured when an action starts, so a deferred translation uses the text from
     * the moment of the tap.
     */
    String inputText = "";
    /**
     * The spinner sets these; the target stays Turkish for every choice.
     */
    String sourceLanguageName = "English";
    String sourceLocale = "en-US";
    String targetLocale = "tr-TR";


    /**
     * Set when an interstitial is shown in place of an action; next() runs the action named by
     * mode and clears it.
     */
    private boolean actionPending = false;
    /**
     * Counts taps on both buttons together, but only taps made while online.
     */
    private int actionCount = 0;
    private int adsEnabled = 0;
    private int mode = 0; // 1 for translate   2 for speaking

    /**
     * Mode 1 translates inputText again; any other mode, including 0, starts speech recognition.
     */
    private void performPendingAction() {
        if (mode == 1) {
            // Resume Translate
            translate(sourceLocale, targetLocale, inputText);
        } else {
            // Resume Speaking
            startSpeechRecognition();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transltor;
    }

    @Override
    protected void initFields(Bundle b) {
        context = this;
        // The dialog is created here so that setupViews can set its title.
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void setupViews(Bundle bundle) {

        //toolbar
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Translator");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow);
            mToolBar.setNavigationOnClickListener(this::onBackClicked);
        }
        progressDialog.setTitle("Translating please w8!");

        // Spinner entries come from the languages array resource, and their order has to match the
        // position cases in the listener below.
        languageAdapter = new ArrayAdapter<>(context,R.layout.spinner_item, R.id.text_view_spinner,getResources().getStringArray(R.array.languages));
        // Specify the layout to use when the list of choices appears
        languageAdapter.setDropDownViewResource(R.layout.spinner_item);
        // Apply the adapter to the spinner
        langSpiner.setAdapter(languageAdapter);
        langSpiner.setSelection(0);
        adManager = new InterstitialAdManager(this);
        adManager.init(this,getString(R.string.admob_interstitial_id));
        adManager.setAdListener(this);
        new AdHelper(this,adsLayout);

        langSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 to 4 choose English, Urdu, Arabic, French or Spanish as the source;
                // any other position keeps the previous choice.
                switch (i) {
                    case 0: {
                        sourceLocale = "en-US";
                        targetLocale = "tr-TR";
                        sourceLanguageName="English";
                        break;
                    }
                    case 1: {
                        sourceLocale = "ur-PK";
                        targetLocale = "tr-TR";
                        sourceLanguageName="Urdu";
                        break;
                    }
                    case 2: {
                        sourceLocale = "ar-SA";
                        targetLocale = "tr-TR";
                        sourceLanguageName="Arabic";
                        break;
                    }
                    case 3: {
                        sourceLocale = "fr-FR";
                        targetLocale = "tr-TR";
                        sourceLanguageName="French";
                        break;
                    }
                    case 4: {
                        sourceLocale = "es-ES";
                        targetLocale = "tr-TR";
                        sourceLanguageName="Spanish";
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this edit inserted, so typing shows the clear
                // button and an edit that only deletes hides it.
                if (count > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void next() {
        // Runs the action held back for the ad, then clears the flag so a later callback does not
        // repeat it.
        if (actionPending) {
            performPendingAction();
            actionPending = false;
        }

        // When the manager holds no ad, a new one is requested for later gated actions.
        if (adManager.interstitialAd == null) adManager.loadAd(false);
    }

    @Override
    public void previous() {
        if (adManager.interstitialAd == null) adManager.loadAd(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // 100 is the request code used in startSpeechRecognition; a cancelled recognition, or
            // one without data, leaves the input unchanged.
            case 100: {
                if (resultCode == RESULT_OK && null != intent) {
                    results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first recognized alternative is translated.
                    inputText = results.get(0);
                    translate(sourceLocale, targetLocale, inputText);
                }
            }

        }
    }


    private void translate(String source, String target, String text) {
        // Empty text shows a hint instead of sending a request; the text is not trimmed, so input
        // made only of spaces is still sent.
        if (!text.equalsIgnoreCase("")) {
            progressDialog.show();

            TranslationTask translationTask = new TranslationTask(source, target, text);
            translationTask.setCallback(new TranslationTask.TranslationCallback() {
                @Override
                public void onSuccess(String translatedText) {
                    progressDialog.cancel();
                    inputEt.setText(translatedText);
                    // Save translation
                    new RecentTranslation(sourceLanguageName, text, translatedText).save(context);
                    // Speak the translated text
                    String[] tag = targetLocale.split("-");
                    // targetLocale "tr-TR" splits into "tr" and "TR", which form the speaking
                    // locale; this needs exactly one hyphen in the tag.
                    Locale ttsLocale = new Locale(tag[0], tag[1]);
                    speakText(ttsLocale, "tr", translatedText);
                }

                @Override
                public void onError(String error) {
                    progressDialog.cancel();
                    AppUtils.showToast(getApplicationContext(), "Server is not responding Please Check Your Internet Connection");
                }
            });
            // The server address comes from a string resource and is passed as the task's
            // argument; the callback above then handles success or error.
            translationTask.execute(getString(R.string.translation_server));

        } else {
            Toast.makeText(this, "Please Enter Word/Sentence...", Toast.LENGTH_SHORT).show();
        }


    }

    private void initTts(final Locale locale, final String langCode,
                         final String text) {
        // The init callback replays the speak request once the engine is ready; a failed init
        // clears tts, so a later request tries again.
        this.tts = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            if (locale != null) {
                                speakText(locale, langCode, text);
                            }
                        } else {
                            tts = null;
                            AppUtils.showToast(context, "not supported");
                        }
                    }
                });
    }

    private void onBackClicked(View view) {
        onBackPressed();

    }

    @Override
    protected void onDestroy() {
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }

    private void showInterstitial() {
        // Defers the requested action: next() later runs it according to mode.
        adManager.showAd(false);
        actionPending = true;
    }

    private void speakText(Locale locale, String langCode, String text) {
        // The first request creates the engine, and its text is spoken from the init callback; the
        // locale is set before each later utterance.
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

    private void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognizer listens in the spinner's source language, for example "ur-PK" after
        // choosing Urdu.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLocale);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");

        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {

            // A device with no recognizer activity gets a toast instead of a crash.
            AppUtils.showToast(context, "your device is not supported");

        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    private void speakWithUtterance(String text) {
        if (tts != null) {
            String utteranceId = this.hashCode() + "";
            // QUEUE_FLUSH interrupts any speech in progress, so a new translation is heard at
            // once.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Uses the pre-Lollipop speak overload, which takes the utterance id in a parameter map.
     */
    private void speakLegacy(String text) {
        if (this.tts != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                    "MessageId");
            this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Dispatches the translate, clear and speaker button clicks by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.translate_btn:
                mode = 1; // set mode to "Translate"
                inputText = inputEt.getText().toString();
                if (AppUtils.isNetworkAvailable(context)) {
                    actionCount++;

                    // While adsEnabled is 0, each translate tap shows the interstitial, and the
                    // translation then runs from next(). Otherwise every fourth counted tap does:
                    // taps 1 to 3 translate at once, and tap 4 shows the ad and resets the count.
                    if (adsEnabled == 0) {
                        showInterstitial();
                        adsEnabled = 0;

                    } else if (actionCount > 3) {
                        showInterstitial();
                        actionCount = 0;// reset
                    } else {
                        translate(sourceLocale, targetLocale, inputText);

                    }
                } else {
                    // An offline tap neither counts toward the ad nor translates.
                    AppUtils.showToast(context, "Please Connect With Your Network!");
                }
                break;
            case R.id.clear_btn:
                inputEt.setText("");
                break;
            case R.id.speaker_btn:
                mode = 2; // set mode to "Speaker"
                if (AppUtils.isNetworkAvailable(context)) {
                    actionCount++;
                    // The count is shared with translate. For example, with adsEnabled 0, two
                    // translate taps (each showing an ad) followed by two speaker taps bring the
                    // count to 4, so the second speaker tap shows the ad and resets the count.
                    if (actionCount > 3) {
                        showInterstitial();
                        actionCount = 0;// reset
                    } else {
                        startSpeechRecognition();
                    }
                } else {
                    AppUtils.showToast(context, "Please Connect With Your Network!");
                }
                break;


        }


    }


}
