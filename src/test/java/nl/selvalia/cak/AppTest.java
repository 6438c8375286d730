/*
 * Helpers for the Robolectric tests: one launches the splash screen and returns where it forwards,
 * and one flushes the feed requests.
 */
package nl.selvalia.cak;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import nl.selvalia.cak.ui.activities.SplashScreenActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app's own start, and waiting for the feeds' background requests.
 */
final class AppTest {

    /**
     * Runs the launcher as the app does, which seeds the database, and returns the intent that it
     * started.
     */
    static Intent start() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Null when the splash screen started nothing during setup.
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Waits until the requests started so far have posted their results, then runs them.
     */
    static void settle() throws InterruptedException {
        // A task queued on the serial executor runs only after every task queued before it. Its
        // countdown therefore marks that earlier requests have finished doInBackground.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The finished tasks posted onPostExecute to the main looper; idling it delivers those
        // results to their callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
