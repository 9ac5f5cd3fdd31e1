/*
 * Robolectric tests of the booking flow. A search leads to Activity_FlightDetails, then
 * Activity_InfoPassenger with its passenger, contact, payment and promo screens, and finally the
 * booking posted to the server and Activity_BookFlightSuccess. Before each test the server starts
 * and the splash screen runs until it finishes, so the key that later requests send is already
 * stored. Flights come from FlightApi calls made by the test itself. Each screen is built from the
 * intent its predecessor started, and back() hands results back the way the platform would. Posted
 * bookings are read from the server's record to check their form fields.
 */
package com.obbemex.vemaybay;

import static com.obbemex.vemaybay.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbemex.vemaybay.View.Activity_AccountBank;
import com.obbemex.vemaybay.View.Activity_AddContact;
import com.obbemex.vemaybay.View.Activity_AddPassenger;
import com.obbemex.vemaybay.View.Activity_BookFlightSuccess;
import com.obbemex.vemaybay.View.Activity_FlightDetails;
import com.obbemex.vemaybay.View.Activity_InfoPassenger;
import com.obbemex.vemaybay.View.Activity_PaymentMethod;
import com.obbemex.vemaybay.View.Activity_Promotion;
import com.obbemex.vemaybay.View.Activity_Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StubServer;
import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.ContactInfo;
import unnamed.ExtraInfo;
import unnamed.FlightApi;
import unnamed.FlightInfo;
import unnamed.SearchCriteria;
import unnamed.UserAccount;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * The server for this test, used to read the bookings it has stored.
     */
    StubServer server;
    /**
     * The finished splash activity, used as a Context for FlightApi and as the sender of the first
     * intent.
     */
    Activity splash;

    /** The app's start (logged out) fetches the key that flight, baggage, promo, bank and booking requests carry. */
    @Before
    public void start() throws Exception {
        server = TestSupport.server();
        splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // The splash screen finishes only after its start-up requests, so by then the key is
        // saved.
        TestSupport.waitFor(splash::isFinishing);
    }

    /**
     * Dates are 10 and 14 days from today, so they stay in the future. The return date is empty
     * for one-way trips. Every search has one adult. "BKK" makes the search international and
     * anything else domestic.
     */
    static SearchCriteria search(String to, boolean roundTrip, int children, int infants) {
        DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        return new SearchCriteria("Hồ Chí Minh", "SGN", to, to, LocalDate.now().plusDays(10).format(dmy),
                roundTrip ? LocalDate.now().plusDays(14).format(dmy) : "", roundTrip ? AppConstants.TRIP_ROUND_TRIP
                : AppConstants.TRIP_ONE_WAY, 1, children, infants, to.equals("BKK") ? AppConstants.FLIGHT_INTERNATIONAL : AppConstants.FLIGHT_DOMESTIC, 0);
    }

    /** What FlightApi hands on from the stand-in server's answer. */
    static class Answers implements FlightApi.SearchCallback {
        ArrayList<FlightInfo> flights;
        ArrayList<ExtraInfo> options;

        public void onFlightSegmentsLoaded(ArrayList<FlightInfo> segments) { flights = segments; }
        public void onFareOptionsLoaded(ArrayList<ExtraInfo> list) { options = list; }
        public void onBookingSuccess(String code) { }
        public void onBookingError(String error) { }
        public void onSearchError(String error) { }
        public void onFareError(String error) { }
    }

    /** Activity_InfoPassenger as Activity_FlightDetails' continue starts it, for Vietjet's first flights or the first itinerary with one stop. */
    Activity_InfoPassenger passengerScreen(SearchCriteria search) throws Exception {
        // International searches fetch fare options and pass the first option with stops "1".
        // Domestic searches ask the VJ provider and pass the first segment of each type.
        Answers answers = new Answers();
        Intent intent = new Intent(splash, Activity_FlightDetails.class).putExtra(AppConstants.FLIGHT_SEARCH_KEY, search);
        if (search.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) {
            new FlightApi(splash, answers).fetchFareOptions(search);
            TestSupport.waitFor(() -> answers.options != null);
            for (ExtraInfo option : answers.options) {
                // The hasExtra check keeps the first matching option and ignores later ones.
                if (option.getStops().equals("1") && !intent.hasExtra(AppConstants.FLIGHT_INTER_KEY)) intent.putExtra(AppConstants.FLIGHT_INTER_KEY, option);
            }
        } else {
            new FlightApi(splash, answers).searchFlights(AppConstants.SEARCH_URL_VJ, FlightApi.PROVIDER_CODE_VJ, search);
            TestSupport.waitFor(() -> answers.flights != null);
            for (FlightInfo f : answers.flights) {
                // Segments of type "1" go under the departure key, and any other type under the
                // arrival key.
                String key = f.getType().equals("1") ? AppConstants.FLIGHT_DEP_KEY : AppConstants.FLIGHT_ARRIVAL_KEY;
                if (!intent.hasExtra(key)) intent.putExtra(key, f);
            }
        }
        Activity_FlightDetails details = Robolectric.buildActivity(Activity_FlightDetails.class, intent).setup().get();
        // Details loads prices with its own request, and continuing needs them.
        TestSupport.waitFor(() -> details.priceDetails != null);
        // Continuing starts the passenger screen, which is built from that intent.
        click(details.findViewById(R.id.details_flights_linNhapTenHanhKhach));
        return Robolectric.buildActivity(Activity_InfoPassenger.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    /** The screen that `from` started last, for a result. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Uses the started-for-result record, so it also proves the screen was started for a
        // result.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    static void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        // Passing from's own intent lets Robolectric match the request code of the original start,
        // so onActivityResult reaches the caller.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static View item(RecyclerView list, int i) {
        // A RecyclerView creates no children until it is measured and laid out. A 2000×3000 layout
        // makes the rows exist. i is a child index, so it matches the adapter position only while
        // all rows fit.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 3000);
        return list.getChildAt(i);
    }

    static View row(Activity_InfoPassenger screen, int i) {
        return item(screen.findViewById(R.id.shimmer_recycler_view), i);
    }

    static String rowText(Activity_InfoPassenger screen, int i, int id) {
        return ((TextView) row(screen, i).findViewById(id)).getText().toString();
    }

    static String vnd(int amount) {
        // Builds the expected price text the same way the screens do, with AppHelper.formatPrice
        // plus " VNĐ".
        return AppHelper.formatPrice("" + amount) + " VNĐ";
    }

    /** Opens passenger row i and waits for the baggage options of its flights. */
    static Activity_AddPassenger editor(Activity_InfoPassenger screen, int i) throws Exception {
        click(row(screen, i).findViewById(R.id.item_content));
        Activity_AddPassenger add = opened(screen, Activity_AddPassenger.class);
        // Passengers of type "2" buy no baggage, as the infant case below shows, so there is
        // nothing to wait for.
        boolean bags = !add.passenger.getPassengerType().equals("2");
        // && binds tighter than ||, so for passengers with baggage both flights present must have
        // their baggage list loaded.
        TestSupport.waitFor(() -> !bags || (add.departFlight == null || add.departBagages != null)
                && (add.returnFlight == null || add.returnBagages != null));
        return add;
    }

    /** Names every passenger and enters the contact (bank transfer), through their screens. */
    static void fill(Activity_InfoPassenger screen) throws Exception {
        // Names go by row: "Tran Khach A", "Tran Khach B" and so on. Row 1 therefore gets the name
        // asserted as pax_data[1][name].
        for (int i = 0; i < screen.passengers.size(); i++) {
            Activity_AddPassenger add = editor(screen, i);
            type(add, R.id.add_passenger_txt_ho_ten, "Tran Khach " + (char) ('A' + i));
            click(add.findViewById(R.id.add_passenger_btn_save));
            back(screen, add);
        }
        // The contact keeps the default payment, bank transfer, which is why delivery_fee is "0"
        // later.
        click(screen.findViewById(R.id.info_passenger_lin_contact));
        Activity_AddContact contact = opened(screen, Activity_AddContact.class);
        type(contact, R.id.add_contact_txt_full_name, "Le Thi Lan");
        type(contact, R.id.add_contact_txt_dien_thoai, "0912345678");
        type(contact, R.id.add_contact_txt_email, "lan@gmail.com");
        click(contact.findViewById(R.id.add_contact_btn_save));
        back(screen, contact);
    }

    /** Taps book and "yes" in the confirmation; returns the stored booking once the success screen opened. */
    Map<String, String> book(Activity_InfoPassenger screen) throws Exception {
        // Counting first makes the new booking the entry at index before.
        int before = server.bookings().size();
        click(screen.findViewById(R.id.item_passenger_btnBook));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The passenger screen finishes only after a successful answer to the booking.
        TestSupport.waitFor(screen::isFinishing);
        List<Map<String, String>> bookings = server.bookings();
        assertEquals(before + 1, bookings.size());
        return bookings.get(before);
    }

    @Test
    public void passengerRowsOpenTheEditorWhoseBaggageUpdatesRowFeeAndTotal() throws Exception {
        // One adult, one child and one infant give three rows in that order, each with a
        // placeholder name.
        Activity_InfoPassenger screen = passengerScreen(search("HAN", false, 1, 1));
        assertEquals("Người lớn thứ 1", rowText(screen, 0, R.id.item_passenger_txt_name));
        assertEquals("Trẻ em thứ 1", rowText(screen, 1, R.id.item_passenger_txt_name));
        assertEquals("Em bé thứ 1", rowText(screen, 2, R.id.item_passenger_txt_name));
        // The total before any baggage is chosen, used to check that the baggage fee is added.
        int total = Integer.parseInt(screen.priceSummary.getTotalPrice());

        Activity_AddPassenger add = editor(screen, 0);
        assertEquals(View.GONE, add.findViewById(R.id.add_passenger_lin_ngay_sinh).getVisibility());
        assertEquals("Hành lý xách tay 7kg", text(add, R.id.add_passenger_txt_hanh_ly_xt_dep));
        assertEquals(View.GONE, add.findViewById(R.id.add_passenger_lin_hanh_ly_arv).getVisibility()); // one way: no return baggage
        type(add, R.id.add_passenger_txt_ho_ten, "Nguyễn Văn An");
        // Picks the second baggage option (index 1). Its weight shows as 20 kg below.
        click(item(add.findViewById(R.id.recycler_view_bagage), 1).findViewById(R.id.item_bagage_lin_content));
        click(add.findViewById(R.id.add_passenger_btn_save));
        back(screen, add);

        int fee = Integer.parseInt(add.departBagages.get(1).getPrice());
        assertEquals("Ông. NGUYEN VAN AN", rowText(screen, 0, R.id.item_passenger_txt_name));
        // The row shows the option's weight and price. The baggage summary equals that fee, and
        // the total grows by exactly it.
        assertEquals("20 kg / " + vnd(fee), rowText(screen, 0, R.id.item_passenger_txt_baggage));
        assertEquals("Trẻ em thứ 1", rowText(screen, 1, R.id.item_passenger_txt_name));
        assertEquals(vnd(fee), text(screen, R.id.info_passenger_txt_bagage_price));
        assertEquals(vnd(total + fee), text(screen, R.id.info_passenger_txt_total_amount_price));
    }

    @Test
    public void childrenNeedAValidBirthDateAndInfantsBuyNoBaggage() throws Exception {
        Activity_InfoPassenger screen = passengerScreen(search("HAN", true, 1, 1));
        Activity_AddPassenger child = editor(screen, 1);
        assertEquals(View.VISIBLE, child.findViewById(R.id.add_passenger_lin_ngay_sinh).getVisibility());
        assertEquals(View.VISIBLE, child.findViewById(R.id.add_passenger_lin_hanh_ly_arv).getVisibility());
        // Saving without a name shows the name error first.
        click(child.findViewById(R.id.add_passenger_btn_save));
        assertEquals("Vui lòng nhập họ tên", text(child, R.id.add_passenger_txt_error));
        type(child, R.id.add_passenger_txt_ho_ten, "Tran Be Na");
        // Spinner positions start at day 1 and month 1: position 30 is day 31 and position 1 is
        // February, a date that does not exist.
        child.spinNgay.setSelection(30);
        child.spinThang.setSelection(1);
        click(child.findViewById(R.id.add_passenger_btn_save));
        assertEquals("Ngày sinh không chính xác", text(child, R.id.add_passenger_txt_error));
        assertFalse(child.isFinishing());
        // Position 14 is day 15, giving 15/02 together with the year the row shows.
        child.spinNgay.setSelection(14);
        click(child.findViewById(R.id.add_passenger_btn_save));
        back(screen, child);
        assertEquals("15/02/" + (LocalDate.now().getYear() - 12), rowText(screen, 1, R.id.item_passenger_txt_date_of_birth));

        Activity_AddPassenger infant = editor(screen, 2);
        assertEquals(View.VISIBLE, infant.findViewById(R.id.add_passenger_lin_ngay_sinh).getVisibility());
        // Infants get no baggage sections for either direction.
        assertEquals(View.GONE, infant.findViewById(R.id.add_passenger_lin_hanh_ly_dep).getVisibility());
        assertEquals(View.GONE, infant.findViewById(R.id.add_passenger_lin_hanh_ly_arv).getVisibility());
    }

    @Test
    public void contactIsPrefilledCheckedAndHomeDeliveryAddsItsFee() throws Exception {
        // With an account saved, the contact is prefilled from it, and the name is shown with a
        // title and in upper case.
        AccountHelper.saveAccount(splash, new UserAccount("7", "Google", "Pham Minh", "minh@gmail.com", "0987654321", "12 Le Loi", "", false));
        Activity_InfoPassenger screen = passengerScreen(search("HAN", false, 0, 0));
        assertEquals("Ông. PHAM MINH", text(screen, R.id.info_passenger_contact_txt_name));
        int total = Integer.parseInt(screen.priceSummary.getTotalPrice());

        click(screen.findViewById(R.id.info_passenger_lin_contact));
        Activity_AddContact contact = opened(screen, Activity_AddContact.class);
        assertEquals("0987654321", text(contact, R.id.add_contact_txt_dien_thoai));
        // Each row fails on one field only, in the order name, phone, then email. The last row is
        // rejected only because the email is not a Gmail address.
        String[][] checks = {{"", "0987654321", "minh@gmail.com", "Vui lòng nhập họ tên"},
                {"Ba", "0987654321", "minh@gmail.com", "Họ tên không hợp lệ"},
                {"Pham Minh", "", "minh@gmail.com", "Vui lòng nhập số điện thoại"},
                {"Pham Minh", "0123456789", "minh@gmail.com", "Số điện thoại không hợp lệ"},
                {"Pham Minh", "0987654321", "minh@", "Email không hợp lệ"},
                {"Pham Minh", "0987654321", "minh@yahoo.com", "Vui lòng dùng địa chỉ Gmail (@gmail.com)"}};
        for (String[] check : checks) {
            type(contact, R.id.add_contact_txt_full_name, check[0]);
            type(contact, R.id.add_contact_txt_dien_thoai, check[1]);
            type(contact, R.id.add_contact_txt_email, check[2]);
            click(contact.findViewById(R.id.add_contact_btn_save));
            assertEquals(check[3], text(contact, R.id.add_contact_txt_error));
        }
        // Restores a valid email, so only the payment and title changes remain.
        type(contact, R.id.add_contact_txt_email, "minh@gmail.com");
        click(contact.findViewById(R.id.add_contact_txt_hinh_thuc_thanh_toan));
        Activity_PaymentMethod payment = opened(contact, Activity_PaymentMethod.class);
        // Bank transfer is the preselected method.
        assertTrue(payment.radChuyenKhoan.isChecked());
        // Choosing home delivery adds a fee.
        click(payment.findViewById(R.id.hinhthuctt_lin_tainha));
        click(payment.findViewById(R.id.add_payment_btn_save));
        back(contact, payment);
        assertEquals("Thanh toán tại nhà", text(contact, R.id.add_contact_txt_hinh_thuc_thanh_toan));
        click(contact.findViewById(R.id.add_passenger_rad_ba));
        click(contact.findViewById(R.id.add_contact_btn_save));
        back(screen, contact);

        // Saving the contact leaves the stored account's address unchanged.
        assertEquals("12 Le Loi", AccountHelper.getLoggedUser(screen).getAddress());
        assertEquals("Thanh toán tại nhà", text(screen, R.id.info_passenger_contact_txt_payment));
        // Home delivery adds 30000 to the total.
        assertEquals(vnd(30000), text(screen, R.id.info_passenger_txt_delivery_price));
        assertEquals(vnd(total + 30000), text(screen, R.id.info_passenger_txt_total_amount_price));
        // Saving the contact again keeps the title chosen before.
        click(screen.findViewById(R.id.info_passenger_lin_contact));
        contact = opened(screen, Activity_AddContact.class);
        click(contact.findViewById(R.id.add_contact_btn_save));
        assertEquals("1", ((ContactInfo) shadowOf(contact).getResultIntent().getSerializableExtra(AppConstants.CONTACT_KEY)).getGender());
    }

    @Test
    public void promoCodesAreCheckedByTheServer() throws Exception {
        Activity_InfoPassenger screen = passengerScreen(search("HAN", false, 0, 0));
        int total = Integer.parseInt(screen.priceSummary.getTotalPrice());
        // An empty code shows the error at once.
        click(screen.findViewById(R.id.info_passenger_btn_ma_giam_gia));
        Activity_Promotion promo = opened(screen, Activity_Promotion.class);
        View error = promo.findViewById(R.id.dialog_promo_txtLoi);
        click(promo.findViewById(R.id.dialog_promo_btnApDungMaGiamGia));
        assertEquals(View.VISIBLE, error.getVisibility());

        type(promo, R.id.dialog_promo_txtMaGiamGia, "GIAMGIA");
        click(promo.findViewById(R.id.dialog_promo_btnApDungMaGiamGia));
        // While the request runs the error is INVISIBLE. It becomes visible again when the server
        // rejects the code.
        assertEquals(View.INVISIBLE, error.getVisibility());
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Mã giảm giá không hợp lệ", text(promo, R.id.dialog_promo_txtLoi));

        type(promo, R.id.dialog_promo_txtMaGiamGia, "VMB50K");
        click(promo.findViewById(R.id.dialog_promo_btnApDungMaGiamGia));
        TestSupport.waitFor(promo::isFinishing);
        back(screen, promo);
        // An accepted code closes the screen, and its 50000 discount is subtracted from the total.
        assertEquals(vnd(50000), text(screen, R.id.info_passenger_txt_promo_price));
        assertEquals(vnd(total - 50000), text(screen, R.id.info_passenger_txt_total_amount_price));
    }

    @Test
    public void bookingAOneWayFlightStoresItAndShowsTheSuccessScreen() throws Exception {
        Activity_InfoPassenger screen = passengerScreen(search("HAN", false, 1, 0));
        click(screen.findViewById(R.id.item_passenger_btnBook));
        // Booking before the contact is entered only shows a toast.
        assertEquals("Vui lòng nhập đầy đủ thông tin liên hệ", ShadowToast.getTextOfLatestToast());
        fill(screen);
        // Read after fill, so the total includes whatever the passengers and contact add.
        String total = screen.priceSummary.getTotalAmount();
        Map<String, String> booking = book(screen);
        // A one-way booking is sent with trip_type "1" and with the flight's provider code on
        // route 0.
        assertEquals("1", booking.get("trip_type"));
        assertEquals("VJ", booking.get("route_data[0][aircode]"));
        assertEquals("Tran Khach B", booking.get("pax_data[1][name]"));
        assertEquals("0", booking.get("delivery_fee"));
        assertEquals(total, booking.get("total_amount"));

        Activity_BookFlightSuccess success = Robolectric.buildActivity(Activity_BookFlightSuccess.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(booking.get("booking_no"), text(success, R.id.success_txt_code));
        // The creation date starts with today's date in dd/MM/yyyy.
        assertTrue(text(success, R.id.success_txt_date_create).startsWith(AppHelper.getCurrentDate("dd/MM/yyyy ")));
        assertEquals(screen.departFlight.getFlightNo(), text(success, R.id.item_show_flight_txt_flight_no));
        // A one-way booking has no return card.
        assertEquals(View.GONE, success.findViewById(R.id.success_cardview_chieu_ve).getVisibility());
        assertEquals(vnd(Integer.parseInt(total)), text(success, R.id.success_txt_Total));
        assertEquals("Le Thi Lan", text(success, R.id.success_txt_fullname));
    }

    @Test
    public void roundTripAndInternationalBookingsCarryTheirFlights() throws Exception {
        Activity_InfoPassenger screen = passengerScreen(search("DAD", true, 0, 0));
        fill(screen);
        Map<String, String> booking = book(screen);
        // A round trip is sent as trip_type "0", and route 1 is the return leg leaving DAD with
        // direction "1".
        assertEquals("0", booking.get("trip_type"));
        assertEquals("DAD", booking.get("route_data[1][dep_code]"));
        assertEquals("1", booking.get("route_data[1][direction]"));
        Activity_BookFlightSuccess success = Robolectric.buildActivity(Activity_BookFlightSuccess.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(screen.returnFlight.getFlightNo(), text(success, R.id.item_show_flight_txt_flight_no2));

        // The international itinerary has one stop each way, so four routes are posted. Routes 0
        // and 1 go out to BKK, route 2 is marked as a transit, and route 3 leaves BKK on the way
        // back.
        screen = passengerScreen(search("BKK", true, 0, 0));
        fill(screen);
        booking = book(screen);
        assertEquals("SGN", booking.get("route_data[0][dep_code]"));
        assertEquals("0", booking.get("route_data[0][direction]"));
        assertEquals("BKK", booking.get("route_data[1][arv_code]"));
        assertEquals("1", booking.get("route_data[2][is_transit]"));
        assertEquals("BKK", booking.get("route_data[3][dep_code]"));
        assertEquals("1", booking.get("route_data[3][direction]"));
    }

    @Test
    public void anErrorAnswerOffersARetry() throws Exception {
        Activity_InfoPassenger screen = passengerScreen(search("HAN", false, 0, 0));
        fill(screen);
        String key = AccountHelper.getToken(screen);
        // A key the server does not accept makes the booking answer an error.
        AccountHelper.saveKey(screen, "expired");
        click(screen.findViewById(R.id.item_passenger_btnBook));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The error dialog's positive button reads "Thử lại". The loading dialog closes and the
        // screen stays open.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("Thử lại"));
        assertFalse(screen.loadingDialog.isShowing());
        assertFalse(screen.isFinishing());

        // With the valid key restored, the retry button sends the booking again, and it is stored.
        AccountHelper.saveKey(screen, key);
        int before = server.bookings().size();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(before + 1, server.bookings().size());
    }

    @Test
    public void theSuccessScreenListsTheBankAccounts() throws Exception {
        Activity_InfoPassenger screen = passengerScreen(search("HAN", false, 0, 0));
        fill(screen);
        book(screen);
        Activity_BookFlightSuccess success = Robolectric.buildActivity(Activity_BookFlightSuccess.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        click(success.findViewById(R.id.success_lin_ngan_hang));
        Activity_AccountBank banks = Robolectric.buildActivity(Activity_AccountBank.class, shadowOf(success).getNextStartedActivity()).setup().get();
        // The bank list arrives from the server, so the test waits for the adapter.
        TestSupport.waitFor(() -> banks.adapter != null);
        RecyclerView list = banks.findViewById(R.id.shimmer_recycler_view);
        // The server lists three accounts. The empty view stays hidden because the list is not
        // empty.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Vietcombank (VCB)", ((TextView) item(list, 0).findViewById(R.id.tknh_tenNganHang)).getText().toString());
        assertEquals(View.GONE, banks.findViewById(R.id.lin_nothing).getVisibility());
    }
}
