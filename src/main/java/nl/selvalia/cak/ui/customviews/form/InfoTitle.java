/*
 * Horizontal row of a title text and an optional info icon, configured from XML attributes or
 * setters. When the icon is tapped, a dialog shows the stored message; if links are enabled, they
 * become tappable once the dialog is on screen. The click listener reads dialogTitle and hasLinks
 * only when it runs, so setters called after construction still affect the next dialog.
 */
package nl.selvalia.cak.ui.customviews.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.selvalia.cak.R;

public class InfoTitle extends LinearLayout {

    //==================================================================================================================
    // Variables
    //==================================================================================================================
    private TextView textView;
    /**
     * Tapping this icon opens the message dialog unless setOnInfoButtonClickListener has replaced
     * the listener.
     */
    private ImageView infoButton;
    /**
     * Message shown in the info dialog; it is read again on every tap.
     */
    private CharSequence dialogTitle;
    /**
     * When true, links in the dialog message get the accent color and respond to taps.
     */
    private boolean hasLinks = false;

    //==================================================================================================================
    // Constructors
    //==================================================================================================================
    public InfoTitle(Context context) {
        this(context, null);
    }

    public InfoTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoTitle(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);

        // Get the XML attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfoTitle, defStyle, 0);

        // Reads the styleable attributes by index: 0 is the title text, 1 says whether the icon is
        // shown (default false), and 2 is the dialog message.
        String hintText = a.getString(0);
        boolean showInfoIcon = a.getBoolean(1, false);
        dialogTitle = a.getString(2);

        if (hintText == null) {
            hintText = "";
        }

        if (dialogTitle == null) {
            dialogTitle = "";
        }

        // The TypedArray must be recycled only after all three values have been read from it.
        a.recycle();

        //Inflate the layout
        View view = View.inflate(context, R.layout.view_info_title, this);

        textView = (TextView) view.findViewById(R.id.view_info_title_tv_text);
        infoButton = (ImageView) view.findViewById(R.id.view_info_title_iv_info);

        // Set text
        textView.setText(hintText);

        // Show or hide info icon
        showInfo(showInfoIcon);

        // Set default listener
        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme)
                        .setMessage(dialogTitle)
                        .setPositiveButton(android.R.string.ok, null)
                        .create();
                dialog.show();

                // The message view only exists after show(), so the link styling has to follow
                // that call; before it, findViewById would return null.
                if (hasLinks) {
                    TextView messageTextView = (TextView) dialog.findViewById(android.R.id.message);
                    messageTextView.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });
    }

    //==================================================================================================================
    // Methods
    //==================================================================================================================
    public void showInfo(boolean show) {
        if (show) {
            infoButton.setVisibility(VISIBLE);
        } else {
            infoButton.setVisibility(GONE);
        }
    }

    //==================================================================================================================
    // Setters
    //==================================================================================================================
    public void setDialogTitle(CharSequence text) {
        dialogTitle = text;
    }

    /**
     * Resolves the resource now, so the stored text keeps its styling spans when it is shown in
     * the dialog.
     */
    public void setDialogTitle(@StringRes int resId) {
        dialogTitle = getContext().getResources().getText(resId);
    }

    public void setHasLinks(boolean hasLinks) {
        this.hasLinks = hasLinks;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(@StringRes int textRes) {
        textView.setText(textRes);
    }

    /**
     * Replaces the default dialog listener entirely; after this, tapping the icon no longer shows
     * the dialog.
     */
    public void setOnInfoButtonClickListener(OnClickListener listener) {
        infoButton.setOnClickListener(listener);
    }
}
