/*
 * The loop ends only when an activity starts nothing during setup. A chain such as a splash screen
 * forwarding to the next screen is therefore followed to its end, and the last activity built is
 * the one inspected. The printed facts and the picture both come from that final activity's
 * window.
 */
package nl.selvalia.cak;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): launches the manifest's MAIN/LAUNCHER activity as Android would,
 * follows each activity that it starts, prints the screen it lands on and writes its picture to
 * target/screen.png. Run only on request: mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            // resolveActivity reads the manifest, so each intent opens the class Android would
            // choose for it; a null resolution throws here.
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
            System.out.println("Started: " + info.name);
            // setup runs create, start and resume, so anything started in onCreate or onResume is
            // visible to getNextStartedActivity.
            activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
            // The next intent this activity started, or null, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        // Casts to AppCompatActivity; a landing screen of another activity type throws
        // ClassCastException.
        System.out.println("Toolbar title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Prints none when the layout has no drawer_layout.
        System.out.println("Drawer: " + (drawer == null ? "none" : drawer.isDrawerOpen(GravityCompat.START) ? "open" : "closed"));
        System.out.println("Texts shown:");
        printTexts(screen);

        // setup has laid the decor view out, so its width and height size the bitmap. The NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Skips hidden subtrees, so views that are not shown print nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped; groups are walked depth first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
