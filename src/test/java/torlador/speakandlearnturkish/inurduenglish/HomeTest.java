/*
 * Drives the home screen under Robolectric: its cards, drawer items, back handling with the rate
 * dialog, the reminder dialog and the alarm it schedules, and the notification that alarm
 * produces. Each test opens its own MainActivity. It checks what the screen starts through the
 * shadow's started-activity queue, or reads stored choices back through PrefsManager. Several
 * steps call idle() or settle after a click, because the checked effect only appears once queued
 * main-looper work has run.
 */
package torlador.speakandlearnturkish.inurduenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.torlador.speakandlearnturkish.inurduenglish.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import torlador.speakandlearnturkish.inurduenglish.prefs.PrefsManager;

public class HomeTest extends RobolectricBase {

    /** Runs the drawer's slide to its end: Robolectric draws no frames, so its scroll is called here. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the looper clock a full second puts the slide's time-based scroll past its end
        // before computeScroll applies it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
    }

    /**
     * The shadow records every alarm the app sets, so tests can check whether one is pending.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void homeOpensWithItsCardsDrawerAndReminder() {
        MainActivity activity = open(MainActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(app.getString(R.string.app_name), toolbar.getTitle().toString());
        for (int card : new int[]{R.id.translotr_card, R.id.recent_card, R.id.cat_card, R.id.more_card}) {
            assertTrue(activity.findViewById(card).isShown());
        }
        Menu drawerMenu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int item : new int[]{R.id.nav_privacy, R.id.nav_share, R.id.rate_us}) {
            assertNotNull(drawerMenu.findItem(item));
        }
        // Opening the screen alone must leave an alarm scheduled, without the reminder dialog
        // being used.
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void translatorAndRecentCardsOpenAfterTheInterstitial() {
        MainActivity activity = open(MainActivity.class);
        // The first interstitial must already be loaded when open returns, so the card click below
        // goes through the ad path.
        assertNotNull(activity.adManager.interstitialAd);
        activity.findViewById(R.id.translotr_card).performClick();
        // The click alone starts nothing; the translator screen opens only after queued looper
        // work runs.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle();
        follow(activity, TransltorActivity.class);

        // with no ad held the screen still opens, after showAd has returned
        activity.adManager.interstitialAd = null;
        activity.findViewById(R.id.recent_card).performClick();
        idle();
        follow(activity, RecentActivity.class);
    }

    @Test
    public void categoriesOpenAtOnceAndMoreShowsTheDeveloperPage() {
        MainActivity activity = open(MainActivity.class);
        // Unlike the translator and recent cards, this card starts its screen before any idle,
        // with no interstitial in between.
        activity.findViewById(R.id.cat_card).performClick();
        assertEquals(CategoriesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.more_card).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only a fragment of the link is checked, so any developer-page address passes.
        assertTrue(intent.getDataString().contains("developer"));
    }

    @Test
    public void drawerSharesRatesAndShowsThePrivacyPolicy() {
        MainActivity activity = open(MainActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();

        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // performIdentifierAction runs the navigation listener as a tap would, and the drawer must
        // close afterwards.
        menu.performIdentifierAction(R.id.nav_share, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Learn Turkish"));

        menu.performIdentifierAction(R.id.rate_us, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Any store link containing details?id= passes.
        assertTrue(rate.getDataString().contains("details?id="));

        menu.performIdentifierAction(R.id.nav_privacy, 0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("privacy-policy"));
    }

    @Test
    public void backClosesTheDrawerThenAsksForARatingUntilRated() {
        MainActivity activity = open(MainActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it and shows no dialog.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rating & Feedback", shadowOf(dialog).getTitle().toString());
        // Later leaves the app open and does not record that a rating was given.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // With a default of false, this check cannot tell a missing key from a stored false. The
        // later check that expects true does prove a write.
        assertFalse(PrefsManager.getInstance(app).getBoolean("is_rateus_shown", false));

        activity.onBackPressed();
        // Rate stores is_rateus_shown and opens a VIEW intent, after which back no longer asks and
        // simply finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(PrefsManager.getInstance(app).getBoolean("is_rateus_shown", false));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitInTheRateDialogFinishes() {
        MainActivity activity = open(MainActivity.class);
        activity.onBackPressed();
        // Exit finishes at once without storing the flag.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(PrefsManager.getInstance(app).getBoolean("is_rateus_shown", false));
    }

    private void chooseReminder(MainActivity activity, int position) {
        // Opens the reminder dialog from the toolbar menu, clicks a choice and presses OK. It
        // idles after each step so the dialog and its dismiss callbacks have run.
        shadowOf(activity).clickMenuItem(R.id.action_daily);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void reminderDialogStoresTheChoiceAndSchedulesOrCancelsTheAlarm() {
        MainActivity activity = open(MainActivity.class);
        chooseReminder(activity, 1);
        // The default passed is the opposite of the expected value, so the check also proves the
        // key was written.
        assertFalse(PrefsManager.getInstance(app).getBoolean("is_daily", true));
        // Turning the reminder off must cancel the alarm that was scheduled when the screen
        // opened.
        assertNull(alarms().peekNextScheduledAlarm());

        chooseReminder(activity, 0);
        assertTrue(PrefsManager.getInstance(app).getBoolean("is_daily", false));
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void alarmPostsTheDailyNotification() throws Exception {
        open(MainActivity.class);
        // Sending the alarm's PendingIntent by hand fires it as AlarmManager would at its set
        // time. idle then lets the broadcast reach the receiver.
        alarms().peekNextScheduledAlarm().operation.send();
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(AppUtils.notificationId);
        assertEquals(AppUtils.notificationTitle, shadowOf(notification).getContentTitle().toString());
        assertEquals(AppUtils.notificationText, shadowOf(notification).getContentText().toString());
        // The channel lookup only succeeds if the receiver's Android O branch ran under the test's
        // SDK level.
        assertEquals(AppUtils.appName, manager.getNotificationChannel(AppUtils.appName).getName());
        // The tap intent is read back from the PendingIntent and must target MainActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void nativeAdShowsInItsLayout() {
        MainActivity activity = open(MainActivity.class);
        LinearLayout nativeLayout = activity.findViewById(R.id.native_layout);
        // The native layout must hold exactly one child: the inflated ad, whose headline shows the
        // served ad's title.
        assertEquals(1, nativeLayout.getChildCount());
        TextView headline = nativeLayout.findViewById(R.id.ad_headline);
        assertEquals("Test ad", headline.getText().toString());
    }
}
