/*
 * Sends multipart form POSTs to a flight booking backend with OkHttp and reports the results
 * through SearchCallback. It covers provider flight searches, an international fare lookup and a
 * booking submission. Each public request method builds its form from SearchCriteria and related
 * objects, resolves the endpoint and auth header name through ConfigReader, adds AccountHelper's
 * token, and enqueues the call, so it returns before any result arrives. Response handling runs in
 * OkHttp's callback and parses the JSON with org.json. searchFlights feeds each returned segment
 * through parseFlightSegment into the flightSegments list kept on the instance, while
 * fetchFareOptions builds a fresh ExtraInfo list per call.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the listener, the Context used for the auth token, and the segment list shared by
 * searches. Every request builds its own OkHttpClient, so no HTTP state is kept between calls.
 * Results of searchFlights accumulate in flightSegments for the life of the object, because
 * nothing here clears or replaces the list once it exists.
 */
public class FlightApi {
    /**
     * searchFlights reports through onFlightSegmentsLoaded or onSearchError, fetchFareOptions
     * through onFareOptionsLoaded or onFareError, and submitBooking through onBookingSuccess or
     * onBookingError. Calls made from the HTTP callbacks arrive on an OkHttp worker thread, not
     * the Android main thread. Errors raised while a request is being built are reported on the
     * caller's own thread.
     */
    public static interface SearchCallback {
        /**
         * Receives the flightSegments list object itself, not a copy. It includes segments from
         * earlier searches on the same instance.
         */
        void onFlightSegmentsLoaded(ArrayList<FlightInfo> segments);
        /**
         * Receives the list built for one fetchFareOptions call. An empty "data" array gives an
         * empty list rather than an error.
         */
        void onFareOptionsLoaded(ArrayList<ExtraInfo> options);

        /**
         * The argument is the response's booking_no value read with getString, so a numeric
         * booking number arrives as its decimal text.
         */
        void onBookingSuccess(String booking_code);
        /**
         * The text is the fixed "isNull" when booking_no is absent. Otherwise it is an exception
         * message, which Throwable.getMessage may return as null.
         */
        void onBookingError(String error);

        /**
         * Receives "isError" for any well-formed response that fails the checks in searchFlights.
         * Otherwise it receives an exception message, which may be null.
         */
        void onSearchError(String error);
        /**
         * Receives "isError1" when data is missing and "isError2" when the error flag is missing
         * or not "false". Otherwise it receives an exception message.
         */
        void onFareError(String error);
    }

    /**
     * Stored on each FlightInfo as text via String.valueOf, so outbound segments carry "1" and
     * inbound segments carry "2".
     */
    public static int DIRECTION_OUTBOUND = 1;
    public static int DIRECTION_INBOUND = 2;

    /**
     * Applied separately to connect, write and read, so each phase may take up to 30 seconds.
     * OkHttp's default sets no overall call timeout, so one request can run longer than 30 seconds
     * in total.
     */
    public static int TIMEOUT_SECONDS = 30;

    /**
     * Possible values for the provider_code argument of searchFlights, which sends it unchanged as
     * the provider_code form field.
     */
    public static String PROVIDER_CODE_BL = "BL";
    public static String PROVIDER_CODE_VJ = "VJ";
    public static String PROVIDER_CODE_VN = "VN";
    public static String PROVIDER_CODE_QH = "QH";

    /**
     * May be null. Every report site checks it first, so with no listener the requests still run
     * and their results are dropped.
     */
    public SearchCallback listener;
    /**
     * Read only while a request is being built, to fetch the auth token from AccountHelper.
     */
    public Context context;
    /**
     * Null until the first searchFlights call creates it. parseFlightSegment appends to it under
     * the instance lock.
     */
    public ArrayList<FlightInfo> flightSegments;

    /**
     * Does not create flightSegments. If parseFlightSegment is called directly before any search,
     * its add fails; the exception is logged there and nothing is stored.
     */
    public FlightApi(Context context, SearchCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Posts one search to the endpoint that the config key urlKey resolves to, and returns at
     * once. A successful response has the error flag "false" and carries message, provider_code
     * and a data object. For such a response, each element of data.outbound and data.inbound goes
     * through parseFlightSegment and the listener gets the shared list. Every other outcome ends
     * in onSearchError.
     */
    public void searchFlights(String urlKey, String provider_code, SearchCriteria searchCriteria) {
        try {

            // One list serves every search of this FlightApi (the four provider searches of one
            // screen), whichever answers first. parseFlightSegment appends to it, and the same list
            // object is handed to onFlightSegmentsLoaded.
            if (flightSegments == null) flightSegments = new ArrayList<FlightInfo>();

            // FORM gives the body a multipart/form-data content type, which the form fields below
            // are sent under.
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);

            // Airport codes are sent as SearchCriteria holds them. Dates go through
            // AppHelper.formatDate, the same formatting fetchFareOptions uses.
            formBuilder.addFormDataPart("dep_code", searchCriteria.getDepCode());
            formBuilder.addFormDataPart("arv_code", searchCriteria.getArvCode());
            formBuilder.addFormDataPart("outbound_date", AppHelper.formatDate(searchCriteria.getOutboundDate()));

            // Counts are sent as decimal text. For example, 2 adults, 1 child and 0 infants give
            // "2", "1" and "0".
            formBuilder.addFormDataPart("adt_count", String.valueOf(searchCriteria.getAdultCount()));
            formBuilder.addFormDataPart("chd_count", String.valueOf(searchCriteria.getChildCount()));
            formBuilder.addFormDataPart("inf_count", String.valueOf(searchCriteria.getInfantCount()));
            formBuilder.addFormDataPart("provider_code", provider_code);
            // The domain field is read from config on every call, so a config change affects the
            // next request.
            formBuilder.addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS));

