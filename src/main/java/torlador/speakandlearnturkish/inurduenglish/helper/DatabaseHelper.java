/*
 * Keeps one SQLite database with two tables: a phrase book filled from a tab-separated asset when
 * the file is first created, and a translation history that callers append through insert and read
 * back with getHistory. Queries open the database lazily through getReadableDatabase or
 * getWritableDatabase, which is when onCreate runs. Every read copies its cursor into a new list
 * and closes the cursor. Rows come back in id order, so insertion order decides display order.
 */
package torlador.speakandlearnturkish.inurduenglish.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import torlador.speakandlearnturkish.inurduenglish.models.RecentTranslation;
import torlador.speakandlearnturkish.inurduenglish.models.TranslationItem;

/**
 * The app's one database: the phrase book, loaded from assets/phrases.txt when the database is
 * created, and the translation history in Recent_translator.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static DatabaseHelper instance = null;

    private Context context;

    /**
     * The file name and version 1 are fixed, and onCreate runs only when this file does not yet
     * exist. Changing phrases.txt therefore affects only installs with no database yet or with
     * cleared data.
     */
    private DatabaseHelper(Context context) {
        super(context, "speak_turkish.db", null, 1);
        this.context = context;
    }

    /**
     * Like PrefsManager, the first caller's application context builds the instance.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE phrases (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, english TEXT, urdu TEXT, turkish TEXT)");
        db.execSQL("CREATE TABLE Recent_translator (id INTEGER PRIMARY KEY AUTOINCREMENT, from_lang_nam TEXT, from_lang TEXT, to_lang TEXT)");

        // Each line of the data file: category, English, Urdu and Turkish, separated by tabs.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("phrases.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty strings, so each line needs four fields with a
                // non-empty last one or parts[3] is out of range. Fields past the fourth are
                // ignored.
                String[] parts = line.split("\t");
                ContentValues values = new ContentValues();
                values.put("category", parts[0]);
                values.put("english", parts[1]);
                values.put("urdu", parts[2]);
                values.put("turkish", parts[3]);
                // AUTOINCREMENT ids follow file order, which getCategories and getPhrases rely on
                // for their ordering.
                db.insert("phrases", null, values);
            }
        } catch (IOException e) {
            // A read failure is only logged. onCreate still returns, so the database is kept with
            // the rows inserted so far and is not rebuilt on the next open.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The categories in the order of the data file, which is the order of the category icons.
     */
    public ArrayList<TranslationItem> getCategories() {
        ArrayList<TranslationItem> categories = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT category FROM phrases GROUP BY category ORDER BY MIN(id)", null)) {
            while (cursor.moveToNext()) {
                // Only the name is filled; the three phrase fields stay null.
                categories.add(new TranslationItem(cursor.getString(0), null, null, null));
            }
        }
        return categories;
    }

    public ArrayList<TranslationItem> getPhrases(String category) {
        ArrayList<TranslationItem> phrases = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT category, english, urdu, turkish FROM phrases WHERE category = ? ORDER BY id",
                new String[]{category})) {
            while (cursor.moveToNext()) {
                phrases.add(new TranslationItem(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)));
            }
        }
        return phrases;
    }

    /**
     * Saved translations in the order they were saved.
     */
    public ArrayList<RecentTranslation> getHistory() {
        ArrayList<RecentTranslation> history = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT from_lang_nam, from_lang, to_lang FROM Recent_translator ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                history.add(new RecentTranslation(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2)));
            }
        }
        return history;
    }

    public void clearHistory() {
        // Removes every row. AUTOINCREMENT keeps ids rising afterwards, so later saves still sort
        // in the order they were made.
        getWritableDatabase().delete("Recent_translator", null, null);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row id, or -1 when SQLite rejects the insert.
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }
}
