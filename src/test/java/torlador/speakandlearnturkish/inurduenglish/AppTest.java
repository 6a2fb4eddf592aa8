/*
 * Robolectric smoke tests for the app's screens, using the app field and the open helper from
 * RobolectricBase.
 */
package torlador.speakandlearnturkish.inurduenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.widget.Toolbar;

import com.torlador.speakandlearnturkish.inurduenglish.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppTest extends RobolectricBase {

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // This count must change whenever an activity is added to or removed from the manifest.
        assertEquals(6, activities.length);
        for (ActivityInfo info : activities) {
            // Every name must resolve to an Activity subclass, and setup must carry each one
            // through create, start and resume without a crash.
            assertNotNull(Robolectric.buildActivity(Class.forName(info.name)
                    .asSubclass(android.app.Activity.class)).setup().get());
        }
    }

    @Test
    public void aboutOpensTitledAboutUs() {
        about activity = open(about.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("About us", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
    }
}
