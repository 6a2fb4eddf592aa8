package torlador.speakandlearnturkish.inurduenglish.models;

/**
 * One row of the phrase book: a phrase of a category in English, Urdu and Turkish. A category on
 * its own carries only its name.
 */
public class TranslationItem {
    String categoryName;
    String english;
    String urdu;
    String turkish;

    public TranslationItem(String categoryName, String english, String urdu, String turkish) {
        this.categoryName = categoryName;
        this.english = english;
        this.urdu = urdu;
        this.turkish = turkish;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getEnglish() {
        return english;
    }

    public String getUrdu() {
        return urdu;
    }

    public String getTurkish() {
        return turkish;
    }
}
