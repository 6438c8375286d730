/*
 * RadioGroup that passes validation only when one of its buttons is checked. On failure it shows
 * its XML-configured message through its ErrorLayout parent, and on success it clears that
 * message; the group must therefore sit directly inside an ErrorLayout.
 */
package nl.selvalia.cak.ui.customviews.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import nl.selvalia.cak.R;
import nl.selvalia.cak.interfaces.Validator;
import nl.selvalia.cak.ui.customviews.ErrorLayout;

/**
 * Custom RadioGroup used for showing error and validating a radioGroup.
 */
public class ValidationRadioGroup extends RadioGroup implements Validator {

    //==================================================================================================================
    // Variables
    //==================================================================================================================
    private String errorText;

    //==================================================================================================================
    // Constructors
    //==================================================================================================================
    public ValidationRadioGroup(Context context) {
        super(context);
        init(context, null);
    }

    public ValidationRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the same styleable as ValidationTextView, with index 0 as the error message; a missing
     * attribute becomes an empty string.
     */
    private void init(Context context, AttributeSet attrs) {
        // Get the XML attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValidationTextView, 0, 0);

        errorText = a.getString(0);

        if (errorText == null) {
            errorText = "";
        }

        a.recycle();
    }

    //==================================================================================================================
    // Override methods
    //==================================================================================================================
    @Override
    public boolean validate() {
        // getCheckedRadioButtonId returns -1 when no button is checked, and that case is a
        // validation failure.
        if (getCheckedRadioButtonId() == -1) {
            ((ErrorLayout) getParent()).setError(errorText);
            return false;
        }
        ((ErrorLayout) getParent()).removeError();
        return true;
    }
}
