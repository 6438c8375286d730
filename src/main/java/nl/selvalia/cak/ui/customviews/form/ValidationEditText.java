/*
 * Money input field that always begins with a two-character euro prefix and allows at most two
 * decimals. The prefix is held in place three ways: reset and init write it, the text watcher
 * restores it when the text gets shorter than two characters, and the selection hook keeps the
 * cursor after it. Every reading method drops the first two characters. validate and getAmount
 * both cast the parent to ErrorLayout, so the field must sit directly inside one.
 */
package nl.selvalia.cak.ui.customviews.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import nl.selvalia.cak.R;
import nl.selvalia.cak.interfaces.Validator;
import nl.selvalia.cak.ui.customviews.ErrorLayout;

public class ValidationEditText extends EditText implements Validator {

    //==================================================================================================================
    // Variables
    //==================================================================================================================
    private String errorText;
    private DecimalInputFilter mDecimalInputFilter;
    /**
     * The euro sign plus a space; later code relies on its length being 2.
     */
    private final String mCurrencyText = "\u20ac ";

    //==================================================================================================================
    // Constructors
    //==================================================================================================================
    public ValidationEditText(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ValidationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ValidationEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Get the XML attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValidationTextView, defStyle, 0);

        errorText = a.getString(0);

        if (errorText == null) {
            errorText = "";
        }

        a.recycle();

        // Written before the filter is installed, so the prefix is never checked by the decimal
        // rules.
        setText(mCurrencyText);

        // Add default filters
        mDecimalInputFilter = new DecimalInputFilter();
        setFilters(new InputFilter[]{mDecimalInputFilter});

        // Add default listener
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs when the user deletes into the prefix: for example, backspacing the space
                // in "€ " leaves "€", which is shorter than 2 characters, so the full prefix is
                // written back.
                if (getText().length() < 2) {
                    setText(mCurrencyText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //==================================================================================================================
    // Classes
    //==================================================================================================================
    private class DecimalInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Reject a decimal separator that would leave more than two decimals behind it
            if ((source.equals(".") || source.equals(",")) && ((dest.toString().length() - dstart > 2))) {
                return "";
            }

            // A "." takes precedence over ","; the position of the first separator found marks
            // where the decimals start.
            int i = dest.toString().indexOf(".");
            if (i == -1) {
                i = dest.toString().indexOf(",");
            }

            // Reject input after the separator once two decimals are present
            if (i != -1 && dest.toString().substring(i + 1).length() == 2 && dstart > i) {
                return "";
            }

            return null;
        }
    }

    /**
     * Example: "€ 12,5" gives "12,5"; any text shorter than the prefix gives "".
     */
    public String getTextWithoutCurrency() {
        return getText().length() < 2 ? "" : getText().toString().substring(2, getText().length());
    }

    public int getAmount() {
        // Returns 0 when the field is empty or its ErrorLayout parent is hidden. The decimal filter
        // lets a "." or "," through, so the text is read as a decimal whose cents are dropped; the
        // leading "0" reads a lone separator as 0.
        if (!TextUtils.isEmpty(getTextWithoutCurrency()) && ((ErrorLayout) getParent()).getVisibility() == VISIBLE) {
            return (int) Double.parseDouble("0" + getTextWithoutCurrency().replace(',', '.'));
        }

        return 0;
    }

    public void reset() {
        setText(mCurrencyText);
    }

    //==================================================================================================================
    // Override methods
    //==================================================================================================================
    @Override
    public boolean validate() {
        // A hidden parent counts as valid even when the field is empty, so sections hidden from
        // the form do not block submission.
        ErrorLayout parent = (ErrorLayout) getParent();
        if (TextUtils.isEmpty(getTextWithoutCurrency()) && parent.getVisibility() == VISIBLE) {
            parent.setError(errorText);
            return false;
        }
        parent.removeError();
        return true;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Keep the cursor behind the currency prefix
        if (selStart < 2) {
            selStart = 2;
        } if (selEnd < 2) {
            selEnd = 2;
        }

        // Guards against text shorter than the prefix, where a selection at index 2 would be out
        // of range.
        if (getText().length() >= 2) {
            setSelection(selStart, selEnd);
        }
    }
}
