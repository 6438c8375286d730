/*
 * Binds the views of CalcResultActivity's layout to its annotated fields and clears them again.
 * bind looks up each view by id in the given source, casts it to the field's type and stores it on
 * the target. unbind sets the same eleven fields back to null. The quoted field names serve only
 * as labels in ButterKnife's error messages. A view that is missing or of the wrong type makes
 * bind fail before the activity uses its fields.
 */
package nl.selvalia.cak.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import nl.selvalia.cak.R;

public class CalcResultActivity$$ViewBinder<T extends nl.selvalia.cak.ui.activities.CalcResultActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines follows one pattern: findRequiredView throws if the id is absent from the
    // source, and castView converts to the field's declared type. The ids must match the @Bind
    // annotations on the activity's fields.
    view = finder.findRequiredView(source, R.id.btn, "field 'emailButton'");
    target.emailButton = finder.castView(view, R.id.btn, "field 'emailButton'");
    view = finder.findRequiredView(source, R.id.result_result, "field 'result'");
    target.result = finder.castView(view, R.id.result_result, "field 'result'");
    view = finder.findRequiredView(source, R.id.result_gemeente, "field 'gemeente'");
    target.gemeente = finder.castView(view, R.id.result_gemeente, "field 'gemeente'");
    view = finder.findRequiredView(source, R.id.result_huishouden, "field 'huishouden'");
    target.huishouden = finder.castView(view, R.id.result_huishouden, "field 'huishouden'");
    view = finder.findRequiredView(source, R.id.result_aow, "field 'aow'");
    target.aow = finder.castView(view, R.id.result_aow, "field 'aow'");
    view = finder.findRequiredView(source, R.id.result_inkomen_klant, "field 'inkomenKlant'");
    target.inkomenKlant = finder.castView(view, R.id.result_inkomen_klant, "field 'inkomenKlant'");
    view = finder.findRequiredView(source, R.id.result_inkomen_partner, "field 'inkomenPartner'");
    target.inkomenPartner = finder.castView(view, R.id.result_inkomen_partner, "field 'inkomenPartner'");
    view = finder.findRequiredView(source, R.id.result_vermogen_klant, "field 'vermogenKlant'");
    target.vermogenKlant = finder.castView(view, R.id.result_vermogen_klant, "field 'vermogenKlant'");
    view = finder.findRequiredView(source, R.id.result_vermogen_partner, "field 'vermogenPartner'");
    target.vermogenPartner = finder.castView(view, R.id.result_vermogen_partner, "field 'vermogenPartner'");
    view = finder.findRequiredView(source, R.id.result_eb_max, "field 'eigenBijdrage'");
    target.eigenBijdrage = finder.castView(view, R.id.result_eb_max, "field 'eigenBijdrage'");
    view = finder.findRequiredView(source, R.id.result_info, "field 'info'");
    target.info = finder.castView(view, R.id.result_info, "field 'info'");
  }

  @Override
  public void unbind(T target) {
    // Releases every reference that bind assigned, so the target no longer holds views after
    // unbinding.
    target.emailButton = null;
    target.result = null;
    target.gemeente = null;
    target.huishouden = null;
    target.aow = null;
    target.inkomenKlant = null;
    target.inkomenPartner = null;
    target.vermogenKlant = null;
    target.vermogenPartner = null;
    target.eigenBijdrage = null;
    target.info = null;
  }
}
