/*
 * Tests TransltorActivity against a TranslationServer on the port of the app's translation_server
 * URL, with a new server and activity made before each test and the server stopped after it. A
 * translation ends asynchronously, so tests click, idle the main looper and poll until the
 * progress dialog closes, then check the input field, the one saved history row and the speech
 * engine's last text and locale. Other tests cover the language spinner, the speech recognizer
 * round trip, the clear button and the toasts for empty input, a stopped server and no network.
 */
package torlador.speakandlearnturkish.inurduenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;
import com.torlador.speakandlearnturkish.inurduenglish.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import torlador.speakandlearnturkish.inurduenglish.helper.DatabaseHelper;
import torlador.speakandlearnturkish.inurduenglish.models.RecentTranslation;
import translation.TranslationServer;

public class TranslatorTest extends RobolectricBase {

    /**
     * Set to null by a test that stops the server itself, so stopServer skips it.
     */
    private HttpServer server;
    private TransltorActivity activity;
    private EditText input;

    @Before
    public void startServerAndScreen() throws Exception {
        server = TranslationServer.start(new URL(app.getString(R.string.translation_server)).getPort());
        activity = open(TransltorActivity.class);
        input = activity.findViewById(R.id.input_et);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** The progress dialog closes once the server's answer or error has been handled. */
    private static void awaitTranslation() throws InterruptedException {
        // Needs a dialog to have been shown, since getLatestDialog gives null otherwise; await
        // polls up to 500 times 10 ms, about 5 seconds, before failing with "timed out".
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void tapTranslate() throws InterruptedException {
        activity.findViewById(R.id.translate_btn).performClick();
        // Idling first runs work the click posted, so the request can start before polling.
        idle();
        awaitTranslation();
    }

    /**
     * Expects exactly one history row, and compares its getFromLangName, getFromLang and getToLang
     * with the language name, the source text and the Turkish text in that order.
     */
    private void assertTranslatedSavedAndSpoken(String languageName, String source, String turkish) {
        assertEquals(turkish, input.getText().toString());
        List<RecentTranslation> history = DatabaseHelper.getInstance(app).getHistory();
        assertEquals(1, history.size());
        assertEquals(Arrays.asList(languageName, source, turkish), Arrays.asList(history.get(0).getFromLangName(),
                history.get(0).getFromLang(), history.get(0).getToLang()));
        // readyTts fires onInit on the last engine; only then are the spoken text and the tr-TR
        // locale checked.
        TextToSpeech tts = readyTts();
        assertEquals(turkish, shadowOf(tts).getLastSpokenText());
        assertEquals(new Locale("tr", "TR"), shadowOf(tts).getCurrentLanguage());
    }

    @Test
    public void typedTextIsTranslatedAfterTheInterstitialSavedAndSpoken() throws Exception {
        // The test relies on an interstitial already being loaded, so the click takes the ad path.
        assertTrue(activity.adManager.interstitialAd != null);
        input.setText("Hello friend");
        activity.findViewById(R.id.translate_btn).performClick();
        // the translation waits for the interstitial flow
        assertNull(ShadowDialog.getLatestDialog());
        // Idling runs the interstitial's shown and dismissed callbacks, after which the
        // translation is expected to start.
        idle();
        awaitTranslation();
        // The server lowercases each word, so "Hello" matches the English entry "hello" and gives
        // merhaba, and "friend" gives arkadaş.
        assertTranslatedSavedAndSpoken("English", "Hello friend", "merhaba arkadaş");
    }

    @Test
    public void spinnerListsTheLanguagesAndSetsTheSourceLocale() {
        Spinner spinner = activity.findViewById(R.id.spinner);
        // Five languages, with Urdu at index 1.
        assertEquals(5, spinner.getAdapter().getCount());
        assertEquals("Urdu", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        // The spinner's selection listener runs only once the main looper is idled, so
        // sourceLocale is read after this.
        idle();
        assertEquals("ur-PK", activity.sourceLocale);
        assertEquals("Urdu", activity.sourceLanguageName);
    }

    @Test
    public void recognizedSpeechIsTranslated() throws Exception {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        // Urdu is selected first so the recognizer intent carries ur-PK.
        idle();
        activity.findViewById(R.id.speaker_btn).performClick();
        Intent recognizer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        assertEquals("ur-PK", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // Two candidates are given; the assertion below expects only the first, whose two words
        // are both in the server's Urdu list, to be translated.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("سلام دوست", "سلام")));
        // Delivers the result as onActivityResult would receive it, with no button click, so the
        // test goes straight to waiting.
        shadowOf(activity).receiveResult(recognizer, Activity.RESULT_OK, result);
        awaitTranslation();
        assertTranslatedSavedAndSpoken("Urdu", "سلام دوست", "merhaba arkadaş");
    }

    @Test
    public void clearButtonShowsAfterTypingAndClears() {
        View clear = activity.findViewById(R.id.clear_btn);
        input.setText("hola");
        // The clear button shows as soon as text is set, with no looper idling.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", input.getText().toString());
    }

    @Test
    public void emptyTextNoServerAndNoNetworkGiveToasts() throws Exception {
        activity.findViewById(R.id.translate_btn).performClick();
        idle();
        // An empty field gives this toast without any request being sent.
        assertEquals("Please Enter Word/Sentence...", ShadowToast.getTextOfLatestToast());

        server.stop(0);
        // Nulled so stopServer does not stop it a second time.
        server = null;
        input.setText("water");
        tapTranslate();
        assertEquals("Server is not responding Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        // A failed request leaves the typed text in place.
        assertEquals("water", input.getText().toString());

        // With no active network info the click gives a toast at once, read without idling or
        // waiting for a dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.translate_btn).performClick();
        assertEquals("Please Connect With Your Network!", ShadowToast.getTextOfLatestToast());
    }
}