            // Only the trip type equal to TRIP_ROUND_TRIP sends an inbound date. submitBooking uses
            // the same value to send trip_type "0" with inbound fields.
            if (searchCriteria.getTripType() == AppConstants.TRIP_ROUND_TRIP) {
                formBuilder.addFormDataPart("inbound_date",  AppHelper.formatDate(searchCriteria.getInboundDate()));
            }
            MultipartBody formBody = formBuilder.build();

            // A new client per request means these timeouts apply to this call only. No connection
            // pool or settings are shared with the other requests made here.
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            httpBuilder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            httpBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            OkHttpClient client = httpBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            // urlKey is a config key, not a URL. The endpoint is whatever ConfigReader maps
            // it to.
            requestBuilder.url(ConfigReader.getValue(urlKey));
            requestBuilder.post(formBody);
            // The header name comes from config and its value is the token read at build time. A
            // token that changes later does not affect a call that is already enqueued.
            requestBuilder.addHeader(
                    ConfigReader.getValue(AppConstants.CLIENT_HEADER_NAME),
                    AccountHelper.getToken(context)
            );

            Request request = requestBuilder.build();

            // The overridden onFailure receives an IOException and onResponse the response. Each reports
            // to the listener only when it is non-null.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection failures, including any of the 30-second timeouts, arrive here
                    // instead of at onResponse.
                    if (listener != null) {
                        listener.onSearchError(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // string() reads the whole body and closes it, so the body can be read
                        // only once; the rest of the handler works from jsonData.
                        String jsonData = response.body().string();
                        // Logs the full raw response at verbose level.
                        Log.v("resspone", "RES: " + jsonData);
                        // Throws JSONException when the body is not a JSON object, for example an
                        // HTML error page. The catch below reports it.
                        JSONObject jsonObject = new JSONObject(jsonData);

                        // Check error
                        if (jsonObject.has("error") &&
                                jsonObject.getString("error").equals("false")) {

                            // message and provider_code must be present, but their values are
                            // never read. The nesting of these checks decides which else runs, and
                            // every else sends the same text.
                            if (jsonObject.has("message")) {
                                if (jsonObject.has("provider_code")) {
                                    if (jsonObject.has("data")) {
                                        // data must be a JSON object here. If it is an array or
                                        // another type, getJSONObject throws and the catch reports
                                        // the exception message instead of "isError".
                                        JSONObject dataObject = jsonObject.getJSONObject("data");

                                        // outbound and inbound are both optional. A response with
                                        // neither still reaches onFlightSegmentsLoaded, with the
                                        // list unchanged.
                                        if (dataObject.has("outbound")) {
                                            JSONArray outboundArray = dataObject.getJSONArray("outbound");

                                            for (int i = 0; i < outboundArray.length(); i++) {
                                                JSONObject object = outboundArray.getJSONObject(i);
                                                // A segment that fails inside parseFlightSegment is
                                                // logged and skipped. A non-object element instead
                                                // makes getJSONObject throw here, which fails the
                                                // whole response after earlier elements were already
                                                // added.
                                                parseFlightSegment(object, DIRECTION_OUTBOUND);
                                            }
                                        }

                                        if (dataObject.has("inbound")) {
                                            JSONArray inboundArray = dataObject.getJSONArray("inbound");

                                            for (int i = 0; i < inboundArray.length(); i++) {
                                                JSONObject object = inboundArray.getJSONObject(i);
                                                parseFlightSegment(object, DIRECTION_INBOUND);
                                            }
                                        }

                                        // If everything is ok
                                        if (listener != null) {
                                            // Reported as success even if every segment was
                                            // skipped for lacking fares or failing to parse.
                                            listener.onFlightSegmentsLoaded(flightSegments);
                                        }
                                    } else {
                                        if (listener != null) {

                                            // Reached when data is absent.
                                            listener.onSearchError("isError");

                                        }
                                    }
                                } else {
                                    if (listener != null) {

                                        // Reached when provider_code is absent.
                                        listener.onSearchError("isError");

                                    }
                                }
                            } else {
                                if (listener != null) {

                                    // Reached when message is absent.
                                    listener.onSearchError("isError");

                                }
                            }
                        } else {
                            if (listener != null) {

                                // Reached when the error key is absent or its value is not
                                // "false".
                                listener.onSearchError("isError");

                            }
                        }
                    } catch (JSONException | IOException e) {
                        // Covers an unreadable body and malformed or wrongly typed JSON. The
                        // message can be null.
                        if (listener != null) {

                            listener.onSearchError(e.getMessage());

                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures while the request is being built, for example an endpoint string
            // that Request.Builder.url rejects. Unlike the other reports, this one runs on the
            // caller's thread.
            if (listener != null) {

                listener.onSearchError(e.getMessage());

            }
        }
    }

    /**
     * Turns one search result element into a FlightInfo and appends it to flightSegments, reading
     * each key only when it is present. The method is synchronized on the instance because
     * responses of several searches can run on OkHttp threads at the same time, and ArrayList does
     * no locking of its own. Any exception, such as airline or fares not being an object, drops
     * only this element.
     */
    public synchronized void parseFlightSegment(JSONObject object, int direction) {
        try {
            // Defaults are empty strings, so a key the server omits reaches FlightInfo as ""
            // rather than null.
            String dep_code = "";
            String dep_name = "";
            String dep_airport = "";
            String arv_code = "";
            String arv_name = "";
            String arv_airport = "";
            String dep_date = "";
            String dep_time = "";
            String arv_date = "";
            String arv_time = "";
            String flight_no = "";
            String ticket_class = "";
            String ticket_type = "";
            String stop = "";
            String base_price = "";
            String seat_left = "";
            String hot_fare = "";
            String notes = "";
            String next_day = "";
            String aircode = "";
            String duration = "";
            String nice_duration = "";

            String airline_code = "";
            String airline_name = "";
            String airline_country = "";
            String img_sqrt = "";
            String img_rect_sm = "";
            String img_rect_lg = "";

            String adt_base_price1 = "";
            String adt_base_price = "";
            String adt_tax_fee1 = "";
            String adt_tax_fee = "";
            String chd_base_price1 = "";
            String chd_base_price = "";
            String chd_tax_fee1 = "";
            String chd_tax_fee = "";
            String inf_base_price1 = "";
            String inf_base_price = "";
            String inf_tax_fee1 = "";
            String inf_tax_fee = "";
            String total_base_price = "";
            String total_tax_fee = "";
            String total_amount = "";

            // getString returns numbers as text; for example, a base_price of 1250000 becomes
            // "1250000".
            if (object.has("dep_code")) dep_code = object.getString("dep_code");
            if (object.has("dep_name")) dep_name = object.getString("dep_name");
            if (object.has("dep_airport")) dep_airport = object.getString("dep_airport");
            if (object.has("arv_code")) arv_code = object.getString("arv_code");
            if (object.has("arv_name")) arv_name = object.getString("arv_name");
            if (object.has("arv_airport")) arv_airport = object.getString("arv_airport");
            if (object.has("dep_date")) dep_date = object.getString("dep_date");
            if (object.has("dep_time")) dep_time = object.getString("dep_time");
            if (object.has("arv_date")) arv_date = object.getString("arv_date");
            if (object.has("arv_time")) arv_time = object.getString("arv_time");
            if (object.has("flight_no")) flight_no = object.getString("flight_no");
            if (object.has("ticket_class")) ticket_class = object.getString("ticket_class");
            if (object.has("ticket_type")) ticket_type = object.getString("ticket_type");
            if (object.has("stop")) stop = object.getString("stop");
            if (object.has("base_price")) base_price = object.getString("base_price");

            if (object.has("seat_left")) seat_left = object.getString("seat_left");
            if (object.has("hot_fare")) hot_fare = object.getString("hot_fare");
            if (object.has("notes")) notes = object.getString("notes");

            if (object.has("next_day")) next_day = object.getString("next_day");
            if (object.has("aircode")) aircode = object.getString("aircode");
            if (object.has("duration")) duration = object.getString("duration");
            if (object.has("nice_duration")) nice_duration = object.getString("nice_duration");

            // airline is optional. When it is absent, the six airline fields stay "".
            if (object.has("airline")) {
                JSONObject airline = object.getJSONObject("airline");
                if (airline.has("code")) airline_code = airline.getString("code");
                if (airline.has("name")) airline_name = airline.getString("name");
                if (airline.has("country")) airline_country = airline.getString("country");
                if (airline.has("img_sqrt")) img_sqrt = airline.getString("img_sqrt");
                if (airline.has("img_rect_sm")) img_rect_sm = airline.getString("img_rect_sm");
                if (airline.has("img_rect_lg")) img_rect_lg = airline.getString("img_rect_lg");
            }

            // Only segments with fares are kept
            if (object.has("fares")) {
                // fares must be an object. Any other value throws, and the catch drops the
                // segment.
                JSONObject fares = object.getJSONObject("fares");
                // Each fare key is read on its own. A fares object holding only total_amount
                // yields a segment whose other fare fields are "".
                if (fares.has("adt_base_price1")) adt_base_price1 = fares.getString("adt_base_price1");
                if (fares.has("adt_base_price")) adt_base_price = fares.getString("adt_base_price");
                if (fares.has("adt_tax_fee1")) adt_tax_fee1 = fares.getString("adt_tax_fee1");
                if (fares.has("adt_tax_fee")) adt_tax_fee = fares.getString("adt_tax_fee");
                if (fares.has("chd_base_price1")) chd_base_price1 = fares.getString("chd_base_price1");
                if (fares.has("chd_base_price")) chd_base_price = fares.getString("chd_base_price");
                if (fares.has("chd_tax_fee1")) chd_tax_fee1 = fares.getString("chd_tax_fee1");
                if (fares.has("chd_tax_fee")) chd_tax_fee = fares.getString("chd_tax_fee");
                if (fares.has("inf_base_price1")) inf_base_price1 = fares.getString("inf_base_price1");
                if (fares.has("inf_base_price")) inf_base_price = fares.getString("inf_base_price");
                if (fares.has("inf_tax_fee1")) inf_tax_fee1 = fares.getString("inf_tax_fee1");
                if (fares.has("inf_tax_fee")) inf_tax_fee = fares.getString("inf_tax_fee");
                if (fares.has("total_base_price")) total_base_price = fares.getString("total_base_price");
                if (fares.has("total_tax_fee")) total_tax_fee = fares.getString("total_tax_fee");
                if (fares.has("total_amount")) total_amount = fares.getString("total_amount");

                // Arguments follow the FlightInfo constructor order, not the order in which the
                // keys are read: airline and image fields come after aircode, and the duration
                // fields come after the images. The 11 trailing arguments are passed as empty
                // strings because this method reads nothing for them.
                FlightInfo flightInfo = new FlightInfo(
                        String.valueOf(direction), dep_code, dep_name, dep_airport, arv_code, arv_name, arv_airport,
                        dep_date, dep_time, arv_date, arv_time, flight_no, ticket_class, ticket_type, stop, base_price,
                        seat_left, hot_fare, notes, next_day, aircode, airline_code, airline_name, airline_country,
                        img_sqrt, img_rect_sm, img_rect_lg, duration, nice_duration, adt_base_price1, adt_base_price,
                        adt_tax_fee1, adt_tax_fee, chd_base_price1, chd_base_price, chd_tax_fee1, chd_tax_fee,
                        inf_base_price1, inf_base_price, inf_tax_fee1, inf_tax_fee, total_base_price, total_tax_fee,
                        total_amount, "", "", "", "", "", "", "", "", "", "", ""
                );

                // Runs under the method's lock, so appends from concurrent responses do not
                // interleave.
                flightSegments.add(flightInfo);
            }
        } catch (Exception e) {
            Log.v("loiii", "" + e.getMessage());
        }
    }

    /**
     * Posts the booking form. adt_price, tax_fee, chd_price and inf_price are used only for
     * flight type FLIGHT_INTERNATIONAL. Reports a booking number or an error text.
     */
    public void submitBooking(ArrayList<AirportInfo> dep_list, ArrayList<PassengerInfo> pax_list,
                              ContactInfo contactInfo, SearchCriteria searchCriteria, BookingSummary summary,
                              String adt_price, String tax_fee, String chd_price, String inf_price) {

        // Everything from form building to enqueue is inside this try. A failure while the form or
        // request is being built is reported through onBookingError instead of being thrown to the
        // caller.
        try {
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);

            // ticket_type is the fixed "1" for every booking sent from here.
            formBuilder.addFormDataPart("ticket_type", "1");
            formBuilder.addFormDataPart("payment_type", contactInfo.getPaymentType());
            formBuilder.addFormDataPart("contact_title", contactInfo.getGender());
            formBuilder.addFormDataPart("contact_name", contactInfo.getName());
            formBuilder.addFormDataPart("contact_mobile", contactInfo.getMobile());
            formBuilder.addFormDataPart("contact_email", contactInfo.getEmail());

            // The outbound aircode and price come from the summary. They are sent alongside the
            // route_data fields, which are built separately from dep_list.
            formBuilder.addFormDataPart("ob_aircode", summary.getObAircode());
            formBuilder.addFormDataPart("ob_base_price", summary.getObBasePrice());

            formBuilder.addFormDataPart("adt_count", "" + searchCriteria.getAdultCount());
            formBuilder.addFormDataPart("chd_count", "" + searchCriteria.getChildCount());
            formBuilder.addFormDataPart("inf_count", "" + searchCriteria.getInfantCount());
            // total_qty is the sum of the three counts; for example, 2 + 1 + 1 sends "4".
            formBuilder.addFormDataPart("total_qty", String.valueOf(
                    searchCriteria.getAdultCount() + searchCriteria.getChildCount() + searchCriteria.getInfantCount()));

            // These amounts are sent exactly as the summary holds them; no arithmetic is done on
            // them here.
            formBuilder.addFormDataPart("subtotal", summary.getSubtotal());
            formBuilder.addFormDataPart("bag_fee", summary.getBaggagePrice());
            formBuilder.addFormDataPart("delivery_fee", summary.getDeliveryFee());
            formBuilder.addFormDataPart("total_amount", summary.getTotalAmount());

            formBuilder.addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS));

