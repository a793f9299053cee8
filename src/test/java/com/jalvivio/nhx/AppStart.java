/*
 * main runs this class as a single JUnit test and turns the outcome into the process exit status.
 * start resolves the launcher activity through the package manager and builds it with Robolectric.
 * It then follows up to five started activities in a chain, recording each screen. Each step waits
 * for the next started intent while pumping the main looper, then prints the visible texts and
 * draws the window into a PNG. The run stops early when no activity is started in time or when a
 * named class cannot be loaded, and the server is stopped on every exit.
 */
package com.jalvivio.nhx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the API replacement server on this machine, points the app at it,
 * launches the manifest's launcher activity under Robolectric and follows each activity it starts, printing
 * the screen (activity and texts shown) and writing a PNG of it under target/screens. Ends by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalvivio.nhx.app.App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // Set before JUnitCore starts, so the Robolectric runner reads it when it initialises.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Exit status 0 on success, 1 otherwise; System.exit also ends any threads the app or
        // server left running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        // Set before any activity is built, so the app reads this server's base URL when it
        // starts.
        System.setProperty("nhx.api.url", server.baseUrl());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // Turns the implicit launcher intent into an explicit one for the first match found;
            // setClassName returns the same intent object.
            Intent next = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            File dir = new File("target/screens");
            dir.mkdirs();
            // Stops after five screens, or when a step starts no activity.
            for (int step = 1; next != null && step <= 5; step++) {
                Class<?> cls;
                try {
                    // A started intent can name an activity this build cannot load; returning ends
                    // the run, and the finally block still stops the server.
                    cls = Class.forName(next.getComponent().getClassName());
                } catch (ClassNotFoundException e) {
                    System.out.println("screen " + step + ": " + next.getComponent().getClassName() + " is not in the build yet");
                    return;
                }
                @SuppressWarnings("unchecked")
                ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) cls, next).setup();
                Activity activity = controller.get();
                next = null;
                // next is cleared first, so only starts made by this activity count. Each pass
                // runs due main-looper work, checks for a started intent, and sleeps so that work
                // on other threads can post back; waiting ends at the first start or after 4 s.
                for (long end = System.currentTimeMillis() + 4000; next == null && System.currentTimeMillis() < end; ) {
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(activity).getNextStartedActivity();
                    Thread.sleep(20);
                }
                // One more pass runs anything the last poll woke, before the texts are read and
                // the screen is drawn.
                shadowOf(Looper.getMainLooper()).idle();
                View root = activity.getWindow().getDecorView();
                List<String> texts = new ArrayList<>();
                collectTexts(root, texts);
                System.out.println("screen " + step + ": " + cls.getName() + "\n  texts: " + texts);
                File png = new File(dir, step + "-" + cls.getSimpleName() + ".png");
                writePng(root, png);
                System.out.println("  picture: " + png.getPath());
            }
        } finally {
            server.stop();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with its whole subtree; the rest is read
        // depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // A fixed 480x800 exact measure and layout, so every picture has the same size.
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Fresco starts fading a new picture in at its first draw, over 300 ms of the main looper's clock:
        // draw once, let the fade end, then draw the picture.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Clears the first draw to transparent, so the half-faded frame does not show under the
        // final one.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
