/*
 * Resolves the launcher activity from the package manager rather than naming it, builds it through
 * its whole start-up, then reads the tab specs off the TabHost shadow to check the three bottom
 * tab labels and that no fourth tab exists.
 */
package com.velrimex.gou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.velrimex.gou.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/** The app starts as Android starts it: the manifest's Application, then the launcher activity. */
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherShowsTheThreeBottomTabs() throws Exception {
        // Confirms Robolectric used the manifest's application class.
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // Robolectric's TabHost shadow keeps the tab specs instead of adding their indicators to the TabWidget.
        ShadowTabHost host = shadowOf((TabHost) activity.findViewById(android.R.id.tabhost));
        String[] texts = {"首页", "分类", "我的"};
        for (int i = 0; i < texts.length; i++) {
            // Tabs are tagged "0", "1" and "2" in order, and each indicator carries its label in
            // tab_item_text.
            View indicator = shadowOf(host.getSpecByTag(String.valueOf(i))).getIndicatorAsView();
            assertEquals(texts[i], ((TextView) indicator.findViewById(R.id.tab_item_text)).getText().toString());
        }
        // A missing "3" tag shows the tabs stop at three.
        assertNull(host.getSpecByTag("3"));
    }
}