            // TRIP_ONE_WAY sends trip_type "1". TRIP_ROUND_TRIP sends "0" and adds the inbound
            // aircode and price. Any other trip type sends no trip_type and no inbound fields.
            if (searchCriteria.getTripType() == AppConstants.TRIP_ONE_WAY) {
                formBuilder.addFormDataPart("trip_type", "1");
            } else if (searchCriteria.getTripType() == AppConstants.TRIP_ROUND_TRIP) {
                formBuilder.addFormDataPart("trip_type", "0");
                formBuilder.addFormDataPart("ib_aircode", summary.getIbAircode());
                formBuilder.addFormDataPart("ib_base_price", summary.getIbBasePrice());
            }

            // getDiscountCode must not return null, because equals is called on its result; a null
            // throws and is reported through onBookingError. With a code, description becomes the
            // remark, then " - MGG: ", then the code, for example "Aisle please - MGG: SPRING".
            // Without a code, description is the remark alone.
            if (!summary.getDiscountCode().equals("")) {
                // Concatenating with "" turns whatever getPromoPrice returns into text, so a
                // numeric value needs no formatting here.
                formBuilder.addFormDataPart("discount_amount", "" + summary.getPromoPrice());
                formBuilder.addFormDataPart("description",
                        contactInfo.getRemark() + " - MGG: " + summary.getDiscountCode());
            } else {
                formBuilder.addFormDataPart("description", contactInfo.getRemark());
            }

