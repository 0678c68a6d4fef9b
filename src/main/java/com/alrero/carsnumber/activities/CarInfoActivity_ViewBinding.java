/*
 * Wires CarInfoActivity's views into its fields and clears them again. The constructor looks up
 * each view by resource ID under a source view (the window's decor view by default) and assigns
 * it, cast to its class, to the matching field. unbind nulls the same fields and drops the
 * activity reference. The binding has to be built after the activity's layout is inflated, and
 * unbind may run only once.
 */
package com.alrero.carsnumber.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lopei.collageview.CollageView;
import com.alrero.carsnumber.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only from construction until unbind; a null value marks the bindings as
   * cleared.
   */
  private CarInfoActivity target;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Searches from the decor view so any view in the activity's window can be found; the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID, or a view of another class, throws, and the quoted
    // description names the field in the error.
    target.txtModelName = Utils.findRequiredViewAsType(source, R.id.txtModelName, "field 'txtModelName'", TextView.class);
    target.txtRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.txtRegistrationNumber, "field 'txtRegistrationNumber'", TextView.class);
    target.txtEngineVolume = Utils.findRequiredViewAsType(source, R.id.txtEngineVolume, "field 'txtEngineVolume'", TextView.class);
    target.txtProductionYear = Utils.findRequiredViewAsType(source, R.id.txtProductionYear, "field 'txtProductionYear'", TextView.class);
    target.txtBrandName = Utils.findRequiredViewAsType(source, R.id.txtBrandName, "field 'txtBrandName'", TextView.class);
    target.txtEngineNumber = Utils.findRequiredViewAsType(source, R.id.txtEngineNumber, "field 'txtEngineNumber'", TextView.class);
    target.txtVinCode = Utils.findRequiredViewAsType(source, R.id.txtVinCode, "field 'txtVinCode'", TextView.class);
    target.txtMarka = Utils.findRequiredViewAsType(source, R.id.txtMarka, "field 'txtMarka'", TextView.class);
    target.txtModel = Utils.findRequiredViewAsType(source, R.id.txtModel, "field 'txtModel'", TextView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'txtYear'", TextView.class);
    target.txtEngineHecmi = Utils.findRequiredViewAsType(source, R.id.txtEngineHecmi, "field 'txtEngineHecmi'", TextView.class);
    target.txtQeydiyyatNisani = Utils.findRequiredViewAsType(source, R.id.txtQeydiyyatNisani, "field 'txtQeydiyyatNisani'", TextView.class);
    target.txtMuherrikinNomresi = Utils.findRequiredViewAsType(source, R.id.txtMuherrikinNomresi, "field 'txtMuherrikinNomresi'", TextView.class);
    target.txtVin = Utils.findRequiredViewAsType(source, R.id.txtVin, "field 'txtVin'", TextView.class);
    // The ad banner, the collage view and the image view are bound the same way as the text views,
    // so the layout must contain all three.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.collageView = Utils.findRequiredViewAsType(source, R.id.collageView, "field 'collageView'", CollageView.class);
    target.imgCarPhotoTransparent = Utils.findRequiredViewAsType(source, R.id.imgCarPhotoTransparent, "field 'imgCarPhotoTransparent'", ImageView.class);
    target.txtLabelIstehsalYeri = Utils.findRequiredViewAsType(source, R.id.txtLabelIstehsalYeri, "field 'txtLabelIstehsalYeri'", TextView.class);
    target.txtIstehlsatci = Utils.findRequiredViewAsType(source, R.id.txtIstehlsatci, "field 'txtIstehlsatci'", TextView.class);
    // This resource ID is written with underscores while the field is not; the description string
    // names the field, not the ID.
    target.txtBaxisSayi = Utils.findRequiredViewAsType(source, R.id.txt_baxis_sayi, "field 'txtBaxisSayi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding stops keeping the activity reachable, even
    // before the fields are nulled.
    this.target = null;

    // After this point, any read of a bound field gives null, so the activity must not touch its
    // views once unbound.
    target.txtModelName = null;
    target.txtRegistrationNumber = null;
    target.txtEngineVolume = null;
    target.txtProductionYear = null;
    target.txtBrandName = null;
    target.txtEngineNumber = null;
    target.txtVinCode = null;
    target.txtMarka = null;
    target.txtModel = null;
    target.txtYear = null;
    target.txtEngineHecmi = null;
    target.txtQeydiyyatNisani = null;
    target.txtMuherrikinNomresi = null;
    target.txtVin = null;
    target.mAdView = null;
    target.collageView = null;
    target.imgCarPhotoTransparent = null;
    target.txtLabelIstehsalYeri = null;
    target.txtIstehlsatci = null;
    target.txtBaxisSayi = null;
  }
}
