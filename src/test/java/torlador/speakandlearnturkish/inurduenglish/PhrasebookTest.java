/*
 * Covers the phrase book and history screens under Robolectric: the category grid, the phrase list
 * of a tapped category, speech in each language, and the recent-translation list with its speak,
 * copy, share and clear actions. Expected data comes from the phrases asset loaded by
 * DatabaseHelper and from rows saved with RecentTranslation.save. The order checks therefore rely
 * on the id order of those tables. rowTexts binds rows through the adapter directly, so it reads
 * every row whether or not it is on screen.
 */
package torlador.speakandlearnturkish.inurduenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.speakandlearnturkish.inurduenglish.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import torlador.speakandlearnturkish.inurduenglish.helper.DatabaseHelper;
import torlador.speakandlearnturkish.inurduenglish.models.RecentTranslation;

public class PhrasebookTest extends RobolectricBase {

    /** The texts of the given view in each row that the adapter binds. */
    private static List<String> rowTexts(RecyclerView list, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating a new holder per row with view type 0 assumes the adapter has a single view
            // type.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void categoriesGridListsTheTwentyTwoCategories() {
        CategoriesActivity activity = open(CategoriesActivity.class);
        RecyclerView grid = activity.findViewById(R.id.cat_recycler_view);
        // The grid must lay its cells out two per row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The names must come in asset order, which getCategories keeps by ordering on each
        // category's first id.
        assertEquals(Arrays.asList("School", "Introduction", "Body", "Timetable", "Sky", "Islam",
                "Weather", "Pakistan", "Sindh", "Days and weeks", "Numbers", "Shopping", "Time",
                "Skills", "Colours", "Calendar", "Countries", "Conversation", "Family", "Food",
                "Grammar", "Animals"), rowTexts(grid, R.id.cat_tv));
        assertEquals("Categories", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Position 0 is read through the laid-out holder, so this checks that a real on-screen
        // cell's icon has a background.
        assertNotNull(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cat_iv).getBackground());
        FrameLayout ads = activity.findViewById(R.id.ads_layout);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The ads layout's first child must be a view group whose own first child shows the served
        // ad's text.
        assertEquals("Test ad", ((TextView) ((ViewGroup) ads.getChildAt(0)).getChildAt(0)).getText().toString());

        // Removing the active network affects only screens opened afterwards, and the new screen
        // must hide its ads layout.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open(CategoriesActivity.class).findViewById(R.id.ads_layout).getVisibility());
    }

    @Test
    public void tappedCategoryOpensItsPhrasesAfterTheInterstitial() {
        CategoriesActivity activity = open(CategoriesActivity.class);
        RecyclerView grid = activity.findViewById(R.id.cat_recycler_view);
        // Position 2 is Body in the order above, and the click goes to the cell's card view rather
        // than the whole item.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cat_card).performClick();
        // As on the home screen, no screen starts until queued looper work runs after the click.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle();

        LanguageDetailsActivity phrases = follow(activity, LanguageDetailsActivity.class);
        assertEquals("Body", ((Toolbar) phrases.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = phrases.findViewById(R.id.detail_recycler_view);
        // The three lists are checked column by column in row id order, one list per language.
        assertEquals(Arrays.asList("Head", "Hand", "Eye"), rowTexts(list, R.id.english_tv));
        assertEquals(Arrays.asList("سر", "ہاتھ", "آنکھ"), rowTexts(list, R.id.urdu_tv));
        assertEquals(Arrays.asList("Baş", "El", "Göz"), rowTexts(list, R.id.turkish_tv));
    }

    @Test
    public void tappedPhraseAreaSpeaksItsLanguage() {
        // The screen is built directly, not through a tapped cell, so the category it lists is set
        // by hand first. Row 1 of Food is the water phrase.
        AppUtils.selectedCategory = "Food";
        ActivityController<LanguageDetailsActivity> screen = Robolectric.buildActivity(LanguageDetailsActivity.class).setup();
        LanguageDetailsActivity activity = screen.get();
        TextToSpeech tts = readyTts();
        View row = ((RecyclerView) activity.findViewById(R.id.detail_recycler_view))
                .findViewHolderForAdapterPosition(1).itemView;

        // Each language area speaks its own text and switches the engine's locale: Turkish to
        // tr_TR, Urdu to ur_PK, English to the UK.
        row.findViewById(R.id.turkis_iv_bg_ll).performClick();
        assertEquals("Su", shadowOf(tts).getLastSpokenText());
        assertEquals(new Locale("tr", "TR"), shadowOf(tts).getCurrentLanguage());

        row.findViewById(R.id.urdu_iv_layout).performClick();
        assertEquals("پانی", shadowOf(tts).getLastSpokenText());
        assertEquals(new Locale("ur", "PK"), shadowOf(tts).getCurrentLanguage());

        row.findViewById(R.id.english_iv_bg_ll).performClick();
        assertEquals("Water", shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.UK, shadowOf(tts).getCurrentLanguage());

        // Destroying the screen must shut the speech engine down.
        screen.destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void historyKeepsTheOrderAndColumnsThatSaveWrites() {
        new RecentTranslation("English", "hello", "merhaba").save(app);
        new RecentTranslation("French", "eau", "su").save(app);
        List<RecentTranslation> history = DatabaseHelper.getInstance(app).getHistory();
        // Rows read back oldest first, and the getters map the columns in the order save writes
        // them.
        assertEquals(2, history.size());
        assertEquals(Arrays.asList("French", "eau", "su"), Arrays.asList(history.get(1).getFromLangName(),
                history.get(1).getFromLang(), history.get(1).getToLang()));
        assertEquals("hello", history.get(0).getFromLang());
    }

    @Test
    public void recentRowsSpeakCopyAndShare() {
        new RecentTranslation("English", "hello", "merhaba").save(app);
        new RecentTranslation("Spanish", "agua", "su").save(app);
        ActivityController<RecentActivity> screen = Robolectric.buildActivity(RecentActivity.class).setup();
        RecentActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.recent_recycler_view);
        assertEquals(Arrays.asList("English", "Spanish"), rowTexts(list, R.id.from_lang_tv_heading));
        assertEquals(Arrays.asList("hello", "agua"), rowTexts(list, R.id.from_lang_tv_dis));
        assertEquals(Arrays.asList("merhaba", "su"), rowTexts(list, R.id.to_lang_tv_dis));
        View row = list.findViewHolderForAdapterPosition(1).itemView;

        // Speak reads the translation, the row's second text, in Turkish.
        row.findViewById(R.id.speak_btn).performClick();
        TextToSpeech tts = readyTts();
        assertEquals("su", shadowOf(tts).getLastSpokenText());
        assertEquals(new Locale("tr", "TR"), shadowOf(tts).getCurrentLanguage());

        row.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy also puts the translation on the clipboard and confirms it with a toast.
        assertEquals("su", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share sends the source text, not the translation that speak and copy use.
        assertEquals("agua", share.getStringExtra(Intent.EXTRA_TEXT));

        screen.destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void menuItemClearsTheHistory() {
        new RecentTranslation("English", "hello", "merhaba").save(app);
        RecentActivity activity = open(RecentActivity.class);
        RecyclerView list = activity.findViewById(R.id.recent_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        // Clearing updates the open list at once and empties the table behind it.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, DatabaseHelper.getInstance(app).getHistory().size());
    }
}
