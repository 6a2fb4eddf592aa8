/*
 * Gives each screen a fixed start-up order: onCreate sets the layout from getLayoutId, binds the
 * annotated views, then calls initFields and then setupViews with the saved state. Pause and
 * resume are passed on to an interstitial ad manager when a subclass has set one. Activity
 * launches go through a wrapper that only logs failures.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import torlador.speakandlearnturkish.inurduenglish.helper.InterstitialAdManager;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected InterstitialAdManager adManager;

    protected abstract int getLayoutId();

    protected abstract void initFields(Bundle bundle);

    protected abstract void setupViews(Bundle bundle);



    protected void startActivity2(Class activity) {
        startActivityWithExtras(activity, null);
    }

    protected void startActivityWithExtras(Class activity, Bundle extras) {
        try {
            final Intent intent = new Intent(this, activity);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);

        } catch (final Exception e) {
            // A launch that throws, for example when the target activity cannot be resolved, is
            // printed and otherwise ignored, so the user stays on the current screen.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        context = getApplicationContext();
        initFields(savedInstanceState);
        setupViews(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adManager != null) adManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adManager != null) adManager.resume();
    }
}
