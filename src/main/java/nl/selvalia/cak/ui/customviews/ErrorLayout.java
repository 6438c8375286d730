/*
 * Vertical container that shows one red error line beneath the views it holds; the validating form
 * fields in this package look it up as their direct parent and call setError or removeError on it
 * after each validation.
 */
package nl.selvalia.cak.ui.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical LinearLayout that can show an error text below its children.
 */
public class ErrorLayout extends LinearLayout {

    //==================================================================================================================
    // Variables
    //==================================================================================================================
    private TextView errorView;

    //==================================================================================================================
    // Constructors
    //==================================================================================================================
    public ErrorLayout(Context context) {
        this(context, null);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    //==================================================================================================================
    // Methods
    //==================================================================================================================
    public void setError(CharSequence errorText) {
        // The error TextView is built the first time an error is set, so a layout that never fails
        // validation gets no extra child view.
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(Color.RED);
            errorView.setVisibility(GONE);
            // Being added last, the error view sits below every child present at that moment;
            // children added later would appear under it.
            addView(errorView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        errorView.setText(errorText);
        // Repeat calls reuse the same view and only swap the text, so at most one error line is
        // ever shown.
        errorView.setVisibility(VISIBLE);
    }

    /**
     * Hides the view rather than removing it, so the next setError only makes it visible again;
     * before any error is set this does nothing.
     */
    public void removeError() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }
}