            // The per-type price fields are sent only for flight type FLIGHT_INTERNATIONAL. Children and
            // infant prices are added only when those counts are above zero.
            if (searchCriteria.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) {
                // adt_price and tax_fee are sent whenever the flight type matches, whatever the
                // counts. For every other flight type, all four price arguments are ignored.
                formBuilder.addFormDataPart("adt_price", adt_price);
                formBuilder.addFormDataPart("tax_fee", tax_fee);

                if (searchCriteria.getChildCount() > 0) {
                    formBuilder.addFormDataPart("chd_price", chd_price);
                }

                if (searchCriteria.getInfantCount() > 0) {
                    formBuilder.addFormDataPart("inf_price", inf_price);
                }
            }

            // -------------------------------------------------------- //
            // for dep list
            for (int i = 0; i < dep_list.size(); i++) {

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "flight_no" + "]",
                        dep_list.get(i).getFlightNo()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "aircode" + "]",
                        dep_list.get(i).getAircode()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "ticket_class" + "]",
                        dep_list.get(i).getTicketClass()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "dep_code" + "]",
                        dep_list.get(i).getDepCode()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "arv_code" + "]",
                        dep_list.get(i).getArvCode()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "dep_datetime" + "]",
                        dep_list.get(i).getDepDatetime()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "arv_datetime" + "]",
                        dep_list.get(i).getArvDatetime()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "base_price" + "]",
                        dep_list.get(i).getBasePrice()
                );

