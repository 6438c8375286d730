/*
 * Finds the txt_title and txt views in the source, casts them and stores them in the list item
 * holder's title and textView fields. Unbind sets both fields back to null.
 */
package nl.selvalia.cak.adapters;

import android.view.View;

import butterknife.ButterKnife;

import nl.selvalia.cak.R;

public class TwitterAdapter$TwitterListItem$$ViewBinder<T extends nl.selvalia.cak.adapters.TwitterAdapter.TwitterListItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the row layout must contain both ids.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'title'");
    target.title = finder.castView(view, R.id.txt_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txt, "field 'textView'");
    target.textView = finder.castView(view, R.id.txt, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.textView = null;
  }
}
