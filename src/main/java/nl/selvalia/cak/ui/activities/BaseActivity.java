/*
 * Shared base that installs the layout's toolbar as the action bar. Subclasses call setupToolbar
 * after setContentView, and BaseDrawerActivity reuses the toolbar field for its drawer toggle.
 */
package nl.selvalia.cak.ui.activities;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import nl.selvalia.cak.R;

/**
 * Base of every screen with the layout's toolbar as its action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    /**
     * Must run after setContentView. With showBack, the toolbar's back arrow closes the screen.
     */
    protected void setupToolbar(boolean showBack, String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        if (showBack) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish returns to the previous activity on the back stack instead of
                    // starting a new one.
                    finish();
                }
            });
        }
    }
}
