/*
 * Starts TranslationServer on the port of the app's translation_server URL, then opens the
 * manifest's launcher activity in Robolectric with its launch intent. It prints the launcher's
 * class name, the toolbar title and the first child text of four home cards, then stops the
 * server.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;
import com.torlador.speakandlearnturkish.inurduenglish.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;

import translation.TranslationServer;

/**
 * The README's start command: starts the translation stand-in and the manifest's launcher activity
 * in Robolectric, and prints what the home screen shows.
 */
public class StartApp extends RobolectricBase {

    @Test
    public void start() throws Exception {
        HttpServer server = TranslationServer.start(new URL(app.getString(R.string.translation_server)).getPort());
        // The activity comes from the package manager's launch intent, so this follows the
        // manifest instead of naming a class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume so its views exist;
        // asSubclass throws ClassCastException if the launcher is not an Activity.
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + launch.getComponent().getClassName());
        System.out.println("Toolbar: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        for (int card : new int[]{R.id.translotr_card, R.id.recent_card, R.id.cat_card, R.id.more_card}) {
            // Each card's first child must be a TextView, or the cast below throws.
            View word = ((ViewGroup) home.findViewById(card)).getChildAt(0);
            System.out.println("Card: " + ((TextView) word).getText());
        }
        // A delay of 0 closes the server without waiting for open exchanges.
        server.stop(0);
    }
}
