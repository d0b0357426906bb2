/*
 * Connects a MapFragment to its inflated layout. The constructor looks up a discount layout, two
 * price labels and a gift-code text field, assigns them to the fragment, and wires five views so
 * that taps call the fragment's car-type and coupon handlers. It keeps the fragment and the five
 * tapped views so that unbind can later clear the fragment's fields and remove every listener.
 * unbind may run only once per binding, and a second call throws.
 */
package com.zaldador.carwash.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldador.carwash.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private MapFragment target;

  /**
   * These click views are stored only so unbind can remove their listeners.
   */
  private View viewCarTypeSedan;

  private View viewCarTypeBig;

  private View viewCarTypeVan;

  private View viewCarTypeHachback;

  private View viewVoucherCodeConfirmButton;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is not the given class, and the quoted text names the
    // field in that error.
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", RelativeLayout.class);
    target.discountLabel = Utils.findRequiredViewAsType(source, R.id.discountـlabel, "field 'discountLabel'", TextView.class);
    target.finalPriceLabel = Utils.findRequiredViewAsType(source, R.id.final_price, "field 'finalPriceLabel'", TextView.class);
    target.gift_field = Utils.findRequiredViewAsType(source, R.id.gift_ed, "field 'gift_field'", EditText.class);
    view = Utils.findRequiredView(source, R.id.car_type_sedan, "method 'sedanClick'");
    viewCarTypeSedan = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap calls sedanClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sedanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_type_big, "method 'bigClick'");
    viewCarTypeBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_type_van, "method 'vanClick'");
    viewCarTypeVan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_type_hachback, "method 'hachClick'");
    viewCarTypeHachback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hachClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.voucher_code_confirm_button, "method 'CheckCoupon'");
    viewVoucherCodeConfirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CheckCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountLayout = null;
    target.discountLabel = null;
    target.finalPriceLabel = null;
    target.gift_field = null;

    // Each anonymous listener captures the fragment, so detaching it stops the view from keeping
    // the fragment alive.
    viewCarTypeSedan.setOnClickListener(null);
    viewCarTypeSedan = null;
    viewCarTypeBig.setOnClickListener(null);
    viewCarTypeBig = null;
    viewCarTypeVan.setOnClickListener(null);
    viewCarTypeVan = null;
    viewCarTypeHachback.setOnClickListener(null);
    viewCarTypeHachback = null;
    viewVoucherCodeConfirmButton.setOnClickListener(null);
    viewVoucherCodeConfirmButton = null;
  }
}
