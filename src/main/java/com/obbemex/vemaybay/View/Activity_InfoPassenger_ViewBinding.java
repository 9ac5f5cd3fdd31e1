/*
 * Connects Activity_InfoPassenger to its layout in the same way: each id under source is looked
 * up, cast to its field's type and stored in the activity's fields. Four views get
 * DebouncingOnClickListener instances that call the activity's handlers. A missing id or a view of
 * the wrong type throws during construction, before any later binding runs.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_InfoPassenger_ViewBinding implements Unbinder {
  /**
   * All binding happens here in one pass, so target must expose these fields and handler methods
   * to this package.
   */
  public Activity_InfoPassenger_ViewBinding(final Activity_InfoPassenger target, View source) {
    View view;
    target.txtTotalAmountPrice = Utils.findRequiredViewAsType(source, R.id.info_passenger_txt_total_amount_price, "field 'txtTotalAmountPrice'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.info_passenger_txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtBagagePrice = Utils.findRequiredViewAsType(source, R.id.info_passenger_txt_bagage_price, "field 'txtBagagePrice'", TextView.class);
    target.linDetailPrice = Utils.findRequiredViewAsType(source, R.id.info_passenger_lin_detail_price, "field 'linDetailPrice'", LinearLayout.class);
    target.txtPromoPrice = Utils.findRequiredViewAsType(source, R.id.info_passenger_txt_promo_price, "field 'txtPromoPrice'", TextView.class);
    target.txtDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.info_passenger_txt_delivery_price, "field 'txtDeliveryPrice'", TextView.class);
    target.linDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.info_passenger_lin_delivery_price, "field 'linDeliveryPrice'", LinearLayout.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.info_passenger_img_more_price, "field 'imgMore'", ImageView.class);
    target.txtContact_Name = Utils.findRequiredViewAsType(source, R.id.info_passenger_contact_txt_name, "field 'txtContact_Name'", TextView.class);
    target.txtContact_Mobile = Utils.findRequiredViewAsType(source, R.id.info_passenger_contact_txt_mobile, "field 'txtContact_Mobile'", TextView.class);
    target.txtContact_Email = Utils.findRequiredViewAsType(source, R.id.info_passenger_contact_txt_email, "field 'txtContact_Email'", TextView.class);
    target.txtContact_Payment = Utils.findRequiredViewAsType(source, R.id.info_passenger_contact_txt_payment, "field 'txtContact_Payment'", TextView.class);
    target.linContact_Detail = Utils.findRequiredViewAsType(source, R.id.item_passenger_contact_lin_detail, "field 'linContact_Detail'", LinearLayout.class);
    target.imgContact_img = Utils.findRequiredViewAsType(source, R.id.item_passenger_contact_img, "field 'imgContact_img'", ImageView.class);
    // The view with this id has to be a ShimmerRecyclerView, or the cast fails.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.shimmer_recycler_view, "field 'recycler_view'", ShimmerRecyclerView.class);
    // lin_contact is both stored and clickable, so it is found once, cast, and then given the
    // listener that calls onContactClick.
    view = Utils.findRequiredView(source, R.id.info_passenger_lin_contact, "field 'lin_contact' and method 'onContactClick'");
    target.lin_contact = Utils.castView(view, R.id.info_passenger_lin_contact, "field 'lin_contact'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onContactClick();
      }
    });
    // The remaining three click targets get no field; only moreDetailPriceClick receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.info_passenger_lin_more_price, "method 'moreDetailPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.moreDetailPriceClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_passenger_btn_ma_giam_gia, "method 'onPromoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPromoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_passenger_btnBook, "method 'onSaveBookingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveBookingClick();
      }
    });
  }

  /**
   * Empty body, so the bound fields and listeners remain after a call.
   */
  @Override
  public void unbind() {
  }
}
