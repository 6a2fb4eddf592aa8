/*
 * Callback pair for stepping forward or back between items.
 */
package torlador.speakandlearnturkish.inurduenglish.listeners;

public interface NavigationListener {

    public void next();
    public void previous();

}
