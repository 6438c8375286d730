/*
 * Adds the shared navigation drawer on top of BaseActivity. ButterKnife fills drawerLayout and
 * navigationView; setupDrawer then attaches a toggle to the toolbar and routes menu taps to
 * screens. In a subclass's onCreate the order is setContentView, ButterKnife.bind, setupToolbar,
 * then setupDrawer, as CalculateActivity does.
 */
package nl.selvalia.cak.ui.activities;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import butterknife.Bind;

import nl.selvalia.cak.R;

/**
 * Base of the screens that share the navigation drawer. Bound fields stay non-private for the
 * generated binder.
 */
public abstract class BaseDrawerActivity extends BaseActivity {

    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @Bind(R.id.nav_view)
    NavigationView navigationView;

    /**
     * Must run after setupToolbar, whose toolbar gets the drawer toggle. Marks checkedItem, lets
     * each entry open its screen, and opens the drawer when the intent carries nav_open = true.
     */
    protected void setupDrawer(int checkedItem) {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // The toggle listens to drawer movement so its icon follows the drawer; syncState sets the
        // icon to the drawer's current state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setCheckedItem(checkedItem);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The drawer closes before the next screen starts, so returning here shows this
                // screen with the drawer shut.
                drawerLayout.closeDrawer(GravityCompat.START);
                Class<?> screen;
                switch (item.getItemId()) {
                    case R.id.nav_facebook:
                        screen = FacebookActivity.class;
                        break;
                    case R.id.nav_twitter:
                        screen = TwitterActivity.class;
                        break;
                    // Every entry other than Facebook or Twitter, nav_calculate included, opens
                    // CalculateActivity. Each tap starts a new activity, even for the current
                    // screen.
                    default:
                        screen = CalculateActivity.class;
                }
                startActivity(new Intent(BaseDrawerActivity.this, screen));
                return true;
            }
        });

        if (getIntent().getBooleanExtra("nav_open", false)) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
