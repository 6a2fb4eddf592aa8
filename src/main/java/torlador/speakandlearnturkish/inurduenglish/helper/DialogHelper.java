package torlador.speakandlearnturkish.inurduenglish.helper;

import android.app.AlertDialog;
import android.content.Context;

import torlador.speakandlearnturkish.inurduenglish.listeners.PageListener;
import torlador.speakandlearnturkish.inurduenglish.listeners.PlayerControls;

/**
 * The home screen's dialogs. The rate dialog's answers go to PlayerControls: rate is stop(), exit
 * is play(), later is pause(). The reminder dialog tells its PageListener show() when it opens,
 * select(position) on a choice (0 is on, 1 is off) and hide() when it closes.
 */
public class DialogHelper {

    private Context context;
    private PlayerControls controls;
    private PageListener pageListener;
    private boolean cancelable;

    public DialogHelper(Context context, PlayerControls controls, boolean cancelable) {
        this.context = context;
        this.controls = controls;
        this.cancelable = cancelable;
    }

    public DialogHelper(Context context, PlayerControls controls) {
        this(context, controls, true);
    }

    public DialogHelper(Context context, PageListener pageListener) {
        this(context, null, true);
        this.pageListener = pageListener;
    }

    public void showRateDialog(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("Rate", (dialog, which) -> controls.stop())
                .setNegativeButton("Exit", (dialog, which) -> controls.play())
                .setNeutralButton("Later", (dialog, which) -> controls.pause())
                .show();
    }

    public void showReminderDialog(boolean enabled) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Daily Reminder")
                .setCancelable(cancelable)
                .setSingleChoiceItems(new String[]{"On", "Off"}, enabled ? 0 : 1,
                        (d, which) -> pageListener.select(which))
                .setPositiveButton("OK", null)
                .setOnDismissListener(d -> pageListener.hide())
                .create();
        dialog.setOnShowListener(d -> pageListener.show());
        dialog.show();
    }
}
