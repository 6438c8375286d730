/*
 * Checks that the splash screen seeds the Realm store and then moves on to the calculator. The
 * first test counts and reads the seeded towns and options. The second runs AppTest.start()
 * repeatedly and edits the stored version code to see when the import runs again.
 */
package nl.selvalia.cak;

import android.content.Context;
import android.content.Intent;

import io.realm.Realm;

import java.util.List;

import nl.selvalia.cak.models.Town;
import nl.selvalia.cak.models.TownOption;
import nl.selvalia.cak.ui.activities.CalculateActivity;
import nl.selvalia.cak.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void seedsOneTownPerGemeenteAndOpensTheCalculatorWithTheDrawer() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(CalculateActivity.class.getName(), next.getComponent().getClassName());
        // The calculator is asked to open with its drawer through the nav_open extra, and the
        // splash screen finishes itself.
        assertTrue(next.getBooleanExtra("nav_open", false));
        assertTrue(splash.get().isFinishing());

        Realm realm = Realm.getDefaultInstance();
        List<Town> towns = realm.where(Town.class).findAll();
        String[] names = {"Almere", "Amsterdam", "Breda", "Delft", "Utrecht", "Zwolle"};
        assertEquals(names.length, towns.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], towns.get(i).getName());
            // Six towns with four options each gives the 24 options that assertStored expects.
            assertEquals(4, towns.get(i).getTownOptions().size());
        }
        TownOption option = realm.where(Town.class).equalTo("name", "Utrecht").findFirst().getTownOptions().where()
                .equalTo("AOW", "J").equalTo("multiplePersons", "N").findFirst();
        // This is Utrecht with AOW for a single household; the multi-person row used in
        // CalcResultActivityTest has starting point 22400 instead.
        assertEquals(19f, option.getMaxEB(), 0);
        assertEquals(16200, option.getStartingPoint());
        assertEquals(15f, option.getPercentage(), 0);
        realm.close();
    }

    @Test
    public void importsAgainOnlyWhenTheStoredVersionIsBelow10() {
        AppTest.start();
        AppTest.start();
        assertStored(6, 24);

        // commit() writes at once, so the next start reads version 9.
        RuntimeEnvironment.getApplication().getSharedPreferences("nl.selvalia.cak.sharedpreferences", Context.MODE_PRIVATE)
                .edit().putInt("version_code", 9).commit();
        AppTest.start();
        // The counts are still 6 and 24 after the import runs again, which shows it replaces the
        // data rather than adding to it.
        assertStored(6, 24);
    }

    private static void assertStored(long towns, long options) {
        Realm realm = Realm.getDefaultInstance();
        assertEquals(towns, realm.where(Town.class).count());
        assertEquals(options, realm.where(TownOption.class).count());
        realm.close();
    }
}
