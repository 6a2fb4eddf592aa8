/*
 * Callback for row taps, carrying a play flag and button code.
 */
package torlador.speakandlearnturkish.inurduenglish.listeners;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position, boolean isPlay, int btnId);
}
