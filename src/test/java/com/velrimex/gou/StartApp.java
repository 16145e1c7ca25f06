/*
 * Launches the app's launcher activity under Robolectric and waits until the home screen has
 * loaded its tabs, banner and product items, then prints the visible texts and saves a PNG of the
 * drawn window. The tab indicators are first moved into the TabWidget so that layout and drawing
 * place them in the tab bar. The wait loop measures and lays out the decor view again on each
 * turn, so views added after requests are answered get sized before the check and before drawing.
 */
package com.velrimex.gou;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.velrimex.gou.module.hometab.HomeProductItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The app's start command (mvn test -Dtest=StartApp): prints the screen's texts, saves target/screenshot.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the activity started is whichever one the
        // manifest marks as the launcher; asSubclass throws if that class is not an Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity a = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Robolectric's TabHost shadow adds the tab indicators to the host itself: put them in its TabWidget as Android does.
        TabHost host = a.findViewById(android.R.id.tabhost);
        // Child 0 stays in the host. Each later child is an indicator, moved with width 0 and
        // weight 1 so that all indicators share the widget's width equally.
        while (host.getChildCount() > 1) {
            View indicator = host.getChildAt(1);
            host.removeView(indicator);
            host.getTabWidget().addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        View root = a.getWindow().getDecorView();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_layout)).getChildAt(0);
        waitFor(() -> {
            // 1080 by 1920 pixels is the configured 360dp by 640dp at xxhdpi's factor of 3 (360 ×
            // 3 = 1080, 640 × 3 = 1920).
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // More than one child in the tab strip, a banner image and at least one product item
            // view are the signs that the home screen's answers have arrived and been shown.
            return tabs.getChildCount() > 1 && a.findViewById(R.id.banner_image_view) != null
                    && views(root).stream().anyMatch(HomeProductItemView.class::isInstance);
        });
        // A LinkedHashSet keeps the texts in tree order and prints a repeated text once.
        Set<String> texts = new LinkedHashSet<>();
        Rect r = new Rect();
        for (View v : views(root)) {
            // Only texts that are shown, have an on-screen part and are not empty are printed.
            if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(r) && ((TextView) v).length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        texts.forEach(System.out::println);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Returns v followed by all its descendants in depth-first pre-order, so a parent always comes
     * before its children.
     */
    private static List<View> views(View v) {
        List<View> all = new ArrayList<>();
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all;
    }
}
