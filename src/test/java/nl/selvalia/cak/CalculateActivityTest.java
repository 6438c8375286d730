/*
 * Exercises the calculator form under Robolectric, built in setUp from the intent that
 * AppTest.start() returns. One test picks a gemeente in the search dialog, answers every question
 * and reads the CalcInformation sent to the result screen. Another presses calculate on an empty
 * form, reads each question's error through error() and resets through the menu. The last opens an
 * info dialog and checks its link. Amounts are entered with type(), which appends to the field's
 * euro prefix.
 */
package nl.selvalia.cak;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import nl.selvalia.cak.models.CalcInformation;
import nl.selvalia.cak.ui.activities.CalcResultActivity;
import nl.selvalia.cak.ui.activities.CalculateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculateActivityTest {

    private CalculateActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CalculateActivity.class, AppTest.start()).setup().get();
    }

    @Test
    public void handsTheAnswersOfAMultiPersonHouseholdToTheResultScreen() {
        activity.findViewById(R.id.calculate_gemeente).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText search = (EditText) dialog.findViewById(R.id.search_query);
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.search_list);
        // Six gemeenten are listed, and the section name at position 5, the last one, is "Z" for
        // Zwolle.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Z", ((FastScrollRecyclerView.SectionedAdapter) list.getAdapter()).getSectionName(5));
        search.setText("xyz");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.search_empty).getVisibility());
        // "ut" matches Utrecht even though that name starts with a capital, so the filter ignores
        // case; no other listed name contains "ut", hence one row.
        search.setText("ut");
        assertEquals(View.GONE, dialog.findViewById(R.id.search_empty).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // Running the main looper's pending work lays out the filtered list; without it,
        // findViewHolderForAdapterPosition can give null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Utrecht", ((TextView) activity.findViewById(R.id.calculate_gemeente)).getText().toString());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.calculate_huishouden_multi).performClick();
        activity.findViewById(R.id.calculate_aow_yes).performClick();
        // "18000.75" is expected back as 18000 below, so the fraction is dropped, not rounded up
        // to 18001.
        type(R.id.calculate_inkomen_klant, "18000.75");
        type(R.id.calculate_inkomen_partner, "25000");
        type(R.id.calculate_vermogen_klant, "30000");
        type(R.id.calculate_vermogen_partner, "500");
        activity.findViewById(R.id.btn).performClick();

        // getNextStartedActivity() returns the next unread started intent and removes it; here
        // that intent must target CalcResultActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalcResultActivity.class.getName(), started.getComponent().getClassName());
        CalcInformation information = started.getParcelableExtra("information");
        assertEquals("Utrecht", information.gemeente);
        assertTrue(information.meerpersoonsWoning);
        assertTrue(information.AOW);
        assertEquals(18000, information.verzamelInkomenKlant);
        assertEquals(25000, information.verzamelInkomenPartner);
        assertEquals(30000, information.vermogenKlant);
        assertEquals(500, information.vermogenPartner);
    }

    @Test
    public void emptyQuestionsShowTheirErrorsAndStartingOverClearsTheForm() {
        activity.findViewById(R.id.btn).performClick();
        // Null here means the empty form started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Kies een gemeente", error(R.id.calculate_gemeente));
        assertEquals("Kies uw huishouden", error(R.id.calculate_huishouden));
        assertEquals("Kies ja of nee", error(R.id.calculate_aow));
        assertEquals("Vul het verzamelinkomen in", error(R.id.calculate_inkomen_klant));
        assertEquals("Vul het vermogen in", error(R.id.calculate_vermogen_klant));
        // The partner's questions are hidden for a household that is not multi-person.
        assertNull(error(R.id.calculate_inkomen_partner));

        activity.findViewById(R.id.calculate_huishouden_multi).performClick();
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.calculate_inkomen_partner).getParent()).getVisibility());
        type(R.id.calculate_inkomen_klant, "18000");
        // The reset is driven through the options menu item action_reset, as a tap on it would be.
        shadowOf(activity).clickMenuItem(R.id.action_reset);

        assertEquals("Kies uw gemeente", ((TextView) activity.findViewById(R.id.calculate_gemeente)).getText().toString());
        // -1 is RadioGroup's value for no button checked.
        assertEquals(-1, ((RadioGroup) activity.findViewById(R.id.calculate_huishouden)).getCheckedRadioButtonId());
        // The cleared income field keeps only the euro sign and a space, the prefix that type()
        // appends after.
        assertEquals("\u20ac ", ((EditText) activity.findViewById(R.id.calculate_inkomen_klant)).getText().toString());
        assertNull(error(R.id.calculate_gemeente));
        assertNull(error(R.id.calculate_inkomen_klant));
        // Resetting also hides the partner rows again, because the household is no longer
        // multi-person.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.calculate_inkomen_partner).getParent()).getVisibility());
    }

    @Test
    public void incomeInfoShowsItsLink() {
        activity.findViewById(R.id.calculate_inkomen_info).findViewById(R.id.view_info_title_iv_info).performClick();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message text must be Spanned and hold a URLSpan; links[0] throws if none is found.
        URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
        assertEquals("http://www.rekenportaal.example/pages/verzamelinkomen", links[0].getURL());
        // LinkMovementMethod is what lets the span open on a tap.
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
    }

    /**
     * append() keeps the field's "€ " prefix, where setText would replace it.
     */
    private void type(int id, String amount) {
        ((EditText) activity.findViewById(id)).append(amount);
    }

    /**
     * The error that the question's ErrorLayout shows below the view, or null.
     */
    private String error(int id) {
        // Relies on the ErrorLayout adding its error TextView as the last child of the view's
        // parent. When the view itself is last, there is no error view; a hidden error view counts
        // as no error. Both cases give null.
        View view = activity.findViewById(id);
        ViewGroup layout = (ViewGroup) view.getParent();
        View last = layout.getChildAt(layout.getChildCount() - 1);
        return last != view && last.getVisibility() == View.VISIBLE ? ((TextView) last).getText().toString() : null;
    }
}
