/*
 * A single test drives start, and print walks the decor view recursively for it. start needs
 * StandInServer running before the screen is created, so the screen's first requests get replies.
 * It also needs the looper pumping to end before the view tree is read or drawn. Otherwise the
 * output shows the screen before its data arrived.
 */
package com.jallaren.pridenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The start command (README): starts the stand-in server, launches a start screen under Robolectric,
 * prints the texts on it and writes target/&lt;Activity&gt;.png. The screen is the system property
 * "screen" (default: the host's HomeActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        // An unknown name makes Class.forName throw ClassNotFoundException. A class that is not an
        // Activity makes asSubclass on the next line throw ClassCastException.
        Class<?> type = Class.forName(System.getProperty("screen", "com.jallaren.pridenix.activity.HomeActivity"));
        Activity activity = Robolectric.setupActivity(type.asSubclass(Activity.class));
        // Each of the twenty rounds pairs a real 100 ms sleep with 100 ms of main-looper time.
        // Background threads get about two seconds of wall time to finish, and the callbacks they
        // post get two seconds of simulated time to run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // EXACTLY specs force the decor view to 480 by 800 pixels whatever its content asks for.
        // This matches the bitmap below, so the drawing fills it without margins or clipping.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target directory. If that directory is missing, the write fails with
        // FileNotFoundException.
        File png = new File("target", type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + png);
    }

    /**
     * The walk is depth-first in pre-order. A view that is not shown ends the walk of its whole
     * subtree, and a TextView whose text is empty prints nothing.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
