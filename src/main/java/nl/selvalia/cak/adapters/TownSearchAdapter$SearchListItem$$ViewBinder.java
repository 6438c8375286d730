/*
 * Finds the view with id title in the source, casts it and stores it in the search row holder's
 * title field; unbind sets that field back to null.
 */
package nl.selvalia.cak.adapters;

import android.view.View;

import butterknife.ButterKnife;

import nl.selvalia.cak.R;

public class TownSearchAdapter$SearchListItem$$ViewBinder<T extends nl.selvalia.cak.adapters.TownSearchAdapter.SearchListItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
