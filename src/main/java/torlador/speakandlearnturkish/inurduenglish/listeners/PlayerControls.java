/*
 * Play, pause and stop commands for some playback component.
 */
package torlador.speakandlearnturkish.inurduenglish.listeners;

public interface PlayerControls {

    public void play();

    public void pause();

    public void stop();
}
