/*
 * Binds MainActivity's search card, its three plate boxes and its ad banner, and sends clicks on
 * the card to submit through a debouncing listener. The constructor finds each required view under
 * source and assigns it. unbind nulls those fields, detaches the click listener and may run only
 * once.
 */
package com.alrero.carsnumber.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.alrero.carsnumber.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View submitView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so its description names both of
    // them.
    view = Utils.findRequiredView(source, R.id.crdViewSearch, "field 'crdSearch' and method 'submit'");
    target.crdSearch = Utils.castView(view, R.id.crdViewSearch, "field 'crdSearch'", CardView.class);
    submitView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.edtLastNumber = Utils.findRequiredViewAsType(source, R.id.edtLastNumber, "field 'edtLastNumber'", EditText.class);
    target.edtSeria = Utils.findRequiredViewAsType(source, R.id.edtSeria, "field 'edtSeria'", EditText.class);
    target.edtFirstNumber = Utils.findRequiredViewAsType(source, R.id.edtFirstNumber, "field 'edtFirstNumber'", EditText.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crdSearch = null;
    target.edtLastNumber = null;
    target.edtSeria = null;
    target.edtFirstNumber = null;
    target.mAdView = null;

    // Removing the listener drops the anonymous callback, which holds a reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
