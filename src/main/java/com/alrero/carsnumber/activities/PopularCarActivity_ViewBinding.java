/*
 * Binds the AdView field of PopularCarActivity. ButterKnife.bind(activity) finds this class by its
 * _ViewBinding suffix and calls the one-argument constructor, which searches the window's decor
 * view.
 */
package com.alrero.carsnumber.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.alrero.carsnumber.R;

public class PopularCarActivity_ViewBinding implements Unbinder {
  private PopularCarActivity target;

  @UiThread
  public PopularCarActivity_ViewBinding(PopularCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularCarActivity_ViewBinding(PopularCarActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an AdView, so a missing
    // banner fails at bind time.
    target.adViewinTopCar = Utils.findRequiredViewAsType(source, R.id.adViewinTopCar, "field 'adViewinTopCar'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularCarActivity target = this.target;
    // A second unbind throws instead of doing nothing; clearing target just below is what makes
    // this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adViewinTopCar = null;
  }
}
