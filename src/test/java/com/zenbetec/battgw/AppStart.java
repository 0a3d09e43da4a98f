/*
 * Runs the app's start-up under Robolectric as one test. It launches WelcomeActivity from a
 * launcher intent, moves the guide pager to its last page, clicks img_click and follows the
 * started activity into MainActivity. After each step it prints the visible texts through
 * TestSupport, and at the end it draws the main window into a PNG file. TestSupport.idle between
 * steps lets delayed posts and background replies arrive.
 */
package com.zenbetec.battgw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the app as its launcher does, goes through the first-launch guide and the
 * splash into MainActivity, printing each screen with its visible texts and saving a screenshot.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Starting the stub server first sets the base URL property before any network code is
        // built.
        System.out.println("== stub server: " + TestSupport.server().baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        show(welcome);
        ViewPager guide = findPager(welcome.getWindow().getDecorView());
        // Jumps straight to the last guide page, where the test then clicks img_click.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        TestSupport.idle(500);
        show(welcome);
        welcome.findViewById(R.id.img_click).performClick();
        // Five seconds of app and real time pass, so delayed posts and background replies land
        // before the started screen is taken.
        TestSupport.idle(5000);
        show(welcome);
        // Builds and resumes the last activity WelcomeActivity started; fails if it started none.
        MainActivity main = TestSupport.follow(welcome);
        TestSupport.idle(3000);
        show(main);
        screenshot(main, new File("target/app-start.png"));
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
                + TestSupport.texts(activity.getWindow().getDecorView()));
    }

    private static ViewPager findPager(View view) {
        // Depth-first search in child order; returns the first pager found, or null if the tree
        // has none.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, which follows from the 360×640dp screen in @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view renders the whole window; NATIVE graphics mode lets it produce
        // real pixels.
        root.draw(new Canvas(bitmap));
        // Creates the target directory when missing; the file itself is overwritten on each run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
