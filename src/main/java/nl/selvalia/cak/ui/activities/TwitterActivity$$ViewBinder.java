/*
 * Wires TwitterActivity's list, refresh layout and button to the views with matching ids, after
 * the base drawer binder has done its own fields. A missing id makes findRequiredView fail with
 * the quoted field name. unbind sets the three fields back to null.
 */
package nl.selvalia.cak.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

public class TwitterActivity$$ViewBinder<T extends nl.selvalia.cak.ui.activities.TwitterActivity> extends nl.selvalia.cak.ui.activities.BaseDrawerActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, nl.selvalia.cak.R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, nl.selvalia.cak.R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, nl.selvalia.cak.R.id.content, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, nl.selvalia.cak.R.id.content, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, nl.selvalia.cak.R.id.btn, "field 'button'");
    target.button = finder.castView(view, nl.selvalia.cak.R.id.btn, "field 'button'");
  }

  @Override public void unbind(T target) {
    // The superclass unbinds first, then the three fields are nulled so no view references remain
    // on the activity.
    super.unbind(target);

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.button = null;
  }
}
