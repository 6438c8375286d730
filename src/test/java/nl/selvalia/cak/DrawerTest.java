/*
 * Checks the navigation drawer that the calculator and both feed screens share. It tests which
 * menu item each screen marks as checked, whether the drawer starts open, and that each item
 * starts its screen. The feed screens are built without an intent, and setUp points their loads at
 * a closed port.
 */
package nl.selvalia.cak;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import nl.selvalia.cak.ui.activities.CalculateActivity;
import nl.selvalia.cak.ui.activities.FacebookActivity;
import nl.selvalia.cak.ui.activities.TwitterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Before
    public void setUp() {
        // The feeds load from a port where nothing listens.
        System.setProperty("cak.facebook.url", "http://127.0.0.1:9");
        // Both properties are set before any screen is built, so every feed screen here uses the
        // closed port.
        System.setProperty("cak.twitter.url", "http://127.0.0.1:9");
    }

    @Test
    public void calculatorStartsWithTheDrawerOpenAndItsEntryMarked() {
        Activity calculator = Robolectric.buildActivity(CalculateActivity.class, AppTest.start()).setup().get();
        // Built from the intent of AppTest.start(), the calculator starts with the drawer open,
        // while the Facebook screen below starts with it closed.
        assertTrue(((DrawerLayout) calculator.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertTrue(checked(calculator, R.id.nav_calculate));
        assertFalse(checked(calculator, R.id.nav_facebook));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        AppTest.start();
        Activity facebook = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        assertTrue(checked(facebook, R.id.nav_facebook));
        assertFalse(((DrawerLayout) facebook.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertOpens(facebook, R.id.nav_calculate, CalculateActivity.class);
        assertOpens(facebook, R.id.nav_twitter, TwitterActivity.class);

        Activity twitter = Robolectric.buildActivity(TwitterActivity.class).setup().get();
        assertTrue(checked(twitter, R.id.nav_twitter));
        assertOpens(twitter, R.id.nav_facebook, FacebookActivity.class);
    }

    private static boolean checked(Activity activity, int item) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(item).isChecked();
    }

    private static void assertOpens(Activity activity, int item, Class<? extends Activity> screen) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The next started intent is removed when it is read, so successive calls each see only
        // their own item's screen.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
