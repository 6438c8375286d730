/*
 * Read-only text field that counts as valid only after text has been put into it by code, for
 * example a value chosen in a picker. The text set in XML at construction is kept as the default;
 * reset restores it and marks the field invalid again. validate reports the result through the
 * ErrorLayout that must be its direct parent.
 */
package nl.selvalia.cak.ui.customviews.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import nl.selvalia.cak.R;
import nl.selvalia.cak.interfaces.Validator;
import nl.selvalia.cak.ui.customviews.ErrorLayout;

public class ValidationTextView extends TextView implements Validator {

    //==================================================================================================================
    // Variables
    //==================================================================================================================
    private String errorText;
    private CharSequence defaultText = "";
    /**
     * Flipped to true by every setText call and to false only by reset.
     */
    private boolean valid = false;

    //==================================================================================================================
    // Constructors
    //==================================================================================================================
    public ValidationTextView(Context context) {
        this(context, null);
    }

    public ValidationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidationTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Get the XML attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValidationTextView, defStyle, 0);

        errorText = a.getString(0);

        if (errorText == null) {
            errorText = "";
        }

        a.recycle();

        // Captured after super has applied the XML text, so reset returns to whatever text the
        // layout declared.
        defaultText = getText();
    }

    //==================================================================================================================
    // Override methods
    //==================================================================================================================
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Every setText overload runs through here, including the call made while TextView builds
        // itself.
        valid = true;
    }

    public void reset() {
        setText(defaultText);
        // Must come after setText, since setText has just set valid back to true.
        valid = false;
    }

    @Override
    public boolean validate() {
        // Depends only on whether setText has run since the last reset; the text itself is never
        // checked, so an empty string set by code still passes.
        if (valid) {
            ((ErrorLayout) getParent()).removeError();
            return true;
        }

        ((ErrorLayout) getParent()).setError(errorText);
        return false;
    }
}
