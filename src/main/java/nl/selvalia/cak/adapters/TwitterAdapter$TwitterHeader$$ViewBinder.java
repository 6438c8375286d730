/*
 * Finds the view with id img in the source, casts it and stores it in the header holder's
 * imageView field; unbind clears that reference again.
 */
package nl.selvalia.cak.adapters;

import android.view.View;

import butterknife.ButterKnife;

import nl.selvalia.cak.R;

public class TwitterAdapter$TwitterHeader$$ViewBinder<T extends nl.selvalia.cak.adapters.TwitterAdapter.TwitterHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
