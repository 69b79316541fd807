package br.com.cyroto.progressoam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.activities.SplashActivity;

import com.facebook.internal.FacebookInitProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives the app as its user does, while the stand-in server answers on background threads. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Runs the main looper, moving its clock on, until the condition holds (30 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, Duration.ofSeconds(30));
    }

    /** The same with another limit (a player's first start loads many classes under Robolectric). */
    public static void waitUntil(BooleanSupplier condition, Duration limit) {
        // The limit is on the wall clock, because idleFor moves only the simulated clock.
        long end = System.currentTimeMillis() + limit.toMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idleFor moves Robolectric's clock, so delayed posts such as once-a-second updates
            // run. The short real sleep lets the server's background threads answer meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that one's intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the value is kept in an array
        // the lambda can write to.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the launcher activity, after the manifest's providers as Android starts them. */
    public static SplashActivity launch() {
        // Android creates manifest providers before any activity, and the Facebook SDK sets itself
        // up in this one, so it has to come first.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Starts the launcher and opens the radio's screen that it goes to (a one-radio group). */
    public static MainActivity openMain() {
        // The splash's intent is passed on so MainActivity gets the same extras it would on a
        // device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(launch())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
