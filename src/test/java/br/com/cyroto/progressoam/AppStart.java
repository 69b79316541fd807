/*
 * Runs the app's launcher under Robolectric against a StandInServer and follows the intent it
 * starts to whichever activity that intent names, building that activity with the same intent.
 * After a fixed wait it walks the decor view depth-first, printing every shown non-empty TextView,
 * then renders the whole view into a PNG. The server is stopped in a finally block, so a failure
 * while starting, printing or drawing still stops it.
 */
package br.com.cyroto.progressoam;

import static br.com.cyroto.progressoam.AppDriver.launch;
import static br.com.cyroto.progressoam.AppDriver.nextStarted;
import static br.com.cyroto.progressoam.AppDriver.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start command (README), not a test: runs the launcher against the stand-in server, opens the
 * screen it goes to, prints that screen's visible texts and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // launch() builds the splash activity, and nextStarted idles the main looper until
            // that activity has started another one; it throws AssertionError after 30 s if none
            // is started.
            Intent next = nextStarted(launch());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            // The pictures load on background threads: a few seconds for them to show.
            long end = System.currentTimeMillis() + 3000;
            // The condition only checks the time, so waitUntil idles the main looper in 100 ms
            // steps for about 3 s and lets background results get posted.
            waitUntil(() -> System.currentTimeMillis() > end);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + screen.getSimpleName());
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: target/start.png");
        } finally {
            server.stop();
        }
    }

    /**
     * isShown is false when this view or any ancestor is not visible, so hidden subtrees print
     * nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
