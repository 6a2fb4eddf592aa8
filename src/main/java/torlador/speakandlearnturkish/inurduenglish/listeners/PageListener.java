/*
 * Callback for showing, hiding and selecting a page by index.
 */
package torlador.speakandlearnturkish.inurduenglish.listeners;

public interface PageListener {

    void show();
    void hide();
    void select(int index);

}
