/*
 * Holds one recent translation as three strings and writes it as a row to the Recent_translator
 * table through the shared DatabaseHelper.
 */
package torlador.speakandlearnturkish.inurduenglish.models;

import android.content.ContentValues;
import android.content.Context;

import torlador.speakandlearnturkish.inurduenglish.helper.DatabaseHelper;

public class RecentTranslation {
    String fromLangName;
    String fromLang;
    String toLang;

    public RecentTranslation(String fromLangName, String fromLang, String toLang) {
        this.fromLangName = fromLangName;
        this.fromLang = fromLang;
        this.toLang = toLang;
    }

    public String getFromLangName() {
        return fromLangName;
    }

    public String getFromLang() {
        return fromLang;
    }

    public String getToLang() {
        return toLang;
    }

    /**
     * Maps each field to its column, passes null as the second argument, and returns the helper's
     * insert result unchanged.
     */
    public long save(Context context) {
        ContentValues values = new ContentValues();
        values.put("from_lang_nam", fromLangName);
        values.put("from_lang", fromLang);
        values.put("to_lang", toLang);

        return DatabaseHelper.getInstance(context).insert("Recent_translator", null, values);
    }
}
