/*
 * Runs the calculator form. onCreate binds the views, sets up the toolbar and drawer, opens a
 * Realm, and wires the household choice to the partner questions, the gemeente field to a town
 * search dialog and the button to calculate. calculate validates all seven questions, copies the
 * answers into a CalcInformation and starts CalcResultActivity with it; the menu's reset clears
 * them. The Realm opened in onCreate serves every town search and is closed in onDestroy. The
 * questions array fixes the order in which validation runs and errors appear.
 */
package nl.selvalia.cak.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import info.hoang8f.widget.FButton;

import io.realm.Realm;

import java.util.ArrayList;

import nl.selvalia.cak.R;
import nl.selvalia.cak.adapters.TownSearchAdapter;
import nl.selvalia.cak.interfaces.RecyclerItemClickListener;
import nl.selvalia.cak.interfaces.Validator;
import nl.selvalia.cak.models.CalcInformation;
import nl.selvalia.cak.models.Town;
import nl.selvalia.cak.ui.customviews.ErrorLayout;
import nl.selvalia.cak.ui.customviews.form.InfoTitle;
import nl.selvalia.cak.ui.customviews.form.ValidationEditText;
import nl.selvalia.cak.ui.customviews.form.ValidationRadioGroup;
import nl.selvalia.cak.ui.customviews.form.ValidationTextView;

/**
 * The calculator form. Every question is an ErrorLayout whose direct child is the validated view.
 * Only when all questions are valid are the answers handed to CalcResultActivity. Bound fields
 * stay non-private for the generated binder.
 */
public class CalculateActivity extends BaseDrawerActivity {

    @Bind(R.id.calculate_gemeente)
    ValidationTextView gemeente;
    @Bind(R.id.calculate_huishouden)
    ValidationRadioGroup huishouden;
    @Bind(R.id.calculate_aow)
    ValidationRadioGroup aow;
    @Bind(R.id.calculate_inkomen_klant)
    ValidationEditText inkomenKlant;
    @Bind(R.id.calculate_inkomen_partner)
    ValidationEditText inkomenPartner;
    @Bind(R.id.calculate_vermogen_klant)
    ValidationEditText vermogenKlant;
    @Bind(R.id.calculate_vermogen_partner)
    ValidationEditText vermogenPartner;
    @Bind(R.id.calculate_inkomen_info)
    InfoTitle inkomenInfo;
    @Bind(R.id.btn)
    FButton calculateButton;

    // Stays open while the town list shows managed Town objects.
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        // Binding has to come before setupDrawer, which uses drawerLayout and navigationView.
        ButterKnife.bind(this);

        setupToolbar(false, "Proefberekening");
        setupDrawer(R.id.nav_calculate);

        // Opened once per activity with the default configuration that CakApplication sets;
        // onDestroy closes it.
        realm = Realm.getDefaultInstance();

        // This explanation holds a link; the resource's text keeps it as a span.
        inkomenInfo.setDialogTitle(R.string.calculate_inkomen_info);
        inkomenInfo.setHasLinks(true);

        huishouden.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the multi-person choice shows the partner questions. Choosing multi and
                // then single leaves them GONE again.
                showPartner(checkedId == R.id.calculate_huishouden_multi);
            }
        });

        gemeente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTownSearch();
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calculate, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the reset action is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.action_reset) {
            reset();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy; the Town objects read from it can no longer be used
        // afterwards.
        realm.close();
        super.onDestroy();
    }

    /**
     * The seven validated views in fixed order. reset and calculate both rely on each one being a
     * Validator whose parent is an ErrorLayout.
     */
    private View[] questions() {
        return new View[]{gemeente, huishouden, aow, inkomenKlant, inkomenPartner, vermogenKlant, vermogenPartner};
    }

    /**
     * The partner's questions belong to a multi-person household. Hidden, they count as valid and
     * their amounts as 0.
     */
    private void showPartner(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        ((View) inkomenPartner.getParent()).setVisibility(visibility);
        ((View) vermogenPartner.getParent()).setVisibility(visibility);
    }

    /**
     * Starts over: every question back to its start, without errors.
     */
    private void reset() {
        gemeente.reset();
        huishouden.clearCheck();
        aow.clearCheck();
        inkomenKlant.reset();
        inkomenPartner.reset();
        vermogenKlant.reset();
        vermogenPartner.reset();
        // Errors sit on each question's parent ErrorLayout, so resetting the values alone would
        // leave old messages on screen.
        for (View question : questions()) {
            ((ErrorLayout) question.getParent()).removeError();
        }
        // Hides the partner questions to match the cleared household choice.
        showPartner(false);
    }

    private void calculate() {
        // valid stays true only if all seven return true. For example, a missing gemeente plus a
        // bad income leaves it false after both have shown their errors.
        boolean valid = true;
        // Every question is validated, so each one shows its own error.
        for (View question : questions()) {
            valid &= ((Validator) question).validate();
        }
        if (!valid) {
            return;
        }

        CalcInformation information = new CalcInformation();
        information.gemeente = gemeente.getText().toString();
        // Only the multi button gives true; any other checked id gives false, and the same holds
        // for aow with the yes button.
        information.meerpersoonsWoning = huishouden.getCheckedRadioButtonId() == R.id.calculate_huishouden_multi;
        information.AOW = aow.getCheckedRadioButtonId() == R.id.calculate_aow_yes;
        information.verzamelInkomenKlant = inkomenKlant.getAmount();
        information.verzamelInkomenPartner = inkomenPartner.getAmount();
        information.vermogenKlant = vermogenKlant.getAmount();
        information.vermogenPartner = vermogenPartner.getAmount();

        Intent intent = new Intent(this, CalcResultActivity.class);
        // Passed as a Parcelable under the key information, which CalcResultActivity has to read
        // with the same key.
        intent.putExtra("information", information);
        startActivity(intent);
    }

    /**
     * Lists the towns in the database; typing narrows the list, and tapping a town fills the
     * gemeente question and closes the list.
     */
    private void showTownSearch() {
        View view = View.inflate(this, R.layout.dialog_town_search, null);
        EditText search = (EditText) view.findViewById(R.id.search_query);
        FastScrollRecyclerView list = (FastScrollRecyclerView) view.findViewById(R.id.search_list);

        // Copies the query result into a list once per dialog, and filtering always works on this
        // snapshot. Its Town objects stay tied to the activity's open Realm.
        final ArrayList<Town> towns = new ArrayList<>(realm.where(Town.class).findAll());
        final TownSearchAdapter adapter = new TownSearchAdapter();
        adapter.setEmptyView(view.findViewById(R.id.search_empty));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The full list shows before anything is typed.
        adapter.replaceItems(towns);

        // The dialog is created before the listeners are added, so the click handler can dismiss
        // it.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setView(view)
                .create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and lower-cased, then matched anywhere in the lower-cased
                // name. For example, " Ams " matches a town named Amsterdam, and an empty query
                // matches every town.
                String query = s.toString().trim().toLowerCase();
                ArrayList<Town> matches = new ArrayList<>();
                for (Town town : towns) {
                    if (town.getName().toLowerCase().contains(query)) {
                        matches.add(town);
                    }
                }
                // Each edit replaces the adapter's items with a fresh match list. Because
                // filtering starts from the full snapshot each time, deleting characters widens
                // the result again.
                adapter.replaceItems(matches);
            }
        });

        adapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is looked up in the adapter, so it follows whichever list was last
                // given to replaceItems.
                gemeente.setText(adapter.getItem(position).getName());
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
