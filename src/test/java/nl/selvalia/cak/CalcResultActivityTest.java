/*
 * Drives the result screen under Robolectric. open() fills a CalcInformation with the answers,
 * runs AppTest.start(), and builds CalcResultActivity from an intent that carries it as the
 * "information" extra. Each test then reads the shown amounts through text() and checks whether
 * the partner rows are visible. It also presses the mail button through mail(), which returns the
 * mail body so it can be matched line by line.
 */
package nl.selvalia.cak;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import nl.selvalia.cak.models.CalcInformation;
import nl.selvalia.cak.ui.activities.CalcResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalcResultActivityTest {

    /**
     * Expected amounts are built with the nl-NL currency format, so they match only if the screen
     * formats its amounts in the same locale.
     */
    private final NumberFormat euro = NumberFormat.getCurrencyInstance(new Locale("nl", "NL"));

    @Test
    public void singleHouseholdBelowTheStartingPointPaysTheMinimumAndMailsNoPartnerLines() {
        // Breda without AOW, single: 10000 + 8% of 5000 stays below the starting point 16750.
        CalcResultActivity activity = open("Breda", false, false, 10000, 0, 5000, 0);
        // With nothing above the starting point, the expected maximum is just the fixed 17.5 a
        // month, formatted as euros.
        assertEquals(euro.format(17.5), text(activity, R.id.result_eb_max));
        // The partner row is checked through its parent, the container whose visibility changes,
        // so for a single household the whole row is gone.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.result_inkomen_partner).getParent()).getVisibility());

        String mail = mail(activity);
        assertTrue(mail.contains("Gemeente:\t\tBreda"));
        assertTrue(mail.contains("Huishouden:\t\tEenpersoonshuishouden"));
        assertTrue(mail.contains("Eigen bijdrage per maand:\t\t" + euro.format(17.5)));
        // Lowercase "partner" also matches "Verzamelinkomen partner" and "Vermogen partner", so
        // neither partner line may appear.
        assertFalse(mail.contains("partner"));

        // The toolbar's back arrow closes the screen.
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        // The navigation icon is found by type, as any ImageButton among the toolbar's children,
        // rather than by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multiPersonHouseholdWithAowGetsTheCappedCompensationAndMailsPartnerLines() {
        // Utrecht with AOW, multi-person: starting point 22400, 15%, 19 a month. The client's
        // compensation, 12% of 30000, is capped at 2700; the partner's income is above the limit.
        // (18000 + 25000 - 2700 + 8% of 30000 - 22400) * 15% / 13 + 19 = 3292 / 13.
        CalcResultActivity activity = open("Utrecht", true, true, 18000, 25000, 30000, 0);
        // Worked: 43000 - 2700 + 2400 - 22400 = 20300, and 15% of that is 3045; 3045 / 13 + 19 =
        // (3045 + 247) / 13, about 253.23. The currency format rounds to cents, so float error
        // does not change the string.
        String price = euro.format(3292f / 13f);
        assertEquals(price, text(activity, R.id.result_eb_max));
        // The summary sentence must carry the same formatted price followed by " per maand".
        assertTrue(text(activity, R.id.result_result).contains(price + " per maand"));
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.result_inkomen_partner).getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.result_vermogen_partner).getParent()).getVisibility());
        assertEquals(euro.format(25000), text(activity, R.id.result_inkomen_partner));

        String mail = mail(activity);
        assertTrue(mail.contains("Verzamelinkomen partner:\t\t" + euro.format(25000)));
        assertTrue(mail.contains("Vermogen partner:\t\t" + euro.format(0)));
        assertTrue(mail.contains(price + " per maand"));
    }

    private static CalcResultActivity open(String gemeente, boolean multiplePersons, boolean aow,
                                           int incomeClient, int incomePartner, int capitalClient, int capitalPartner) {
        CalcInformation information = new CalcInformation();
        information.gemeente = gemeente;
        information.meerpersoonsWoning = multiplePersons;
        information.AOW = aow;
        information.verzamelInkomenKlant = incomeClient;
        information.verzamelInkomenPartner = incomePartner;
        information.vermogenKlant = capitalClient;
        information.vermogenPartner = capitalPartner;
        AppTest.start();
        // The extra key "information" is the same one that CalculateActivity fills, as
        // CalculateActivityTest reads it back under that key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalcResultActivity.class).putExtra("information", information);
        return Robolectric.buildActivity(CalcResultActivity.class, intent).setup().get();
    }

    private static String text(CalcResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Presses the mail button and returns the text of the mail that it opens.
     */
    private static String mail(CalcResultActivity activity) {
        activity.findViewById(R.id.btn).performClick();
        // getNextStartedActivity() removes the intent it returns, so each call to mail() needs its
        // own click; it gives null if the click started nothing.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Proefberekening eigen bijdrage", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        return mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
    }
}