                // direction is sent as the text AirportInfo holds.
                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "direction" + "]",
                        dep_list.get(i).getDirection()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "nice_duration" + "]",
                        dep_list.get(i).getNiceDuration()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "is_transit" + "]",
                        dep_list.get(i).getIsTransit()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "description" + "]",
                        dep_list.get(i).getDescription()
                );

                formBuilder.addFormDataPart(
                        "route_data" + "[" + i + "]" + "[" + "stop" + "]",
                        dep_list.get(i).getStop()
                );

                // Logs each route's aircode as it is added.
                Log.v("ins_Aircode", "111-" + dep_list.get(i).getAircode());
            }

            // -------------------------------------------------------- //
            // for dep pax
            for (int j = 0; j < pax_list.size(); j++) {

                formBuilder.addFormDataPart(
                        "pax_data" + "[" + j + "]" + "[" + "name" + "]",
                        pax_list.get(j).getName()
                );

                // title takes the passenger's getGender value, as contact_title does for the
                // contact.
                formBuilder.addFormDataPart(
                        "pax_data" + "[" + j + "]" + "[" + "title" + "]",
                        pax_list.get(j).getGender()
                );

                formBuilder.addFormDataPart(
                        "pax_data" + "[" + j + "]" + "[" + "dob" + "]",

                        pax_list.get(j).getBirthday()
                );

                formBuilder.addFormDataPart(
                        "pax_data" + "[" + j + "]" + "[" + "type" + "]",
                        pax_list.get(j).getPassengerType()
                );


                // The outbound baggage weight comes from getDepartBaggage, and its sell amount
                // from getBaggagePrice.
                formBuilder.addFormDataPart(
                        "pax_data" + "[" + j + "]" + "[" + "ob_bag_wgt" + "]",

                        pax_list.get(j).getDepartBaggage()
                );

                formBuilder.addFormDataPart(
                        "pax_data" + "[" + j + "]" + "[" + "ob_sell_amt" + "]",

                        pax_list.get(j).getBaggagePrice()
                );

                formBuilder.addFormDataPart(
                        "pax_data" + "[" + j + "]" + "[" + "ob_buy_amt" + "]",
                        pax_list.get(j).getObBuyAmt()
                );

                // The inbound baggage fields use the same TRIP_ROUND_TRIP test that adds trip_type
                // "0", so one-way bookings send none of them.
                if (searchCriteria.getTripType() == AppConstants.TRIP_ROUND_TRIP) {
                    formBuilder.addFormDataPart(
                            "pax_data" + "[" + j + "]" + "[" + "ib_sell_amt" + "]",
                            pax_list.get(j).getBaggageReturnPrice()
                    );

                    formBuilder.addFormDataPart(
                            "pax_data" + "[" + j + "]" + "[" + "ib_bag_wgt" + "]",
                            pax_list.get(j).getReturnBaggage()
                    );

                    formBuilder.addFormDataPart(
                            "pax_data" + "[" + j + "]" + "[" + "ib_buy_amt" + "]",
                            pax_list.get(j).getIbBuyAmt()
                    );
                }
            }

            MultipartBody formBody = formBuilder.build();

            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            httpBuilder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            httpBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            OkHttpClient client = httpBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            // The config key is BOOKING_URL with "1" appended. ConfigReader resolves it, as it
            // does the urlKey of searchFlights.
            requestBuilder.url(ConfigReader.getValue(AppConstants.BOOKING_URL + "1"));
            requestBuilder.post(formBody);
            requestBuilder.addHeader(
                    ConfigReader.getValue(AppConstants.CLIENT_HEADER_NAME),
                    AccountHelper.getToken(context)
            );

            Request request = requestBuilder.build();

            // The booking result is reported only through the listener; nothing is stored on the
            // instance.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener != null) {
                        listener.onBookingError(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // As in searchFlights, the body is read once and then parsed as a JSON
                        // object.
                        String jsonData = response.body().string();
                        Log.v("resspone", "RES: " + jsonData);
                        JSONObject jsonObject = new JSONObject(jsonData);

                        // Success depends only on booking_no being present. The error key that the
                        // searches check is not read here.
                        if (jsonObject.has("booking_no")) {
                            String booking_no = jsonObject.getString("booking_no");
                            if (listener != null) {
                                listener.onBookingSuccess(booking_no);
                            }
                        } else {
                            if (listener != null) {
                                // A JSON object without booking_no gives the fixed text "isNull".
                                listener.onBookingError("isNull");

                            }
                        }
                    } catch (JSONException | IOException e) {
                        // JSONException covers a body that is not a JSON object.
                        if (listener != null) {
                            listener.onBookingError(e.getMessage());

                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures while the form or request is being built, and reports them on the
            // caller's thread.
            if (listener != null) {
                listener.onBookingError(e.getMessage());

            }
        }
    }

    /**
     * Posts the same search fields as searchFlights to the INTER_FARE_URL endpoint, with
     * provider_code fixed to "INTER". It then turns each element of the response's data array into
     * an ExtraInfo. Unlike searchFlights, one element that fails to parse fails the whole call
     * with onFareError.
     */
    public void fetchFareOptions(SearchCriteria searchCriteria) {
        try {
            // Created for each call and captured by the callback, so fare results do not
            // accumulate across calls and need no lock.
            ArrayList<ExtraInfo> items = new ArrayList<ExtraInfo>();

            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("dep_code", searchCriteria.getDepCode());
            formBuilder.addFormDataPart("arv_code", searchCriteria.getArvCode());
            formBuilder.addFormDataPart("outbound_date", AppHelper.formatDate(searchCriteria.getOutboundDate()));
            formBuilder.addFormDataPart("adt_count", String.valueOf(searchCriteria.getAdultCount()));
            formBuilder.addFormDataPart("chd_count", String.valueOf(searchCriteria.getChildCount()));
            formBuilder.addFormDataPart("inf_count", String.valueOf(searchCriteria.getInfantCount()));
            // A fixed value; the provider constants of this class are not used for this request.
            formBuilder.addFormDataPart("provider_code", "INTER");
            formBuilder.addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS));

            // Same rule as searchFlights: only TRIP_ROUND_TRIP sends inbound_date.
            if (searchCriteria.getTripType() == AppConstants.TRIP_ROUND_TRIP) {
                formBuilder.addFormDataPart("inbound_date",  AppHelper.formatDate(searchCriteria.getInboundDate()));
            }
            MultipartBody formBody = formBuilder.build();

            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            httpBuilder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            httpBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            OkHttpClient client = httpBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ConfigReader.getValue(AppConstants.INTER_FARE_URL));
            requestBuilder.post(formBody);
            requestBuilder.addHeader(
                    ConfigReader.getValue(AppConstants.CLIENT_HEADER_NAME),
                    AccountHelper.getToken(context)
            );

            Request request = requestBuilder.build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The listener is called before the log line, so the log runs only after the
                    // listener returns.
                    if (listener != null) {
                        listener.onFareError(e.getMessage());
                    }
                    Log.v("resspone", "RES1: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String jsonData = response.body().string();
                        Log.v("resspone", "RES: " + jsonData);
                        JSONObject jsonObject = new JSONObject(jsonData);

                        // Same error-flag test as searchFlights, but message and provider_code are
                        // not required here.
                        if (jsonObject.has("error") && jsonObject.getString("error").equals("false")) {
                            if (jsonObject.has("data")) {
                                // data must be an array here, whereas searchFlights expects an
                                // object. Any other type throws and is reported through the catch.
                                JSONArray dataArray = jsonObject.getJSONArray("data");

                                // One set of plain strings holds the top-level prices and the
                                // outbound "dep" fields; an r_-prefixed set holds the return "ret"
                                // fields.
                                String adtprice = "";
                                String chdprice = "";
                                String infprice = "";

                                String adttaxfee = "";
                                String chdtaxfee = "";
                                String inftaxfee = "";
                                String adttotal = "";
                                String chdtotal = "";
                                String inftotal = "";

                                String price = "";
                                String tax = "";
                                String total = "";

                                String dep = "";
                                String depname = "";
                                String depcity = "";

                                String depcityname = "";
                                String arv = "";
                                String arvname = "";


                                String arvcity = "";
                                String arvcityname = "";
                                String depdate = "";
                                String deptime = "";
                                String arvdate = "";
                                String arvtime = "";
                                String flightno = "";
                                String stop = "";
                                String duration = "";
                                String nduration = "";
                                String fclass = "";
                                String seatleft = "";
                                String airlinecode = "";
                                String airline = "";
                                String transit = "";

                                String r_dep = "";
                                String r_depname = "";
                                String r_depcity = "";

                                String r_depcityname = "";
                                String r_arv = "";
                                String r_arvname = "";

                                String r_arvcity = "";
                                String r_arvcityname = "";
                                String r_depdate = "";
                                String r_deptime = "";
                                String r_arvdate = "";
                                String r_arvtime = "";
                                String r_flightno = "";
                                String r_stop = "";
                                String r_duration = "";
                                String r_nduration = "";
                                String r_fclass = "";
                                String r_seatleft = "";
                                String r_airlinecode = "";
                                String r_airline = "";
                                String r_transit = "";

                                // These fields are declared outside the loop and cleared at the
                                // start of each element, so a key that an element lacks stays "".
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // A non-object element throws here and ends the parse of the
                                    // whole array.
                                    JSONObject object = dataArray.getJSONObject(i);
                                    adtprice = chdprice = infprice = adttaxfee = chdtaxfee = inftaxfee = adttotal = chdtotal = inftotal = "";
                                    price = tax = total = dep = depname = depcity = depcityname = arv = arvname = arvcity = arvcityname = "";
                                    depdate = deptime = arvdate = arvtime = flightno = stop = duration = nduration = fclass = seatleft = "";
                                    airlinecode = airline = transit = r_dep = r_depname = r_depcity = r_depcityname = r_arv = r_arvname = "";
                                    r_arvcity = r_arvcityname = r_depdate = r_deptime = r_arvdate = r_arvtime = r_flightno = r_stop = "";
                                    r_duration = r_nduration = r_fclass = r_seatleft = r_airlinecode = r_airline = r_transit = "";

                                    // The price keys sit at the top level of each element. An
                                    // absent key stays "" after the reset above.
                                    if (object.has("adtprice")) {
                                        adtprice = object.getString("adtprice");
                                    }
                                    if (object.has("chdprice")) {
                                        chdprice = object.getString("chdprice");
                                    }
                                    if (object.has("infprice")) {
                                        infprice = object.getString("infprice");
                                    }
                                    if (object.has("adttaxfee")) {
                                        adttaxfee = object.getString("adttaxfee");
                                    }
                                    if (object.has("chdtaxfee")) {
                                        chdtaxfee = object.getString("chdtaxfee");
                                    }
                                    if (object.has("inftaxfee")) {
                                        inftaxfee = object.getString("inftaxfee");
                                    }
                                    if (object.has("adttotal")) {
                                        adttotal = object.getString("adttotal");
                                    }
                                    if (object.has("chdtotal")) {
                                        chdtotal = object.getString("chdtotal");
                                    }
                                    if (object.has("inftotal")) {
                                        inftotal = object.getString("inftotal");
                                    }

                                    if (object.has("price")) {
                                        price = object.getString("price");
                                    }
                                    if (object.has("tax")) {
                                        tax = object.getString("tax");
                                    }
                                    if (object.has("total")) {
                                        total = object.getString("total");
                                    }

                                    // dep is optional. When it is absent, all outbound fields stay
                                    // "".
                                    if (object.has("dep")) {
                                        JSONObject oDep = object.getJSONObject("dep");
                                        if (oDep.has("dep")) {
                                            dep = oDep.getString("dep");
                                        }
                                        if (oDep.has("depname")) {
                                            depname = oDep.getString("depname");
                                        }
                                        if (oDep.has("depcity")) {
                                            depcity = oDep.getString("depcity");
                                        }
                                        if (oDep.has("depcityname")) {
                                            depcityname = oDep.getString("depcityname");
                                        }
                                        if (oDep.has("arv")) {
                                            arv = oDep.getString("arv");
                                        }
                                        if (oDep.has("arvname")) {
                                            arvname = oDep.getString("arvname");
                                        }
                                        if (oDep.has("arvcity")) {
                                            arvcity = oDep.getString("arvcity");
                                        }
                                        if (oDep.has("arvcityname")) {
                                            arvcityname = oDep.getString("arvcityname");
                                        }
                                        if (oDep.has("depdate")) {
                                            depdate = oDep.getString("depdate");
                                        }
                                        if (oDep.has("deptime")) {
                                            deptime = oDep.getString("deptime");
                                        }
                                        if (oDep.has("arvdate")) {
                                            arvdate = oDep.getString("arvdate");
                                        }
                                        if (oDep.has("arvtime")) {
                                            arvtime = oDep.getString("arvtime");
                                        }
                                        if (oDep.has("flightno")) {
                                            flightno = oDep.getString("flightno");
                                        }
                                        if (oDep.has("stop")) {
                                            stop = oDep.getString("stop");
                                        }
                                        if (oDep.has("duration")) {
                                            duration = oDep.getString("duration");
                                        }
                                        if (oDep.has("nduration")) {
                                            nduration = oDep.getString("nduration");
                                        }
                                        // The JSON key is "class", and its value is stored in
                                        // fclass.
                                        if (oDep.has("class")) {
                                            fclass = oDep.getString("class");
                                        }
                                        if (oDep.has("seatleft")) {
                                            seatleft = oDep.getString("seatleft");
                                        }
                                        if (oDep.has("airlinecode")) {
                                            airlinecode = oDep.getString("airlinecode");
                                        }
                                        if (oDep.has("airline")) {
                                            airline = oDep.getString("airline");
                                        }
                                        // Joins the arvcity of each transit entry with ", "; for
                                        // example, entries with arvcity X and then Y give "X, Y".
                                        // An empty array gives "". An entry without arvcity
                                        // throws, which fails the whole fare response.
                                        if (oDep.has("transit")) {
                                            JSONArray array = oDep.getJSONArray("transit");
                                            transit = "";
                                            for (int r = 0; r < array.length(); r++) {
                                                JSONObject tObject = array.getJSONObject(r);
                                                if (transit.equals("")) {
                                                    transit += tObject.getString("arvcity");
                                                } else {
                                                    transit += (", " + tObject.getString("arvcity"));
                                                }
                                            }
                                        }
                                        // Logs the adult price of each element that has a dep
                                        // object.
                                        Log.v("111111111111111111", "adtprice: " + adtprice);
                                    }

                                    // Mirrors the dep block key for key into the r_ fields.
                                    // Results without ret, such as one-way fares, leave all of
                                    // them "".
                                    if (object.has("ret")) {
                                        JSONObject oRet = object.getJSONObject("ret");
                                        if (oRet.has("dep")) {
                                            r_dep = oRet.getString("dep");
                                        }
                                        if (oRet.has("depname")) {
                                            r_depname = oRet.getString("depname");
                                        }
                                        if (oRet.has("depcity")) {
                                            r_depcity = oRet.getString("depcity");
                                        }
                                        if (oRet.has("depcityname")) {
                                            r_depcityname = oRet.getString("depcityname");
                                        }
                                        if (oRet.has("arv")) {
                                            r_arv = oRet.getString("arv");
                                        }
                                        if (oRet.has("arvname")) {
                                            r_arvname = oRet.getString("arvname");
                                        }
                                        if (oRet.has("arvcity")) {
                                            r_arvcity = oRet.getString("arvcity");
                                        }
                                        if (oRet.has("arvcityname")) {
                                            r_arvcityname = oRet.getString("arvcityname");
                                        }
                                        if (oRet.has("depdate")) {
                                            r_depdate = oRet.getString("depdate");
                                        }
                                        if (oRet.has("deptime")) {
                                            r_deptime = oRet.getString("deptime");
                                        }
                                        if (oRet.has("arvdate")) {
                                            r_arvdate = oRet.getString("arvdate");
                                        }
                                        if (oRet.has("arvtime")) {
                                            r_arvtime = oRet.getString("arvtime");
                                        }
                                        if (oRet.has("flightno")) {
                                            r_flightno = oRet.getString("flightno");
                                        }
                                        if (oRet.has("stop")) {
                                            r_stop = oRet.getString("stop");
                                        }
                                        if (oRet.has("duration")) {
                                            r_duration = oRet.getString("duration");
                                        }
                                        if (oRet.has("nduration")) {
                                            r_nduration = oRet.getString("nduration");
                                        }
                                        if (oRet.has("class")) {
                                            r_fclass = oRet.getString("class");
                                        }
                                        if (oRet.has("seatleft")) {
                                            r_seatleft = oRet.getString("seatleft");
                                        }
                                        if (oRet.has("airlinecode")) {
                                            r_airlinecode = oRet.getString("airlinecode");
                                        }
                                        if (oRet.has("airline")) {
                                            r_airline = oRet.getString("airline");
                                        }
                                        // Built in the same way as the outbound transit text.
                                        if (oRet.has("transit")) {
                                            JSONArray array = oRet.getJSONArray("transit");
                                            r_transit = "";
                                            for (int r = 0; r < array.length(); r++) {
                                                JSONObject tObject = array.getJSONObject(r);
                                                if (r_transit.equals("")) {
                                                    r_transit += tObject.getString("arvcity");
                                                } else {
                                                    r_transit += (", " + tObject.getString("arvcity"));
                                                }
                                            }
                                        }
                                    }

                                    // The raw element is kept as compact JSON text, so keys not
                                    // parsed above stay available to users of ExtraInfo.
                                    String extra = object.toString();
                                    // The argument order must match the ExtraInfo constructor,
                                    // with the raw JSON text last.
                                    items.add(new ExtraInfo(adtprice, chdprice, infprice, adttaxfee, chdtaxfee, inftaxfee,
                                            adttotal, chdtotal, inftotal, price, tax, total, dep, depname,
                                            depcity, depcityname, arv, arvname, arvcity, arvcityname,
                                            depdate, deptime, arvdate, arvtime, flightno, stop, duration, nduration,
                                            fclass, seatleft, airlinecode, airline, transit, r_dep, r_depname,
                                            r_depcity, r_depcityname, r_arv, r_arvname, r_arvcity, r_arvcityname,
                                            r_depdate, r_deptime, r_arvdate, r_arvtime, r_flightno, r_stop, r_duration, r_nduration,
                                            r_fclass, r_seatleft, r_airlinecode, r_airline, r_transit, extra));
                                }
                                if (listener != null) {
                                    // Reached only after every element has parsed. An empty data
                                    // array gives an empty list.
                                    listener.onFareOptionsLoaded(items);
                                }
                            } else {
                                if (listener != null) {
                                    // Reached when data is absent.
                                    listener.onFareError("isError1");
                                }
                            }
                        } else {
                            if (listener != null) {
                                // Reached when the error key is absent or its value is not
                                // "false".
                                listener.onFareError("isError2");
                            }
                        }
                    } catch (JSONException | IOException e) {
                        // Covers unreadable bodies and any JSON parse or type failure inside the
                        // loop, including a transit entry without arvcity.
                        if (listener != null) {
                            listener.onFareError(e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures while the form or request is being built, and reports them on the
            // caller's thread.
            if (listener != null) {
                listener.onFareError(e.getMessage());
            }
        }
    }
}
