package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.R;

import unnamed.ButterKnifeUtils;
import unnamed.ClickListener;

/**
 * Binds Activity_InfoPassenger's fields and click handlers to the views under source.
 */
public class Activity_InfoPassenger_ViewBinding implements Unbinder {
  public Activity_InfoPassenger_ViewBinding(final Activity_InfoPassenger target, View source) {
    View view;
    target.txtTotalAmountPrice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_txt_total_amount_price, "field 'txtTotalAmountPrice'", TextView.class);
    target.txtTotalPrice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtBagagePrice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_txt_bagage_price, "field 'txtBagagePrice'", TextView.class);
    target.linDetailPrice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_lin_detail_price, "field 'linDetailPrice'", LinearLayout.class);
    target.txtPromoPrice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_txt_promo_price, "field 'txtPromoPrice'", TextView.class);
    target.txtDeliveryPrice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_txt_delivery_price, "field 'txtDeliveryPrice'", TextView.class);
    target.linDeliveryPrice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_lin_delivery_price, "field 'linDeliveryPrice'", LinearLayout.class);
    target.imgMore = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_img_more_price, "field 'imgMore'", ImageView.class);
    target.txtContact_Name = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_contact_txt_name, "field 'txtContact_Name'", TextView.class);
    target.txtContact_Mobile = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_contact_txt_mobile, "field 'txtContact_Mobile'", TextView.class);
    target.txtContact_Email = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_contact_txt_email, "field 'txtContact_Email'", TextView.class);
    target.txtContact_Payment = ButterKnifeUtils.findRequiredViewAsType(source, R.id.info_passenger_contact_txt_payment, "field 'txtContact_Payment'", TextView.class);
    // These two ids carry the item_passenger prefix, unlike the info_passenger ids around them.
    target.linContact_Detail = ButterKnifeUtils.findRequiredViewAsType(source, R.id.item_passenger_contact_lin_detail, "field 'linContact_Detail'", LinearLayout.class);
    target.imgContact_img = ButterKnifeUtils.findRequiredViewAsType(source, R.id.item_passenger_contact_img, "field 'imgContact_img'", ImageView.class);
    target.recycler_view = ButterKnifeUtils.findRequiredViewAsType(source, R.id.shimmer_recycler_view, "field 'recycler_view'", ShimmerRecyclerView.class);
    // lin_contact is the only view here with both a field and a listener, so it is fetched once
    // and cast.
    view = ButterKnifeUtils.findRequiredView(source, R.id.info_passenger_lin_contact, "field 'lin_contact' and method 'onContactClick'");
    target.lin_contact = ButterKnifeUtils.castView(view, R.id.info_passenger_lin_contact, "field 'lin_contact'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.onContactClick();
      }
    });
    // The price-detail toggle receives the tapped view; the promo and booking handlers take no
    // argument.
    view = ButterKnifeUtils.findRequiredView(source, R.id.info_passenger_lin_more_price, "method 'moreDetailPriceClick'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.moreDetailPriceClick(view);
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.info_passenger_btn_ma_giam_gia, "method 'onPromoClick'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.onPromoClick();
      }
    });
    // The booking button has no field, so only its listener keeps a reference to it.
    view = ButterKnifeUtils.findRequiredView(source, R.id.item_passenger_btnBook, "method 'onSaveBookingClick'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveBookingClick();
      }
    });
  }

  /**
   * Does nothing: fields stay assigned and listeners stay attached after unbind.
   */
  @Override
  public void unbind() {
  }
}
