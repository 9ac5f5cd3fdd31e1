// Stand-in for the app's flight service: a small HTTP server on 127.0.0.1 that answers the app's
// requests from its own small schedule, the keys it issued, the users and bookings it stored.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
    static final String HEADER = "X-Client-Key";
    static final String[] PROVIDERS = {"BL", "VJ", "VN", "QH"};
    static final double[] PROVIDER_FACTORS = {0.85, 0.8, 1.2, 1.0};
    static final String[] CLASSES = {"E", "M", "Y"};
    static final double[] CLASS_FACTORS = {0.9, 1.15, 1.0};
    static final String[] PAX_TYPES = {"adt", "chd", "inf"};
    static final List<String> HUBS = Arrays.asList("SGN", "HAN", "DAD");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    static final Map<String, Place> PLACES = new LinkedHashMap<>();
    static final Map<String, String> AIRLINES = new HashMap<>();
    static final Map<String, Integer> PROMOS = new HashMap<>();
    static final String[][] BANKS = {
            {"Vietcombank", "VCB", "CONG TY TNHH VE MAY BAY", "0071001234567", "Chi nhánh Hồ Chí Minh"},
            {"Techcombank", "TCB", "CONG TY TNHH VE MAY BAY", "19031234567012", "Chi nhánh Hà Nội"},
            {"BIDV", "BIDV", "CONG TY TNHH VE MAY BAY", "31410001234567", "Chi nhánh Đà Nẵng"}};
    static final String[][] NEWS = {
            {"Săn vé rẻ dịp Tết", "Mở bán vé Tết trên các chặng Hồ Chí Minh - Hà Nội - Đà Nẵng."},
            {"Phú Quốc mùa hè", "Nhiều chuyến bay đến Phú Quốc với giá ưu đãi trong mùa hè."},
            {"Quy định hành lý xách tay", "Hành khách được mang tối đa 7kg hành lý xách tay."},
            {"Bay thẳng Đà Nẵng - Seoul", "Thêm chuyến bay thẳng từ Đà Nẵng đến Seoul mỗi ngày."}};
    static final String[][] VERSIONS = {
            {"3.5", "Tìm chuyến bay nhanh hơn, sửa lỗi lịch vé rẻ"},
            {"3.4", "Thêm lịch vé rẻ theo tháng"},
            {"3.3", "Thêm chuyến bay quốc tế"}};
    static final Pattern IMAGE = Pattern.compile("/(logo/\\w+\\.png|banner/qc\\d+\\.jpg|news/\\d+\\.png)");
    static final Pattern PAGE = Pattern.compile("/page/(\\d+)");

    static {
        place("SGN", "Hồ Chí Minh", "Tân Sơn Nhất", 10.82, 106.66, null);
        place("HAN", "Hà Nội", "Nội Bài", 21.22, 105.81, null);
        place("DAD", "Đà Nẵng", "Đà Nẵng", 16.04, 108.20, null);
        place("CXR", "Nha Trang", "Cam Ranh", 12.00, 109.22, null);
        place("PQC", "Phú Quốc", "Phú Quốc", 10.17, 103.99, null);
        place("HPH", "Hải Phòng", "Cát Bi", 20.82, 106.72, null);
        place("VCA", "Cần Thơ", "Cần Thơ", 10.09, 105.71, null);
        place("HUI", "Huế", "Phú Bài", 16.40, 107.70, null);
        place("BKK", "Bangkok", "Suvarnabhumi", 13.69, 100.75, "TG");
        place("SIN", "Singapore", "Changi", 1.36, 103.99, "SQ");
        place("ICN", "Seoul", "Incheon", 37.46, 126.44, "KE");
        place("NRT", "Tokyo", "Narita", 35.77, 140.39, "JL");
        place("KUL", "Kuala Lumpur", "Kuala Lumpur", 2.75, 101.71, "MH");
        place("HKG", "Hong Kong", "Hong Kong", 22.31, 113.91, "CX");
        String[] airlines = {"BL", "Jetstar Pacific", "VJ", "Vietjet Air", "VN", "Vietnam Airlines",
                "QH", "Bamboo Airways", "TG", "Thai Airways", "SQ", "Singapore Airlines", "KE", "Korean Air",
                "JL", "Japan Airlines", "MH", "Malaysia Airlines", "CX", "Cathay Pacific"};
        for (int i = 0; i < airlines.length; i += 2) AIRLINES.put(airlines[i], airlines[i + 1]);
        PROMOS.put("VMB50K", 50000);
        PROMOS.put("VMB100K", 100000);
        PROMOS.put("BAYVUI", 30000);
    }

    static StubServer running;
    final int port;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Set<String> keys = new HashSet<>();
    final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    final List<Map<String, String>> bookings = new ArrayList<>();
    HttpServer http;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                running = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
            }
        }
        return running;
    }

    /** Stops the running server, so that requests get no answer until start() brings up a new one. */
    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
    }

    /** Each stored booking's form fields plus its "booking_no", in the order they came. */
    public synchronized List<Map<String, String>> bookings() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> booking : bookings) copy.add(new LinkedHashMap<>(booking));
        return copy;
    }

    StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.port = port;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api(http, "/api/key", Guard.NONE, this::key);
        api(http, "/api/login", Guard.DEVICE, this::login);
        api(http, "/api/update", Guard.DEVICE, this::update);
        api(http, "/api/flights", Guard.KEY, this::flights);
        api(http, "/api/inter", Guard.KEY, this::inter);
        api(http, "/api/cheap", Guard.DEVICE, this::cheap);
        api(http, "/api/booking", Guard.KEY, this::booking);
        api(http, "/api/price", Guard.KEY, this::price);
        api(http, "/api/baggage", Guard.KEY, this::baggage);
        api(http, "/api/promo", Guard.KEY, this::promo);
        api(http, "/api/banks", Guard.KEY, this::banks);
        api(http, "/api/news", Guard.NONE, this::news);
        api(http, "/api/versions", Guard.NONE, this::versions);
        HttpHandler files = this::file;
        for (String path : new String[]{"/logo/", "/banner/", "/news/", "/page/"}) http.createContext(path, files);
        http.start();
        this.http = http;
    }

    enum Guard { NONE, DEVICE, KEY }

    interface Api {
        Object answer(Multipart form) throws Exception;
    }

    void api(HttpServer http, String path, final Guard guard, final Api api) {
        http.createContext(path, exchange -> {
            Object answer;
            try {
                Multipart form = Multipart.parse(exchange);
                String header = exchange.getRequestHeaders().getFirst(HEADER);
                synchronized (this) {
                    if (!"POST".equals(exchange.getRequestMethod())) answer = error("POST only");
                    else if (guard == Guard.KEY && !keys.contains(header)) answer = error("Invalid key");
                    else if (guard == Guard.DEVICE && (header == null || header.trim().isEmpty())) answer = error("Missing device id");
                    else answer = api.answer(form);
                }
            } catch (Exception e) {
                answer = error("Bad request: " + e.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---------------------------------------------------------------- account

    Object key(Multipart form) {
        if (form.get("domain").trim().isEmpty()) return obj("status", "0", "message", "Missing domain");
        String key = UUID.randomUUID().toString().replace("-", "");
        keys.add(key);
        return obj("status", "1", "key", key);
    }

    Object login(Multipart form) {
        String userName = form.get("user_name").trim();
        if (userName.isEmpty()) return error("Missing user_name");
        Map<String, String> user = users.get(userName);
        if (user != null) return obj("error", "false", "message", "Login successfully", "data", user);
        user = new LinkedHashMap<>();
        user.put("id", String.valueOf(users.size() + 1));
        user.put("name", form.get("name"));
        user.put("user_name", userName);
        user.put("phone_mobile", "");
        user.put("address", "");
        user.put("login_src", form.get("login_src"));
        users.put(userName, user);
        return obj("error", "false", "message", "Register successfully", "user_id", user.get("id"));
    }

    Object update(Multipart form) {
        for (Map<String, String> user : users.values()) {
            if (user.get("id").equals(form.get("user_id"))) {
                for (String field : new String[]{"name", "phone_mobile", "address"}) user.put(field, form.get(field));
                // The app reads the email from "user_name"; the map keeps the Google account it signs in with.
                user.put("user_name", form.get("email"));
                return obj("error", "false", "message", "Update successfully");
            }
        }
        return error("Unknown user");
    }

    // ---------------------------------------------------------------- domestic flights

    Object flights(Multipart form) {
        String provider = form.get("provider_code");
        if (!Arrays.asList(PROVIDERS).contains(provider)) return error("Unknown provider");
        int[] pax = pax(form);
        String dep = form.get("dep_code"), arv = form.get("arv_code");
        Map<String, Object> data = obj("outbound", segments(schedule(provider, dep, arv, date(form.get("outbound_date"))), pax));
        if (!form.get("inbound_date").isEmpty()) {
            data.put("inbound", segments(schedule(provider, arv, dep, date(form.get("inbound_date"))), pax));
        }
        return obj("error", "false", "message", "Success", "provider_code", provider, "data", data);
    }

    /** One provider's flights of the day on a domestic route; none for unknown routes or past days. */
    static List<Flight> schedule(String provider, String dep, String arv, LocalDate date) {
        List<Flight> list = new ArrayList<>();
        Place a = PLACES.get(dep), b = PLACES.get(arv);
        int p = Arrays.asList(PROVIDERS).indexOf(provider);
        if (p < 0 || a == null || b == null || a == b || a.carrier != null || b.carrier != null
                || !(HUBS.contains(dep) || HUBS.contains(arv)) || date.isBefore(LocalDate.now())) return list;
        int km = km(a, b), seed = seed(provider + dep + arv);
        boolean weekend = date.getDayOfWeek().compareTo(DayOfWeek.FRIDAY) >= 0;
        double day = (weekend ? 1.15 : 1) * (1 + (seed + date.getDayOfYear() * 7) % 5 * 0.04);
        for (int i = 0, count = 2 + seed % 2; i < count; i++) {
            int stop = i == 2 && km > 500 ? 1 : 0;
            int fare = round1000((400000 + km * 900) * PROVIDER_FACTORS[p] * CLASS_FACTORS[i] * day);
            list.add(new Flight(provider, provider + (100 + seed % 800 + i * 2), dep, arv, date,
                    360 + i * 300 + p * 40 + seed % 4 * 15, round5(30 + km * 85 / 1000) + stop * 70, stop,
                    fare, 250000, CLASSES[i], 2 + (seed / 7 + i * 5 + date.getDayOfMonth()) % 9));
        }
        return list;
    }

    List<Object> segments(List<Flight> flights, int[] pax) {
        List<Object> list = new ArrayList<>();
        for (Flight f : flights) {
            int[] fare = {f.fare, f.childFare(), f.infantFare()}, tax = {f.tax, f.tax, 0};
            Map<String, Object> fares = new LinkedHashMap<>();
            int base = 0, taxes = 0;
            for (int t = 0; t < 3; t++) {
                fares.put(PAX_TYPES[t] + "_base_price1", String.valueOf(fare[t]));
                fares.put(PAX_TYPES[t] + "_base_price", String.valueOf(fare[t] * pax[t]));
                fares.put(PAX_TYPES[t] + "_tax_fee1", String.valueOf(tax[t]));
                fares.put(PAX_TYPES[t] + "_tax_fee", String.valueOf(tax[t] * pax[t]));
                base += fare[t] * pax[t];
                taxes += tax[t] * pax[t];
            }
            fares.putAll(obj("total_base_price", base, "total_tax_fee", taxes, "total_amount", base + taxes));
            Place a = PLACES.get(f.dep), b = PLACES.get(f.arv);
            String logo = "http://127.0.0.1:" + port + "/logo/" + f.provider + ".png";
            list.add(obj("dep_code", f.dep, "dep_name", a.city, "dep_airport", a.airport,
                    "arv_code", f.arv, "arv_name", b.city, "arv_airport", b.airport,
                    "dep_date", DMY.format(f.start()), "dep_time", HM.format(f.start()),
                    "arv_date", DMY.format(f.end()), "arv_time", HM.format(f.end()),
                    "flight_no", f.no, "ticket_class", f.cls, "ticket_type", "1", "stop", f.stop,
                    "base_price", f.fare, "seat_left", f.seats, "hot_fare", f.cls.equals(CLASSES[0]) ? "1" : "0",
                    "notes", "", "next_day", f.end().toLocalDate().isAfter(f.date) ? "1" : "0",
                    "aircode", f.key(), "duration", hm(f.dur), "nice_duration", nice(f.dur),
                    "airline", obj("code", f.provider, "name", AIRLINES.get(f.provider), "country", "VN",
                            "img_sqrt", logo, "img_rect_sm", logo, "img_rect_lg", logo),
                    "fares", fares));
        }
        return list;
    }

    /** Finds a scheduled flight by the "aircode" key it was sent with, and its fare class when given. */
    static Flight find(String key, String fareClass) {
        String[] part = key.split("-");
        if (part.length != 4 || part[0].length() < 3) return null;
        LocalDate date = LocalDate.parse(part[1], DateTimeFormatter.BASIC_ISO_DATE);
        for (Flight f : schedule(part[0].substring(0, 2), part[2], part[3], date)) {
            if (f.key().equals(key) && (fareClass.isEmpty() || f.cls.equals(fareClass))) return f;
        }
        return null;
    }

    Object price(Multipart form) {
        Flight out = find(form.get("flight_key"), form.get("fare_key"));
        boolean twoLegs = !form.get("ret_flight_key").isEmpty();
        Flight back = twoLegs ? find(form.get("ret_flight_key"), form.get("ret_fare_key")) : null;
        if (out == null || (twoLegs && back == null)) return error("Unknown flight");
        int[] pax = pax(form);
        int adult = out.fare + (back == null ? 0 : back.fare);
        int child = out.childFare() + (back == null ? 0 : back.childFare());
        int infant = out.infantFare() + (back == null ? 0 : back.infantFare());
        int tax = out.tax + (back == null ? 0 : back.tax);
        int total = pax[0] * (adult + tax) + pax[1] * (child + tax) + pax[2] * infant;
        return obj("error", "false", "data", obj("adult_price", adult, "child_price", child,
                "infant_price", infant, "tax_fee", tax, "total_price", total));
    }

    // ---------------------------------------------------------------- cheap-fare calendar

    /** Keys "1".."42" are the days of the asked date's month; days past, or past the month's end, are "". */
    Object cheap(Multipart form) {
        String provider = form.get("provider_code");
        String[] providers = Arrays.asList(PROVIDERS).contains(provider) ? new String[]{provider} : PROVIDERS;
        String dep = form.get("dep_code"), arv = form.get("arv_code");
        Map<String, Object> data = obj("outbound", month(providers, dep, arv, date(form.get("outbound_date"))));
        if (!form.get("inbound_date").isEmpty()) data.put("inbound", month(providers, arv, dep, date(form.get("inbound_date"))));
        return obj("error", "false", "message", "Success", "provider_code", provider, "data", data);
    }

    static Map<String, Object> month(String[] providers, String dep, String arv, LocalDate date) {
        Map<String, Object> days = new LinkedHashMap<>();
        for (int d = 1; d <= 42; d++) {
            int lowest = Integer.MAX_VALUE;
            for (int p = 0; p < providers.length && d <= date.lengthOfMonth(); p++) {
                for (Flight f : schedule(providers[p], dep, arv, date.withDayOfMonth(d))) lowest = Math.min(lowest, f.fare);
            }
            days.put(String.valueOf(d), lowest == Integer.MAX_VALUE ? "" : String.valueOf(lowest));
        }
        return days;
    }

    // ---------------------------------------------------------------- international itineraries

    Object inter(Multipart form) {
        int[] pax = pax(form);
        String dep = form.get("dep_code"), arv = form.get("arv_code");
        List<List<Flight>> out = legs(dep, arv, date(form.get("outbound_date")));
        List<List<Flight>> back = form.get("inbound_date").isEmpty() ? null : legs(arv, dep, date(form.get("inbound_date")));
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < out.size() && (back == null || i < back.size()); i++) {
            List<List<Flight>> trip = back == null ? Arrays.asList(out.get(i)) : Arrays.asList(out.get(i), back.get(i));
            int fare = 0, tax = 0;
            for (List<Flight> leg : trip) {
                int legFare = 0;
                for (Flight hop : leg) {
                    legFare += hop.fare;
                    tax += hop.tax;
                }
                fare += round1000(leg.size() > 1 ? legFare * 0.85 : legFare);
            }
            int child = round1000(fare * 0.75), infant = round1000(fare * 0.1);
            Map<String, Object> itin = obj("adtprice", fare, "chdprice", child, "infprice", infant,
                    "adttaxfee", tax, "chdtaxfee", tax, "inftaxfee", 0,
                    "adttotal", fare + tax, "chdtotal", child + tax, "inftotal", infant, "price", fare,
                    "tax", (pax[0] + pax[1]) * tax,
                    "total", pax[0] * (fare + tax) + pax[1] * (child + tax) + pax[2] * infant,
                    "dep", leg(trip.get(0)));
            if (back != null) itin.put("ret", leg(trip.get(1)));
            data.add(itin);
        }
        return obj("error", "false", "data", data);
    }

    /**
     * The ways from a Vietnamese airport to a foreign one or back: direct with VN and with the foreign
     * home carrier, then one stop at each of the two foreign hubs nearest the way, with their carriers.
     */
    static List<List<Flight>> legs(String from, String to, LocalDate date) {
        List<List<Flight>> legs = new ArrayList<>();
        final Place a = PLACES.get(from), b = PLACES.get(to);
        if (a == null || b == null || (a.carrier == null) == (b.carrier == null) || date.isBefore(LocalDate.now())) return legs;
        Place foreign = a.carrier != null ? a : b;
        List<Place> hubs = new ArrayList<>();
        for (Place p : PLACES.values()) if (p.carrier != null && p != foreign) hubs.add(p);
        hubs.sort(Comparator.comparingInt(h -> km(a, h) + km(h, b)));
        String[] carriers = {"VN", foreign.carrier, hubs.get(0).carrier, hubs.get(1).carrier};
        int seed = seed(from + to);
        for (int i = 0; i < carriers.length; i++) {
            String stopAt = i < 2 ? to : hubs.get(i - 2).code;
            Flight first = hop(carriers[i], from, stopAt, date, 420 + i * 150 + seed % 4 * 15);
            List<Flight> leg = new ArrayList<>(Arrays.asList(first));
            if (i >= 2) {
                LocalDateTime next = first.end().plusMinutes(90 + first.seats % 3 * 30);
                leg.add(hop(carriers[i], stopAt, to, next.toLocalDate(), next.getHour() * 60 + next.getMinute()));
            }
            legs.add(leg);
        }
        return legs;
    }

    static Flight hop(String carrier, String from, String to, LocalDate date, int depMin) {
        int km = km(PLACES.get(from), PLACES.get(to)), seed = seed(carrier + from + to);
        return new Flight(carrier, carrier + (300 + seed % 600), from, to, date, depMin, round5(40 + km * 75 / 1000), 0,
                round1000((1200000 + km * 1100) * (1 + seed % 7 * 0.04)), round1000(300000 + km * 20), "Y", 3 + (seed + date.getDayOfMonth()) % 7);
    }

    static Map<String, Object> leg(List<Flight> hops) {
        Flight first = hops.get(0), last = hops.get(hops.size() - 1);
        List<Object> transit = new ArrayList<>(), details = new ArrayList<>();
        String numbers = "", codes = "";
        int seats = Integer.MAX_VALUE;
        for (int i = 0; i < hops.size(); i++) {
            Flight h = hops.get(i);
            if (i > 0) {
                int wait = minutes(hops.get(i - 1).end(), h.start());
                transit.add(obj("arvcity", h.dep, "arvcityname", PLACES.get(h.dep).city, "nduration", nice(wait)));
            }
            Map<String, Object> detail = where("dep", h.dep);
            detail.putAll(where("arv", h.arv));
            detail.putAll(obj("depdate", DMY.format(h.start()), "deptime", HM.format(h.start()),
                    "arvdate", DMY.format(h.end()), "arvtime", HM.format(h.end()), "flightno", h.no,
                    "carriercode", h.provider, "carrier", AIRLINES.get(h.provider), "airlinecode", h.provider,
                    "airline", AIRLINES.get(h.provider), "aircraft", h.dur > 180 ? "A350" : "A321", "class", h.cls,
                    "seatleft", h.seats, "duration", hm(h.dur), "nduration", nice(h.dur), "stop", 0));
            details.add(detail);
            numbers += (i > 0 ? "-" : "") + h.no;
            codes += (i > 0 ? "-" : "") + h.provider;
            seats = Math.min(seats, h.seats);
        }
        int total = minutes(first.start(), last.end());
        Map<String, Object> leg = where("dep", first.dep);
        leg.putAll(where("arv", last.arv));
        leg.putAll(obj("depdate", DMY.format(first.start()), "deptime", HM.format(first.start()),
                "arvdate", DMY.format(last.end()), "arvtime", HM.format(last.end()), "flightno", numbers,
                "stop", hops.size() - 1, "duration", hm(total), "nduration", nice(total), "class", first.cls,
                "seatleft", seats, "airlinecode", codes, "airline", AIRLINES.get(first.provider),
                "transit", transit, "fdetail", details));
        return leg;
    }

    /** The airport keys of one end of a flight: dep, depname, depcity, depcityname (or arv...). */
    static Map<String, Object> where(String end, String code) {
        Place p = PLACES.get(code);
        return obj(end, code, end + "name", p.airport, end + "city", code, end + "cityname", p.city);
    }

    // ---------------------------------------------------------------- booking and extras

    Object booking(Multipart form) {
        for (String field : new String[]{"contact_name", "contact_mobile", "contact_email"}) {
            if (form.get(field).trim().isEmpty()) return error("Missing " + field);
        }
        int routes = 0, passengers = 0;
        int[] byType = new int[3];
        for (int i = 0; form.containsKey("route_data[" + i + "][dep_code]"); i++) {
            if (!form.get("route_data[" + i + "][dep_code]").isEmpty()) routes++;
        }
        for (; form.containsKey("pax_data[" + passengers + "][name]"); passengers++) {
            String type = form.get("pax_data[" + passengers + "][type]");
            if (form.get("pax_data[" + passengers + "][name]").trim().isEmpty() || !type.matches("[012]")) {
                return error("Invalid passenger " + (passengers + 1));
            }
            byType[Integer.parseInt(type)]++;
        }
        int[] pax = pax(form);
        if (routes == 0) return error("No flight");
        if (passengers == 0) return error("No passenger");
        if (!Arrays.equals(pax, byType) || Integer.parseInt(form.get("total_qty")) != passengers) {
            return error("Passenger counts do not match");
        }
        Map<String, String> booking = new LinkedHashMap<>(form);
        booking.put("booking_no", String.format("VMB%05d", bookings.size() + 1));
        bookings.add(booking);
        return obj("booking_no", booking.get("booking_no"));
    }

    Object baggage(Multipart form) {
        int p = Arrays.asList(PROVIDERS).indexOf(form.get("airline_code").trim().toUpperCase());
        List<Object> data = new ArrayList<>();
        Place a = PLACES.get(form.get("start_point")), b = PLACES.get(form.get("end_point"));
        int longWay = a != null && b != null && km(a, b) > 800 ? 40000 : 0;
        // Vietnam Airlines fares already hold checked baggage, so it sells none.
        if (p >= 0 && !PROVIDERS[p].equals("VN")) {
            for (int kg = 15; kg <= 30; kg += 5) {
                data.add(obj("code", "BAG" + kg, "value", kg, "price", round1000(kg * (8000 + p * 500) + longWay),
                        "hand_baggage", "Hành lý xách tay 7kg"));
            }
        }
        return obj("error", "false", "data", data);
    }

    Object promo(Multipart form) {
        Integer discount = PROMOS.get(form.get("code").trim().toUpperCase());
        return discount == null ? error("Mã giảm giá không hợp lệ") : obj("error", "false", "discount", discount);
    }

    Object banks(Multipart form) {
        List<Object> data = new ArrayList<>();
        for (String[] b : BANKS) {
            data.add(obj("bank_name", b[0], "bank_code", b[1], "account_name", b[2], "account_number", b[3], "branch", b[4]));
        }
        return obj("error", "false", "data", data);
    }

    /** News whose title or description holds the query (all news for an empty query). */
    Object news(Multipart form) {
        String query = form.get("query").trim().toLowerCase();
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < NEWS.length; i++) {
            if ((NEWS[i][0] + " " + NEWS[i][1]).toLowerCase().contains(query)) {
                String base = "http://127.0.0.1:" + port;
                data.add(obj("title", NEWS[i][0], "description", NEWS[i][1],
                        "image", base + "/news/" + (i + 1) + ".png", "url", base + "/page/" + (i + 1)));
            }
        }
        return obj("error", "false", "data", data);
    }

    Object versions(Multipart form) {
        List<Object> data = new ArrayList<>();
        for (String[] v : VERSIONS) data.add(obj("version", v[0], "description", v[1]));
        return obj("error", "false", "data", data);
    }

    /** Placeholder images (one solid shape, colour from the name) and small pages with a title. */
    void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher page = PAGE.matcher(path);
        if (page.matches() && Integer.parseInt(page.group(1)) >= 1 && Integer.parseInt(page.group(1)) <= NEWS.length) {
            String[] item = NEWS[Integer.parseInt(page.group(1)) - 1];
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + item[0] + "</title></head>"
                    + "<body><h1>" + item[0] + "</h1><p>" + item[1] + "</p></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (IMAGE.matcher(path).matches()) {
            boolean banner = path.endsWith(".jpg");
            BufferedImage image = new BufferedImage(banner ? 640 : 96, banner ? 200 : 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(Color.getHSBColor(seed(path) % 360 / 360f, 0.6f, 0.75f));
            if (banner) g.fillRoundRect(12, 12, 616, 176, 24, 24);
            else g.fillOval(8, 8, 80, 80);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(image, banner ? "jpeg" : "png", bytes);
            send(exchange, 200, banner ? "image/jpeg" : "image/png", bytes.toByteArray());
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- helpers

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JSON object from name/value pairs; numbers go out as strings. */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1] instanceof Number ? String.valueOf(pairs[i + 1]) : pairs[i + 1]);
        }
        return map;
    }

    static Map<String, Object> error(String message) {
        return obj("error", "true", "message", message);
    }

    static int[] pax(Multipart form) {
        return new int[]{Integer.parseInt(form.get("adt_count").trim()), Integer.parseInt(form.get("chd_count").trim()),
                Integer.parseInt(form.get("inf_count").trim())};
    }

    /** The app sends yyyy-MM-dd; dd/MM/yyyy is read too. */
    static LocalDate date(String text) {
        return LocalDate.parse(text.trim(), text.contains("/") ? DMY : DateTimeFormatter.ISO_LOCAL_DATE);
    }

    static int km(Place a, Place b) {
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat), dl = Math.toRadians(b.lon - a.lon);
        return (int) (6371 * Math.acos(Math.min(1, Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(dl))));
    }

    static int seed(String text) {
        return (text.hashCode() * 0x9E3779B1) >>> 1;
    }

    static int round1000(double value) {
        return (int) Math.round(value / 1000) * 1000;
    }

    static int round5(int minutes) {
        return (minutes + 2) / 5 * 5;
    }

    static int minutes(LocalDateTime from, LocalDateTime to) {
        return (int) Duration.between(from, to).toMinutes();
    }

    static String hm(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    static String nice(int minutes) {
        return String.format("%dh %02dm", minutes / 60, minutes % 60);
    }

    static void place(String code, String city, String airport, double lat, double lon, String carrier) {
        PLACES.put(code, new Place(code, city, airport, lat, lon, carrier));
    }

    /** An airport; carrier is the home airline of a foreign one, null for a Vietnamese one. */
    static final class Place {
        final String code, city, airport, carrier;
        final double lat, lon;

        Place(String code, String city, String airport, double lat, double lon, String carrier) {
            this.code = code;
            this.city = city;
            this.airport = airport;
            this.lat = lat;
            this.lon = lon;
            this.carrier = carrier;
        }
    }

    /** One flight (or one hop of an itinerary); fares and taxes are per person, in VND. */
    static final class Flight {
        final String provider, no, dep, arv, cls;
        final LocalDate date;
        final int depMin, dur, stop, fare, tax, seats;

        Flight(String provider, String no, String dep, String arv, LocalDate date, int depMin, int dur, int stop,
               int fare, int tax, String cls, int seats) {
            this.provider = provider;
            this.no = no;
            this.dep = dep;
            this.arv = arv;
            this.date = date;
            this.depMin = depMin;
            this.dur = dur;
            this.stop = stop;
            this.fare = fare;
            this.tax = tax;
            this.cls = cls;
            this.seats = seats;
        }

        LocalDateTime start() {
            return date.atStartOfDay().plusMinutes(depMin);
        }

        LocalDateTime end() {
            return start().plusMinutes(dur);
        }

        /** The "aircode" key the search hands out and the price request sends back. */
        String key() {
            return no + "-" + date.format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + dep + "-" + arv;
        }

        int childFare() {
            return round1000(fare * 0.75);
        }

        int infantFare() {
            return round1000(fare * 0.1);
        }
    }
}
