/*
 * ButterKnife binder that assigns the drawer views to BaseDrawerActivity's fields on bind and
 * clears them on unbind. Subclass binders call this bind first.
 */
package nl.selvalia.cak.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import nl.selvalia.cak.R;

/**
 * Binds the drawer and its navigation view, which every drawer screen's layout must hold.
 */
public class BaseDrawerActivity$$ViewBinder<T extends nl.selvalia.cak.ui.activities.BaseDrawerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the layout, so
    // a missing drawer is reported at bind time.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
  }

  @Override public void unbind(T target) {
    // Dropping the view references means the activity no longer holds them after unbinding.
    target.drawerLayout = null;
    target.navigationView = null;
  }
}
