/*
 * ButterKnife binder for the calculator form. bind first lets the base binder fill the drawer
 * fields, then looks up each form view by id and casts it to its field's type; unbind clears the
 * base fields and then these. A layout missing any of these ids fails in findRequiredView with the
 * field name in the message. A view of the wrong class fails in castView.
 */
package nl.selvalia.cak.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import nl.selvalia.cak.R;

/**
 * Looks up the form's views after the base class binds the drawer.
 */
public class CalculateActivity$$ViewBinder<T extends nl.selvalia.cak.ui.activities.CalculateActivity> extends nl.selvalia.cak.ui.activities.BaseDrawerActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fills the drawer fields from the same source, so one bind call covers the whole class
    // hierarchy.
    super.bind(finder, target, source);

    View view;
    // calculate_gemeente is bound to a ValidationTextView field, so the layout must declare a view
    // of that class at this id.
    view = finder.findRequiredView(source, R.id.calculate_gemeente, "field 'gemeente'");
    target.gemeente = finder.castView(view, R.id.calculate_gemeente, "field 'gemeente'");
    view = finder.findRequiredView(source, R.id.calculate_huishouden, "field 'huishouden'");
    target.huishouden = finder.castView(view, R.id.calculate_huishouden, "field 'huishouden'");
    view = finder.findRequiredView(source, R.id.calculate_aow, "field 'aow'");
    target.aow = finder.castView(view, R.id.calculate_aow, "field 'aow'");
    view = finder.findRequiredView(source, R.id.calculate_inkomen_klant, "field 'inkomenKlant'");
    target.inkomenKlant = finder.castView(view, R.id.calculate_inkomen_klant, "field 'inkomenKlant'");
    view = finder.findRequiredView(source, R.id.calculate_inkomen_partner, "field 'inkomenPartner'");
    target.inkomenPartner = finder.castView(view, R.id.calculate_inkomen_partner, "field 'inkomenPartner'");
    view = finder.findRequiredView(source, R.id.calculate_vermogen_klant, "field 'vermogenKlant'");
    target.vermogenKlant = finder.castView(view, R.id.calculate_vermogen_klant, "field 'vermogenKlant'");
    view = finder.findRequiredView(source, R.id.calculate_vermogen_partner, "field 'vermogenPartner'");
    target.vermogenPartner = finder.castView(view, R.id.calculate_vermogen_partner, "field 'vermogenPartner'");
    view = finder.findRequiredView(source, R.id.calculate_inkomen_info, "field 'inkomenInfo'");
    target.inkomenInfo = finder.castView(view, R.id.calculate_inkomen_info, "field 'inkomenInfo'");
    // The calculate button uses the generic id R.id.btn rather than a calculate_ id.
    view = finder.findRequiredView(source, R.id.btn, "field 'calculateButton'");
    target.calculateButton = finder.castView(view, R.id.btn, "field 'calculateButton'");
  }

  @Override public void unbind(T target) {
    // Clears the drawer fields too, mirroring bind.
    super.unbind(target);

    target.gemeente = null;
    target.huishouden = null;
    target.aow = null;
    target.inkomenKlant = null;
    target.inkomenPartner = null;
    target.vermogenKlant = null;
    target.vermogenPartner = null;
    target.inkomenInfo = null;
    target.calculateButton = null;
  }
}
