/*
 * Shows the confirmation screen for a finished flight booking. onCreate inflates the layout and
 * binds the views with ButterKnife. It then copies the optional departing flight, return flight,
 * contact, price summary and booking code out of the launching intent, and bindFlightData writes
 * them to the screen, hiding the card of any flight that is absent. The remaining handlers leave
 * this screen: one opens the bank-account screen after a connection check, and two open the dialer
 * on fixed numbers. The other-booking button and Back both restart Activity_Main in a fresh task.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obbemex.vemaybay.R;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.BookingSummary;
import unnamed.ContactInfo;
import unnamed.FlightInfo;

public class Activity_BookFlightSuccess extends AppCompatActivity {

  @BindView(R.id.item_show_flight_txt_arv_name)
  public TextView txtArvName;
  @BindView(R.id.item_show_flight_txt_arv_name2)
  public TextView txtArvName2;
  @BindView(R.id.item_show_flight_txt_arv_time)
  public TextView txtArvTime;
  @BindView(R.id.item_show_flight_txt_arv_time2)
  public TextView txtArvTime2;
  @BindView(R.id.success_txt_code)
  public TextView txtCode;
  @BindView(R.id.success_cardview_chieu_di)
  public CardView cardViewChieuDi;
  @BindView(R.id.success_cardview_chieu_ve)
  public CardView cardViewChieuVe;
  @BindView(R.id.success_txt_date_create)
  public TextView txtDateCreate;
  @BindView(R.id.item_show_flight_txt_dep_date)
  public TextView txtDepDate;
  @BindView(R.id.item_show_flight_txt_dep_date2)
  public TextView txtDepDate2;
  @BindView(R.id.item_show_flight_txt_dep_name)
  public TextView txtDepName;
  @BindView(R.id.item_show_flight_txt_dep_name2)
  public TextView txtDepName2;
  @BindView(R.id.item_show_flight_txt_dep_time)
  public TextView txtDepTime;
  @BindView(R.id.item_show_flight_txt_dep_time2)
  public TextView txtDepTime2;
  @BindView(R.id.item_show_flight_img_dep_flight)
  public ImageView imgDepFlight;
  @BindView(R.id.item_show_flight_img_dep_flight2)
  public ImageView imgDepFlight2;
  @BindView(R.id.item_show_flight_txt_flight_no)
  public TextView txtFlightno;
  @BindView(R.id.item_show_flight_txt_flight_no2)
  public TextView txtFlightno2;
  @BindView(R.id.item_show_flight_txt_duration_stop)
  public TextView txtDuration_Stop;
  @BindView(R.id.item_show_flight_txt_duration_stop2)
  public TextView txtDuration_Stop2;
  @BindView(R.id.success_txt_Total)
  public TextView txtTotal;
  @BindView(R.id.success_txt_fullname)
  public TextView txtContact_Name;
  @BindView(R.id.success_txt_mobile)
  public TextView txtContact_Mobile;
  @BindView(R.id.success_txt_email)
  public TextView txtContact_Email;
  @BindView(R.id.success_txt_ghi_chu)
  public TextView txtContact_GhiChu;
  @BindView(R.id.success_lin_ghi_chu)
  public LinearLayout linContact_GhiChu;

  /**
   * These fields stay at their defaults unless onCreate finds the matching intent extra;
   * bindFlightData treats null as absent and hides or skips that part of the screen.
   */
  public FlightInfo departFlight = null;
  public FlightInfo returnFlight = null;
  public String bookingCode = "";
  /**
   * Set to this in onCreate before bindFlightData runs, because that method passes it to Glide and
   * AppHelper; it is null until then.
   */
  public Context context;
  public ContactInfo contact = null;
  public BookingSummary payment = null;

  public Activity_BookFlightSuccess() {
  }

  /**
   * Hien thi du lieu chuyen bay len UI
   */
  public void bindFlightData() {
    // The creation date shown is the device's current time at the moment the screen is drawn,
    // formatted with AppConstants.DATE_FORMAT_TIME.
    txtDateCreate.setText(AppHelper.getCurrentDate(AppConstants.DATE_FORMAT_TIME));
    txtCode.setText(bookingCode);

    if (departFlight != null) {
      txtFlightno.setText(departFlight.getFlightNo());
      // The flight's departure date string is parsed and then reformatted for display using the
      // context.
      txtDepDate.setText(AppHelper.formatDate(context, AppHelper.parseDate(departFlight.getDepartureDate())));
      txtDepTime.setText(departFlight.getDepartureTime());
      // Each station name carries its code in brackets, built as name + " (" + code + ")".
      txtDepName.setText(departFlight.getDepartureName() + " (" + departFlight.getDepartureCode() + ")");
      txtArvTime.setText(departFlight.getArrivalTime());
      txtArvName.setText(departFlight.getArrivalName() + " (" + departFlight.getArrivalCode() + ")");
      // The stop count arrives as a string. "0" shows the duration followed by the direct-flight
      // text. Any other number, such as "1", shows the duration, the stopover text and the stop
      // name. A non-numeric value makes parseInt throw NumberFormatException.
      if (Integer.parseInt(departFlight.getStopCount()) == 0) {
        txtDuration_Stop.setText(departFlight.getDuration() + ", " + getString(R.string.bay_thang));
      } else {
        txtDuration_Stop.setText(departFlight.getDuration() + ", " + getString(R.string.qua_canh_tai) + " " + departFlight.getStopName());
      }

      // Glide shows the loading drawable until the airline image arrives, and the no-image
      // drawable if loading fails.
      Glide.with(context).load(departFlight.getImageUrl()).placeholder(R.drawable.ic_loading).error(R.drawable.ic_no_image).into(imgDepFlight);
      cardViewChieuDi.setVisibility(View.VISIBLE);
    } else {
      cardViewChieuDi.setVisibility(View.GONE);
    }

    // Same steps as for the departing flight, written to the views whose ids end in 2.
    if (returnFlight != null) {
      txtFlightno2.setText(returnFlight.getFlightNo());
      txtDepDate2.setText(AppHelper.formatDate(context, AppHelper.parseDate(returnFlight.getDepartureDate())));
      txtDepTime2.setText(returnFlight.getDepartureTime());
      txtDepName2.setText(returnFlight.getDepartureName() + " (" + returnFlight.getDepartureCode() + ")");
      txtArvTime2.setText(returnFlight.getArrivalTime());
      txtArvName2.setText(returnFlight.getArrivalName() + " (" + returnFlight.getArrivalCode() + ")");
      if (Integer.parseInt(returnFlight.getStopCount()) == 0) {
        txtDuration_Stop2.setText(returnFlight.getDuration() + ", " + getString(R.string.bay_thang));
      } else {
        txtDuration_Stop2.setText(returnFlight.getDuration() + ", " + getString(R.string.qua_canh_tai) + " " + returnFlight.getStopName());
      }

      Glide.with(context).load(returnFlight.getImageUrl()).placeholder(R.drawable.ic_loading).error(R.drawable.ic_no_image).into(imgDepFlight2);
      cardViewChieuVe.setVisibility(View.VISIBLE);
    } else {
      cardViewChieuVe.setVisibility(View.GONE);
    }

    // With no contact, the contact views keep whatever the layout gives them. Within a contact,
    // only the note row can be hidden, which happens when the note is null or empty.
    if (contact != null) {
      txtContact_Name.setText(contact.getName());
      txtContact_Mobile.setText(contact.getMobile());
      txtContact_Email.setText(contact.getEmail());

      if (contact.getNote() == null || contact.getNote().equals("")) {
        linContact_GhiChu.setVisibility(View.GONE);
      } else {
        txtContact_GhiChu.setText(contact.getNote());
        linContact_GhiChu.setVisibility(View.VISIBLE);
      }
    }

    if (payment != null) {
      // The total goes through AppHelper.formatPrice and has the currency string appended after a
      // space.
      txtTotal.setText(AppHelper.formatPrice(payment.getTotalAmount()) + " " + getString(R.string.vnd));
    }
  }

  @OnClick(R.id.success_lin_ngan_hang)
  public void nganHangClick() {
    // AppHelper.checkConnection is called with a null second argument, and the bank screen opens only when
    // it returns true.
    if (AppHelper.checkConnection(context, null)) {
      // The bank screen is pushed on top of this one, so leaving it returns here.
      Intent myIntent = new Intent(context, Activity_AccountBank.class);
      startActivity(myIntent);
    }
  }

  /**
   * super.onBackPressed finishes this screen first; Activity_Main is then started with the same
   * flags that otherClick uses.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Intent myIntent = new Intent(getApplicationContext(), Activity_Main.class);
    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // setFlags replaces what addFlags set, so the intent carries only CLEAR_TASK and NEW_TASK.
    // Together these start Activity_Main in a task emptied of its earlier activities.
    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(myIntent);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_book_flight_success);
    // Binding must follow setContentView because the views are looked up in the inflated layout.
    ButterKnife.bind(this);

    context = this;

    // nhan du lieu tu intent.data
    if (getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY) != null) {
      // Each extra is checked before it is read, so a missing key leaves its field at the default
      // declared above.
      departFlight = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY);
    }
    if (getIntent().getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY) != null) {
      returnFlight = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY);
    }
    if (getIntent().getSerializableExtra(AppConstants.CONTACT_KEY) != null) {
      contact = (ContactInfo) getIntent().getSerializableExtra(AppConstants.CONTACT_KEY);
    }
    if (getIntent().getSerializableExtra(AppConstants.PRICE_KEY) != null) {
      payment = (BookingSummary) getIntent().getSerializableExtra(AppConstants.PRICE_KEY);
    }
    // The booking code uses the literal key "BOOKING" rather than an AppConstants key.
    if (getIntent().getStringExtra("BOOKING") != null) {
      bookingCode = getIntent().getStringExtra("BOOKING");
    }

    // Runs last, after context and every field that bindFlightData reads have been set.
    bindFlightData();
  }

  /**
   * Performs the same restart as Back, but finishAffinity finishes this screen and the activities
   * below it in its task.
   */
  @OnClick(R.id.success_btnOther)
  public void otherClick() {
    Intent myIntent = new Intent(getApplicationContext(), Activity_Main.class);
    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(myIntent);
    finishAffinity();
  }

  @OnClick(R.id.success_txt_sdt1)
  public void sdt1Click() {
    // ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
    Intent callIntent = new Intent(Intent.ACTION_DIAL);
    callIntent.setData(Uri.parse("tel:" + context.getString(R.string.sdt1_value)));
    startActivity(callIntent);
  }

  @OnClick(R.id.success_txt_sdt2)
  public void sdt2Click() {
    // Same as sdt1Click, but for the second number resource.
    Intent callIntent = new Intent(Intent.ACTION_DIAL);
    callIntent.setData(Uri.parse("tel:" + context.getString(R.string.sdt2_value)));
    startActivity(callIntent);
  }

}
