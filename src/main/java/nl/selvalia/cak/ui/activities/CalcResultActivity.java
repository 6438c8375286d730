/*
 * Shows the result of a trial calculation and offers to email it. onCreate reads a CalcInformation
 * from the intent and fills the summary views, formatting amounts as Dutch currency. It then looks
 * up the town's option in Realm by town name, AOW flag and household flag. It derives a
 * contribution from calculateTotalIncome, which subtracts calculateTotalCompensation, which in
 * turn calls calculateCompensation for client and partner. The email button builds a mailto intent
 * from the texts already shown, so it must run after onCreate has filled the views.
 */
package nl.selvalia.cak.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.hoang8f.widget.FButton;

import io.realm.Realm;

import java.text.NumberFormat;
import java.util.Locale;

import nl.selvalia.cak.R;
import nl.selvalia.cak.models.CalcInformation;
import nl.selvalia.cak.models.Town;
import nl.selvalia.cak.models.TownOption;

import static android.graphics.Typeface.BOLD;
import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public class CalcResultActivity extends BaseActivity {

    /**
     * Assigned in onCreate and read afterwards by the calculation methods and the email listener,
     * so none of them may run before that assignment.
     */
    private CalcInformation information;
    @Bind(R.id.btn)
    FButton emailButton;
    @Bind(R.id.result_result)
    TextView result;
    @Bind(R.id.result_gemeente)
    TextView gemeente;
    @Bind(R.id.result_huishouden)
    TextView huishouden;
    @Bind(R.id.result_aow)
    TextView aow;
    @Bind(R.id.result_inkomen_klant)
    TextView inkomenKlant;
    @Bind(R.id.result_inkomen_partner)
    TextView inkomenPartner;
    @Bind(R.id.result_vermogen_klant)
    TextView vermogenKlant;
    @Bind(R.id.result_vermogen_partner)
    TextView vermogenPartner;
    @Bind(R.id.result_eb_max)
    TextView eigenBijdrage;
    @Bind(R.id.result_info)
    TextView info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_result);
        ButterKnife.bind(this);
        setupToolbar(true, "Proefberekening - Resultaat");

        // Precondition: the starting intent must carry a CalcInformation under the key
        // "information"; every following line dereferences it without a null check.
        information = getIntent().getParcelableExtra("information");

        Realm realm = Realm.getDefaultInstance();
        // One nl-NL currency formatter serves every amount on screen, and through the view texts
        // also the email.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("nl", "NL"));

        gemeente.setText(information.gemeente);
        huishouden.setText(information.meerpersoonsWoning ? R.string.result_huishouden_option_yes : R.string.result_huishouden_option_no);
        aow.setText(information.AOW ? R.string.result_aow_option_yes : R.string.result_aow_option_no);
        inkomenKlant.setText(nf.format(information.verzamelInkomenKlant));
        // The partner rows are made visible and filled only for a multi-person household, both
        // here and for capital below.
        if (information.meerpersoonsWoning) {
            ((ViewGroup) inkomenPartner.getParent()).setVisibility(View.VISIBLE);
            inkomenPartner.setText(nf.format(information.verzamelInkomenPartner));
        }
        vermogenKlant.setText(nf.format(information.vermogenKlant));
        if (information.meerpersoonsWoning) {
            ((ViewGroup) vermogenPartner.getParent()).setVisibility(View.VISIBLE);
            vermogenPartner.setText(nf.format(information.vermogenPartner));
        }
        // Precondition: the default Realm must hold a Town with exactly this name and a TownOption
        // whose flags match as "J"/"N" strings. Both results are used directly.
        Town town = realm.where(Town.class)
                .equalTo("name", information.gemeente).findFirst();
        TownOption townOption = town.getTownOptions().where()
                .equalTo("AOW", information.AOW ? "J" : "N")
                .equalTo("multiplePersons", information.meerpersoonsWoning ? "J" : "N").findFirst();

        // Only income above the town's starting point counts. Clamping at zero keeps the price
        // from dropping below the option's maxEB.
        float totalIncome = calculateTotalIncome() - townOption.getStartingPoint();
        if (totalIncome < 0) totalIncome = 0;

        // This equals maxEB plus percentage of the counted income divided by 13. Example: counted
        // income 10000, percentage 10, maxEB 20 gives (1000 + 260) / 13 ≈ 96.92.
        float price = ((totalIncome * (townOption.getPercentage() / 100f)) + (townOption.getMaxEB() * 13f)) / 13f;

        eigenBijdrage.setText(nf.format(price));

        // The formatted amount is inserted into the result sentence, and indexOf finds it so that
        // exactly that part is bolded. resultResult is final because the email listener reuses the
        // styled text.
        String money = getString(R.string.result_result_bold, nf.format(price));
        String resulttext = getString(R.string.result_result, money);
        final SpannableString resultResult = new SpannableString(resulttext);
        int start = resulttext.indexOf(money);
        resultResult.setSpan(new StyleSpan(BOLD), start, start + money.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setText(resultResult);

        // The link span runs from the given phrase to the end of the text, and LinkMovementMethod
        // makes it clickable.
        String tx = getString(R.string.result_info);
        SpannableString resultInfo = new SpannableString(tx);
        resultInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 0, 7, SPAN_EXCLUSIVE_EXCLUSIVE);
        start = tx.indexOf("de rekenprogramma’s op onze website");
        resultInfo.setSpan(new URLSpan("http://www.rekenportaal.example/pages/rekenprogramma-zorg-thuis"), start, tx.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        info.setText(resultInfo);
        info.setMovementMethod(LinkMovementMethod.getInstance());
        // Realm is closed once the option values have been read; the click listener uses only
        // views and information, never Realm objects.
        realm.close();

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpannableString emailResult = new SpannableString(getString(R.string.calcresult_email_text_result_title));
                emailResult.setSpan(new StyleSpan(BOLD), 0, emailResult.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableString emailData = new SpannableString(getString(R.string.calcresult_email_text_data_title));
                emailData.setSpan(new StyleSpan(BOLD), 0, emailData.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

                // The data section is copied from the displayed view texts, so the email shows the
                // same values and formatting as the screen. Partner lines appear only for a
                // multi-person household.
                String emailDataText = getString(R.string.calcresult_email_text_data);
                emailDataText += "\n" + getString(R.string.result_huishouden) + ":\t\t" + huishouden.getText();
                emailDataText += "\n" + getString(R.string.result_aow) + ":\t\t" + aow.getText();
                emailDataText += "\n" + getString(R.string.result_gemeente) + ":\t\t" + gemeente.getText();
                emailDataText += "\n" + getString(R.string.result_inkomen_klant) + ":\t\t" + inkomenKlant.getText();
                if (information.meerpersoonsWoning)
                    emailDataText += "\n" + getString(R.string.result_inkomen_partner) + ":\t\t" + inkomenPartner.getText();
                emailDataText += "\n" + getString(R.string.result_vermogen_klant) + ":\t\t" + vermogenKlant.getText();
                if (information.meerpersoonsWoning)
                    emailDataText += "\n" + getString(R.string.result_vermogen_partner) + ":\t\t" + vermogenPartner.getText();
                emailDataText += "\n" + getString(R.string.result_eb_max) + ":\t\t" + eigenBijdrage.getText();

                String attention = getString(R.string.calcresult_email_text_attention);
                SpannableString emailAttention = new SpannableString(attention);
                emailAttention.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CalcResultActivity.this, R.color.colorAccent)), 0, 7, SPAN_EXCLUSIVE_EXCLUSIVE);

                String text = getString(R.string.calcresult_email_text);

                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps.
                // TextUtils.concat keeps the bold and colour spans in the resulting CharSequence.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.calcresult_email_subject));
                emailIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.concat(text, "\n\n",
                        emailResult, "\n",
                        resultResult, "\n\n",
                        emailData, "\n",
                        emailDataText, "\n\n",
                        emailAttention, "\n\n",
                        getString(R.string.calcresult_email_end)));

                startActivity(emailIntent);
            }
        });
    }

    /**
     * Berekent het totale inkomen: het verzamelinkomen (van klant en eventueel partner), verminderd met de
     * tegemoetkoming en vermeerderd met 8% van het totale vermogen.
     *
     * @return float totaal inkomen
     */
    private float calculateTotalIncome() {
        // Client values always count, and partner income and capital are added only for a
        // multi-person household.
        float total = information.verzamelInkomenKlant;
        float vermogen = information.vermogenKlant;
        if (information.meerpersoonsWoning) {
            total += information.verzamelInkomenPartner;
            vermogen += information.vermogenPartner;
        }
        // The compensation is subtracted before capital is added. Example: incomes 20000 + 10000,
        // capital 10000 in total, no AOW gives 30000 - 0 + 800 = 30800.
        total -= calculateTotalCompensation();
        total += vermogen * 0.08f;
        return total;
    }

    /**
     * Tegemoetkoming voor klant en partner samen; alleen van toepassing bij AOW.
     *
     * @return tegemoetkoming
     */
    private float calculateTotalCompensation() {
        // Without AOW there is no compensation. With AOW it is the sum for client and partner,
        // each taken from their own fields.
        if (!information.AOW) return 0;
        float klant = calculateCompensation(information.verzamelInkomenKlant, information.vermogenKlant);
        float partner = calculateCompensation(information.verzamelInkomenPartner, information.vermogenPartner);
        return klant + partner;
    }

    /**
     * Berekent de tegemoetkoming voor een persoon: 12% van het vermogen, met een maximum van 2700.
     *
     * @param income   het verzamelinkomen
     * @param capitals het vermogen
     * @return float compensatie
     */
    private float calculateCompensation(float income, float capitals) {
        //Boven de inkomensgrens is er geen tegemoetkoming
        if (income - (capitals * 0.04f) >= 20075f) return 0;
        else {
            // Example: income 18000 and capital 10000 pass the limit test (18000 - 400 = 17600 <
            // 20075) and yield 1200. Capital 30000 would yield 3600, which is capped to 2700.
            float c = capitals * 0.12f;
            if (c >= 2700) c = 2700;
            return c;
        }
    }
}
