// Stands in for the fleet's dispatcher: its WebSocket methods and pushes and its REST services
// (registration/login, version, org-code connections, the card bank's customers, reverse geocoders from a
// seeded gazetteer, the app's package, the app-id stop list and map tiles), with all state in memory. Tests start
// it on a free port of 127.0.0.1 and seed it.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Dispatcher implements StandInServer.Rest, StandInServer.Ws, AutoCloseable {

    // ---- state (public: tests seed and read it) ----
    public String organization = "Stand-in fleet";
    public String version = "1.0";
    /** Clients below this version are refused at Session.auth (-40603); null: none. */
    public String minClientVersion;
    public final Map<String, Object> configs = new LinkedHashMap<>();
    public final List<Driver> drivers = new CopyOnWriteArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> contacts = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> articles = new CopyOnWriteArrayList<>();
    public final List<Place> gazetteer = new CopyOnWriteArrayList<>();
    public final List<Stand> stands = new CopyOnWriteArrayList<>();
    public final Map<Long, Tariff> tariffs = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> clientTariffs = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> plans = new CopyOnWriteArrayList<>();
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** REST registration data: countries, fleets, plate masks, lists by kind, org code → server URLs. */
    public final List<Map<String, Object>> countries = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> fleets = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> regNumMasks = new CopyOnWriteArrayList<>();
    public final Map<Integer, List<Map<String, Object>>> regLists = new ConcurrentHashMap<>();
    public final Map<Integer, List<String>> orgConnections = new ConcurrentHashMap<>();
    /** The card bank's customers, "terminal key/customer key" (a customer is no payment: the SDK stand-in pays nothing). */
    public final Set<String> bankCustomers = ConcurrentHashMap.newKeySet();
    /** The current version's package, served at /driver.apk; null: none. */
    public byte[] apk;
    /** App ids drivers may not have installed, served one a line at /stoplist.txt. */
    public final List<String> stopList = new CopyOnWriteArrayList<>();
    /** Map tiles drawn so far, "z/x/y" → PNG, served at /tiles/z/x/y.png. */
    public final Map<String, byte[]> tiles = new ConcurrentHashMap<>();
    /** Codes sent "by SMS" for registration and login sessions: session id → code. */
    public final Map<Integer, String> sentCodes = new ConcurrentHashMap<>();

    private final Map<Integer, Object[]> codeSessions = new ConcurrentHashMap<>();
    private final Map<String, Object[]> transfers = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Gson gson = new Gson();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final StandInServer server;

    public static final class Driver {
        public long id;
        public String identity, secret, phone, callSign, firstName, lastName, middleName;
        public int gender;
        /** Salts a car device's session on this driver's behalf; the driver's own phone signs without it. */
        public String pin = "";
        public float balance;
        /** Shift: car and status, null car = off shift. */
        public Long shiftCarId;
        public int shiftStatus;
        public final List<Car> cars = new CopyOnWriteArrayList<>();
        /** Positions sent by Location.update: {lon, lat, time ms}. */
        public final List<double[]> track = new CopyOnWriteArrayList<>();
        public Integer autoOfferRadius;
        public boolean discharging;
        public Map<String, Object> activation;
        public final List<String> qiwiPhones = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> payments = new CopyOnWriteArrayList<>();
        final List<StandInServer.Peer> peers = new CopyOnWriteArrayList<>();

        public boolean isOnline() {
            return !peers.isEmpty();
        }
    }

    public static final class Car {
        public long id;
        public String name;
        /** The car's device: its 12-digit registration code (login screen) and the credentials it gives. */
        public String regCode, identity, secret;
        public final List<Map<String, Object>> optionList = new CopyOnWriteArrayList<>();

        public Car option(long id, String name, boolean state, boolean mutable) {
            optionList.add(m("id", id, "name", name, "state", state, "mutable", mutable));
            return this;
        }
    }

    public static final class Order {
        public long id, tariffId;
        public double lat, lon;
        /** Destination point; null: the destination has text only. */
        public Double toLat, toLon;
        public String from, to, comment, time, lateStart, offerId;
        public BigDecimal cost = BigDecimal.ZERO;
        /** How the client's cost reads: fixed, minimum or approximate. */
        public String costType = "fixed";
        /** Part of the cost the client pays with bonuses; null: none. */
        public Float payWithBonuses;
        public boolean preorder, routeModificationAllowed;
        /** Free waiting at the client, in minutes. */
        public int freeWaitMinutes = 3;
        /** null: free; else the driver it is assigned to. */
        public Long driverId;
        /** 2 driving to the client, 3 at the client, 4 on trip, 6 completed, 7 preorder reserved for driverId. */
        public volatile int status = 1;
        /** When the status last changed (ms). */
        public long statusAt = System.currentTimeMillis();
        public Integer lateMinutes;
        public Map<String, Object> completion;
    }

    public static final class Place {
        public String name, street, house, city;
        public double lat, lon;
    }

    public static final class Stand {
        public long id;
        public String name;
        public List<List<List<Double>>> polygon;
        public final List<Long> queue = new CopyOnWriteArrayList<>();
    }

    /** A taximeter tariff with its base rates and zones (each zone: props, rates and a polygon). */
    public static final class Tariff {
        public long id;
        public int typeId, calcTypeId;
        public float costDist, costTime, costIdle, minimalka, speedLimit = 10;
        public final List<Map<String, Object>> zones = new CopyOnWriteArrayList<>();
    }

    // ---- life ----

    public Dispatcher() throws IOException {
        server = new StandInServer(this, this);
    }

    /** The server URL the app keeps in ServerConfig (REST base; the socket is at /ws). */
    public String url() {
        return "http://127.0.0.1:" + server.port();
    }

    @Override
    public void close() throws IOException {
        timer.shutdownNow();
        server.close();
    }

    // ---- seeding ----

    public Driver addDriver(String phone, String callSign, String firstName, String lastName) {
        Driver d = new Driver();
        d.id = ids.incrementAndGet();
        d.identity = "drv-" + d.id;
        byte[] key = new byte[32];
        new java.security.SecureRandom().nextBytes(key);
        d.secret = Base64.getEncoder().encodeToString(key);
        d.phone = phone;
        d.callSign = callSign;
        d.firstName = firstName;
        d.lastName = lastName;
        drivers.add(d);
        return d;
    }

    public Car addCar(Driver d, String name) {
        Car c = new Car();
        c.id = ids.incrementAndGet();
        c.name = name;
        c.regCode = String.format("%012d", c.id);
        c.identity = "car-" + c.id;
        byte[] key = new byte[32];
        new java.security.SecureRandom().nextBytes(key);
        c.secret = Base64.getEncoder().encodeToString(key);
        d.cars.add(c);
        return c;
    }

    public Order addOrder(String from, double lat, double lon, String to, BigDecimal cost) {
        Order o = new Order();
        o.id = ids.incrementAndGet();
        o.from = from;
        o.lat = lat;
        o.lon = lon;
        o.to = to;
        o.cost = cost;
        o.time = iso(System.currentTimeMillis() + 600_000);
        orders.add(o);
        changed(o);
        return o;
    }

    public Map<String, Object> addArticle(String title, String content, String date) {
        Map<String, Object> a = m("articleId", ids.incrementAndGet(), "title", title, "content", content, "date", date);
        articles.add(a);
        return a;
    }

    public Place addPlace(String city, String street, String house, String name, double lat, double lon) {
        Place p = new Place();
        p.city = city;
        p.street = street;
        p.house = house;
        p.name = name;
        p.lat = lat;
        p.lon = lon;
        gazetteer.add(p);
        return p;
    }

    /** Puts an order on offer to a driver for ttl seconds (Order.offer push; Order.offer.expired when it lapses). */
    /** The fleet's operator opens a shift for the driver in this car. */
    public void beginShift(Driver d, Car car) {
        d.shiftCarId = car.id;
        d.shiftStatus = 1;
        push(d, "Shift.started", m("carId", car.id, "statusId", 1));
    }

    public String offer(Driver d, Order o, int ttlSeconds) {
        String offerId = "offer-" + ids.incrementAndGet();
        o.offerId = offerId;
        push(d, "Order.offer", m("order", orderJson(o), "offerId", offerId,
                "ttl", iso(System.currentTimeMillis() + ttlSeconds * 1000L)));
        timer.schedule(() -> endOffer(d, o, offerId), ttlSeconds, TimeUnit.SECONDS);
        return offerId;
    }

    /** Ends the driver's sessions from the dispatcher's side (Session.logout push). */
    public void logout(Driver d, String message) {
        push(d, "Session.logout", m("message", message));
    }

    /** Drops every socket without a close handshake (a lost network). */
    public void dropConnections() {
        for (StandInServer.Peer p : server.peers) p.drop();
    }

    // ---- WebSocket ----

    private static final class Session {
        Driver driver;
        final Map<String, JsonObject> views = new ConcurrentHashMap<>();
        final Map<String, Set<Long>> sent = new ConcurrentHashMap<>();
    }

    @Override
    public void onOpen(StandInServer.Peer peer) {
        peer.session = new Session();
        peer.send(gson.toJson(m("method", "Session.onConnect", "params", m("ip", "127.0.0.1"))));
    }

    @Override
    public void onClose(StandInServer.Peer peer) {
        Session s = (Session) peer.session;
        if (s.driver != null) s.driver.peers.remove(peer);
    }

    @Override
    public void onText(StandInServer.Peer peer, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        int id = frame.get("id").getAsInt();
        String method = frame.get("method").getAsString();
        JsonObject p = frame.has("params") && frame.get("params").isJsonObject()
                ? frame.getAsJsonObject("params") : new JsonObject();
        Session s = (Session) peer.session;
        Object[] answer;
        synchronized (this) {
            try {
                if (!method.equals("Session.time") && !method.equals("Session.auth") && s.driver == null) {
                    answer = err(-40919, "Сессия не авторизована");
                } else {
                    answer = call(peer, s, method, p);
                }
            } catch (RuntimeException e) {
                answer = err(-40001, "Неверные параметры: " + e);
            }
        }
        Map<String, Object> reply = m("id", id);
        if (answer[0] != null) reply.put("error", answer[0]);
        else reply.put("result", answer[1]);
        peer.send(gson.toJson(reply));
        if (answer.length > 2) ((Runnable) answer[2]).run();
    }

    /** {error, result[, after-reply action]}. */
    private Object[] call(StandInServer.Peer peer, Session s, String method, JsonObject p) {
        Driver d = s.driver;
        switch (method) {
            case "Session.time":
            case "Session.getTime":
                return ok(m("time", iso(System.currentTimeMillis())));
            case "Session.auth":
                return auth(peer, s, p);
            case "Location.update": {
                JsonArray c = p.getAsJsonArray("coordinates");
                d.track.add(new double[]{c.get(0).getAsDouble(), c.get(1).getAsDouble(), System.currentTimeMillis()});
                refreshViews();
                return ok(null);
            }
            case "Order.view.apply": {
                String name = p.get("name").getAsString();
                s.views.put(name, p);
                s.sent.remove(name);
                return ok(null, () -> sendView(peer, s, name, Collections.emptySet()));
            }
            case "Shift.begin": {
                long carId = p.get("carId").getAsLong();
                if (car(d, carId) == null) return err(-40403, "Автомобиль не найден");
                d.shiftCarId = carId;
                d.shiftStatus = 1;
                return ok(null, () -> {
                    push(d, "Shift.started", m("carId", carId, "statusId", 1));
                    pushCounts();
                });
            }
            case "Shift.end":
                if (d.shiftCarId == null) return err(-40900, "Смена не открыта");
                d.shiftCarId = null;
                return ok(null, () -> {
                    push(d, "Shift.ended", null);
                    pushCounts();
                });
            case "Shift.set": {
                int status = p.get("statusId").getAsInt();
                d.shiftStatus = status;
                return ok(null, () -> push(d, "Shift.statusSet", m("statusId", status)));
            }
            case "TaxiStands.get": {
                List<Object> list = new ArrayList<>();
                for (Stand st : stands)
                    list.add(m("id", st.id, "name", st.name, "queueSize", st.queue.size(), "polygon", m("coordinates", st.polygon)));
                return ok(list);
            }
            case "TaxiStands.register": {
                Stand st = stand(p.get("taxiStandId").getAsLong());
                if (st == null) return err(-40403, "Стоянка не найдена");
                leaveStands(d);
                st.queue.add(d.id);
                return ok(null, () -> pushQueue(st));
            }
            case "TaxiStands.unregister":
                return ok(null, () -> leaveStands(d));
            case "Tariff.getGeometry": {
                Tariff t = tariffs.get(p.get("tariffId").getAsLong());
                List<Object> features = new ArrayList<>();
                if (t != null) for (Map<String, Object> z : t.zones) features.add(m("type", "Feature",
                        "properties", m("polygonId", ((Map<?, ?>) z.get("props")).get("polygonId"), "priority", z.get("priority")),
                        "geometry", m("type", "Polygon", "coordinates", z.get("polygon"))));
                return ok(features);
            }
            case "Order.tariffForTaximeter": {
                Order o = order(p.get("id").getAsLong());
                if (o == null) return err(-40403, "Заказ не найден");
                Tariff t = tariffs.get(o.tariffId);
                return ok(m("tariff", t == null ? null : tariffJson(t)));
            }
            case "Orders.getTariffs":
                return ok(clientTariffs);
            case "Orders.discharging":
                d.discharging = p.get("set").getAsBoolean();
                return ok(null);
            case "Order.tryTake":
            case "Order.tryApply": {
                Order o = order(p.get("id").getAsLong());
                if (o == null) return err(-40403, "Заказ не найден");
                boolean reservedForMe = o.status == 7 && Long.valueOf(d.id).equals(o.driverId);
                if (o.driverId != null && !reservedForMe) return err(-40900, "Заказ уже взят");
                return assign(o, d);
            }
            case "Order.offer.accept":
            case "Order.offer.decline": {
                String offerId = p.get("offerId").getAsString();
                Order o = null;
                for (Order x : orders) if (offerId.equals(x.offerId)) o = x;
                if (o == null) return err(-40403, "Предложение не действует");
                Order offered = o;
                if (method.endsWith("accept")) {
                    if (o.driverId != null) return err(-40900, "Заказ уже взят");
                    Object[] r = assign(o, d);
                    return ok(null, () -> {
                        endOffer(d, offered, offerId);
                        ((Runnable) r[2]).run();
                    });
                }
                return ok(null, () -> endOffer(d, offered, offerId));
            }
            case "Order.arrived":
                return setStatus(d, p.get("id").getAsLong(), 2, 3);
            case "Order.underway":
                return setStatus(d, p.get("id").getAsLong(), 3, 4);
            case "Order.lateArrival": {
                Order o = own(d, p.get("id").getAsLong());
                if (o == null) return err(-40403, "Заказ не найден");
                o.lateMinutes = p.get("minutes").getAsInt();
                o.lateStart = iso(System.currentTimeMillis());
                return ok(null, () -> changed(o));
            }
            case "Order.decline": {
                Order o = own(d, p.get("id").getAsLong());
                if (o == null) return err(-40403, "Заказ не найден");
                o.driverId = null;
                o.status = 1;
                o.statusAt = System.currentTimeMillis();
                return ok(null, () -> changed(o));
            }
            case "Order.editRoute": {
                Order o = own(d, p.get("orderId").getAsLong());
                if (o == null) return err(-40403, "Заказ не найден");
                JsonArray route = p.getAsJsonArray("route");
                JsonObject last = route.get(route.size() - 1).getAsJsonObject();
                if (last.has("formatted")) o.to = last.get("formatted").getAsString();
                else if (last.has("name")) o.to = last.get("name").getAsString();
                else if (last.has("street")) o.to = last.get("street").getAsString()
                        + (last.has("house") ? ", " + last.get("house").getAsString() : "");
                if (last.has("point")) {
                    JsonArray c = last.getAsJsonObject("point").getAsJsonObject("point").getAsJsonArray("coordinates");
                    o.toLon = c.get(0).getAsDouble();
                    o.toLat = c.get(1).getAsDouble();
                }
                return ok(null, () -> changed(o));
            }
            case "Order.reestimate":
            case "Order.complete": {
                Order o = own(d, p.get("id").getAsLong());
                if (o == null) return err(-40403, "Заказ не найден");
                BigDecimal correction = p.has("costCorrection") ? p.get("costCorrection").getAsBigDecimal() : BigDecimal.ZERO;
                BigDecimal total = o.cost.add(correction);
                BigDecimal bonuses = o.payWithBonuses == null ? BigDecimal.ZERO : new BigDecimal(o.payWithBonuses).min(total);
                if (method.equals("Order.reestimate")) {
                    return ok(m("toPay", total.subtract(bonuses), "total", total, "usedBonuses", bonuses,
                            "check", Arrays.asList(m("title", "Поездка", "cost", o.cost), m("title", "Корректировка", "cost", correction))));
                }
                o.completion = gson.fromJson(p, Map.class);
                o.statusAt = System.currentTimeMillis();
                o.status = 6;
                // the completed order leaves the driver's lists before the reply comes
                changed(o);
                return ok(null, this::pushCounts);
            }
            case "Orders.submit": {
                Order o = new Order();
                o.id = ids.incrementAndGet();
                o.tariffId = p.get("tariffId").getAsLong();
                JsonArray route = p.getAsJsonArray("route");
                JsonObject first = route.get(0).getAsJsonObject().getAsJsonObject("point");
                o.from = first.get("text").getAsString();
                JsonArray c = first.getAsJsonObject("point").getAsJsonArray("coordinates");
                o.lon = c.get(0).getAsDouble();
                o.lat = c.get(1).getAsDouble();
                JsonObject last = route.get(route.size() - 1).getAsJsonObject().getAsJsonObject("point");
                o.to = route.size() > 1 ? last.get("text").getAsString() : null;
                o.time = iso(System.currentTimeMillis());
                o.driverId = d.id;
                o.status = 4;
                orders.add(o);
                return ok(null, () -> changed(o));
            }
            case "CTI.call.connectDispatcher":
                calls.add("dispatcher:" + p.get("contactId").getAsLong() + ":" + d.id);
                return ok(null);
            case "CTI.call.connectClient": {
                long orderId = p.get("orderId").getAsLong();
                calls.add("client:" + orderId + ":" + d.id);
                return ok(null, () -> push(d, "CTI.call.status", m("orderId", orderId, "status", 1)));
            }
            case "DriverPlans.getList":
                return ok(plans);
            case "DriverPlans.getActive":
                // a fleet without plans answers with the code that the app drops silently
                if (plans.isEmpty()) return err(-10010, "Планы не используются");
                return ok(m("plan", d.activation));
            case "DriverPlans.activate": {
                Map<String, Object> plan = null;
                for (Map<String, Object> x : plans) if (x.get("id").equals(p.get("driverPlanId").getAsString())) plan = x;
                if (plan == null) return err(-40403, "План не найден");
                String activationId = "act-" + ids.incrementAndGet();
                d.activation = m("activationId", activationId, "driverPlanId", plan.get("id"), "driverPlanName", plan.get("name"),
                        "driverPlanDescription", plan.get("description"), "driverPlanCost", plan.get("cost"),
                        "driverPlanTimeBoundary", plan.get("timeBoundary"), "driverPlanOrderCountBoundary", plan.get("orderCountBoundary"));
                Map<String, Object> act = d.activation;
                return ok(activationId, () -> push(d, "DriverPlans.activated", act));
            }
            case "DriverPlans.deactivate": {
                Map<String, Object> act = d.activation;
                if (act == null || !act.get("activationId").equals(p.get("activationId").getAsString()))
                    return err(-40403, "Активация не найдена");
                d.activation = null;
                return ok(null, () -> push(d, "DriverPlans.deactivated", act));
            }
            case "Account.getBalance":
                return ok(m("accountId", d.id, "balance", d.balance));
            case "Payment.getCredentials":
                return ok(m("values", d.qiwiPhones));
            case "Payment.QiwiWallet.toPerson": {
                float amount = p.get("amount").getAsFloat();
                if (amount > d.balance) return err(-40200, "Недостаточно средств");
                return ok(null, () -> pay(d, -amount, "Qiwi " + p.get("phone").getAsString()));
            }
            case "Payment.QiwiWallet.toOrg": {
                float amount = p.get("amount").getAsFloat();
                return ok(null, () -> pay(d, amount, "Qiwi " + p.get("phone").getAsString()));
            }
            case "Payment.transfer.new": {
                String callSign = p.get("callsign").getAsString();
                float amount = p.get("amount").getAsFloat();
                Driver to = null;
                for (Driver x : drivers) if (callSign.equals(x.callSign)) to = x;
                if (to == null || to == d) return err(-40403, "Получатель не найден");
                if (amount <= 0 || amount > d.balance) return err(-40200, "Недостаточно средств");
                String transferId = "tr-" + ids.incrementAndGet();
                transfers.put(transferId, new Object[]{d, to, amount});
                return ok(m("transferId", transferId, "amount", amount,
                        "recipient", m("callsign", Long.parseLong(to.callSign), "name", to.firstName + " " + to.lastName)));
            }
            case "Payment.transfer.confirm": {
                Object[] t = transfers.remove(p.get("transferId").getAsString());
                if (t == null || t[0] != d) return err(-40403, "Перевод не найден");
                float amount = (Float) t[2];
                if (amount > d.balance) return err(-40200, "Недостаточно средств");
                Driver to = (Driver) t[1];
                return ok(null, () -> {
                    pay(d, -amount, "Перевод " + to.callSign);
                    pay(to, amount, "Перевод от " + d.callSign);
                });
            }
            case "Report.payments": {
                String begin = p.get("begin").getAsString(), end = p.get("end").getAsString();
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> x : d.payments) {
                    String date = (String) x.get("date");
                    if (date.compareTo(begin) >= 0 && date.compareTo(end) <= 0) list.add(x);
                }
                return ok(list);
            }
            case "AutoOffer.setMaxRadius":
                d.autoOfferRadius = p.has("radius") ? p.get("radius").getAsInt() : null;
                return ok(null);
            case "Address.findAddress": {
                String q = p.get("query").getAsString().toLowerCase();
                double[] at = p.has("position") ? new double[]{p.getAsJsonObject("position").get("lat").getAsDouble(),
                        p.getAsJsonObject("position").get("lon").getAsDouble()} : null;
                List<Place> found = new ArrayList<>();
                for (Place pl : gazetteer) if (text(pl).toLowerCase().contains(q)) found.add(pl);
                if (at != null) found.sort((a, b) -> Double.compare(meters(at[0], at[1], a.lat, a.lon), meters(at[0], at[1], b.lat, b.lon)));
                return ok(addresses(found));
            }
            case "Address.findNearest": {
                double lat = p.get("lat").getAsDouble(), lon = p.get("lon").getAsDouble();
                List<Place> found = new ArrayList<>();
                for (Place pl : gazetteer) if (meters(lat, lon, pl.lat, pl.lon) <= 300) found.add(pl);
                found.sort((a, b) -> Double.compare(meters(lat, lon, a.lat, a.lon), meters(lat, lon, b.lat, b.lon)));
                return ok(addresses(found));
            }
            case "Address.getRoute": {
                JsonArray pts = p.getAsJsonArray("points");
                List<Object> parts = new ArrayList<>();
                for (int i = 1; i < pts.size(); i++) {
                    JsonObject a = pts.get(i - 1).getAsJsonObject(), b = pts.get(i).getAsJsonObject();
                    double la = a.get("lat").getAsDouble(), oa = a.get("lon").getAsDouble();
                    double lb = b.get("lat").getAsDouble(), ob = b.get("lon").getAsDouble();
                    parts.add(m("meters", Math.round(meters(la, oa, lb, ob)),
                            "points", Arrays.asList(Arrays.asList(oa, la), Arrays.asList(ob, lb))));
                }
                return ok(parts);
            }
            case "CarFleet.news": {
                int count = p.get("count").getAsInt();
                List<Map<String, Object>> list = new ArrayList<>(articles);
                Collections.reverse(list);
                return ok(list.subList(0, Math.min(count, list.size())));
            }
            case "Car.update": {
                Car car = car(d, p.get("carId").getAsLong());
                if (car == null) return err(-40403, "Автомобиль не найден");
                for (Map<String, Object> o : car.optionList) {
                    if (((Number) o.get("id")).longValue() == p.get("optionId").getAsLong()) {
                        if (!(Boolean) o.get("mutable")) return err(-40300, "Опцию нельзя изменить");
                        o.put("state", p.get("state").getAsBoolean());
                        return ok(null);
                    }
                }
                return err(-40403, "Опция не найдена");
            }
            default:
                return err(-32601, "Метод не найден: " + method);
        }
    }

    private Object[] auth(StandInServer.Peer peer, Session s, JsonObject p) {
        JsonObject mac = p.getAsJsonObject("mac");
        String identity = mac.get("identity").getAsString(), secret = null, salt = "";
        Driver d = null;
        for (Driver x : drivers) if (x.identity.equals(identity)) d = x;
        if (d != null) secret = d.secret;
        // a car's device works on behalf of the driver it names, signing with his PIN
        Car device = carDevice(identity);
        if (device != null && p.has("onBehalfWorkerId") && !p.get("onBehalfWorkerId").isJsonNull()) {
            d = driver(p.get("onBehalfWorkerId").getAsLong());
            if (d != null) {
                secret = device.secret;
                salt = d.pin;
            }
        }
        if (d == null) return err(-40101, "Неизвестный водитель");
        String expected = hmac(secret, salt + mac.get("datetime").getAsString() + mac.get("nonce").getAsString());
        if (!mac.has("signature") || !expected.equals(mac.get("signature").getAsString()))
            return err(-40100, "Неверная подпись");
        if (minClientVersion != null && compareVersions(p.get("version").getAsString(), minClientVersion) < 0)
            return err(-40603, "Версия приложения устарела");
        s.driver = d;
        d.peers.add(peer);
        Driver driver = d;
        Map<String, Object> result = m("organization", organization,
                "employee", m("id", d.id, "fullName", d.lastName + " " + d.firstName, "firstName", d.firstName,
                        "middleName", d.middleName, "lastName", d.lastName, "gender", d.gender),
                "shift", d.shiftCarId == null ? null : m("status", d.shiftStatus, "carId", d.shiftCarId, "callSign", d.callSign),
                "contacts", contacts,
                "departments", Collections.singletonList(m("id", 1, "callSign", d.callSign, "cars", d.cars)));
        return ok(result, () -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Object> c : configs.entrySet()) {
                Object v = c.getValue();
                list.add(m("name", c.getKey(), v instanceof Number ? "numberValue" : v instanceof Boolean ? "booleanValue"
                        : "stringValue", v));
            }
            peer.send(gson.toJson(m("method", "Session.configs", "params", list)));
        });
    }

    private Object[] assign(Order o, Driver d) {
        o.driverId = d.id;
        o.status = 2;
        o.statusAt = System.currentTimeMillis();
        return ok(null, () -> {
            changed(o);
            pushCounts();
        });
    }

    private Object[] setStatus(Driver d, long orderId, int from, int to) {
        Order o = own(d, orderId);
        if (o == null) return err(-40403, "Заказ не найден");
        if (o.status != from) return err(-40900, "Неверный статус заказа");
        o.status = to;
        o.statusAt = System.currentTimeMillis();
        return ok(null, () -> changed(o));
    }

    private void endOffer(Driver d, Order o, String offerId) {
        synchronized (this) {
            if (!offerId.equals(o.offerId)) return;
            o.offerId = null;
        }
        push(d, "Order.offer.expired", m("offerId", offerId));
    }

    private void pay(Driver d, float amount, String comment) {
        d.balance += amount;
        String date = iso(System.currentTimeMillis());
        d.payments.add(m("date", date, "amount", amount, "comment", comment));
        push(d, "Account.update", m("accountId", d.id, "balance", d.balance, "amount", Math.abs(amount),
                "seq", d.payments.size(), "date", date, "withdrawal", amount < 0));
    }

    private void leaveStands(Driver d) {
        for (Stand st : stands) {
            if (st.queue.remove(d.id)) pushQueue(st);
        }
        push(d, "TaxiStands.position", m("id", -1, "name", null, "position", 0, "queueSize", 0));
    }

    private void pushQueue(Stand st) {
        for (int i = 0; i < st.queue.size(); i++) {
            Driver x = driver(st.queue.get(i));
            if (x != null) push(x, "TaxiStands.position", m("id", st.id, "name", st.name, "position", i + 1, "queueSize", st.queue.size()));
        }
    }

    private void pushCounts() {
        int onShift = 0, onOrder = 0;
        for (Driver x : drivers) {
            if (x.shiftCarId == null) continue;
            onShift++;
            for (Order o : orders) if (Long.valueOf(x.id).equals(o.driverId) && o.status < 6) {
                onOrder++;
                break;
            }
        }
        for (Driver x : drivers) push(x, "Shift.countsChanged", m("department", 1, "onShift", onShift, "onOrder", onOrder));
    }

    // ---- order views ----

    private void changed(Order... touched) {
        Set<Long> ids = new HashSet<>();
        for (Order o : touched) ids.add(o.id);
        for (Driver d : drivers) for (StandInServer.Peer peer : d.peers) {
            Session s = (Session) peer.session;
            for (String name : s.views.keySet()) sendView(peer, s, name, ids);
        }
    }

    private void refreshViews() {
        changed();
    }

    private synchronized void sendView(StandInServer.Peer peer, Session s, String name, Set<Long> touched) {
        Set<Long> before = s.sent.get(name);
        List<Order> now = view(s.driver, s.views.get(name));
        Set<Long> nowIds = new HashSet<>();
        List<Object> added = new ArrayList<>(), updated = new ArrayList<>(), removed = new ArrayList<>();
        for (Order o : now) {
            nowIds.add(o.id);
            if (before == null || !before.contains(o.id)) added.add(orderJson(o));
            else if (touched.contains(o.id)) updated.add(orderJson(o));
        }
        if (before != null) for (Long id : before) if (!nowIds.contains(id)) removed.add(id);
        s.sent.put(name, nowIds);
        if (before != null && added.isEmpty() && updated.isEmpty() && removed.isEmpty()) return;
        peer.send(gson.toJson(m("method", before == null ? "Order.view.initialized" : "Order.view.updated",
                "params", m("name", name, "added", added, "updated", updated, "removed", removed))));
    }

    private List<Order> view(Driver d, JsonObject apply) {
        String name = apply.get("name").getAsString();
        JsonObject filter = apply.has("filter") ? apply.getAsJsonObject("filter") : new JsonObject();
        double[] at = d.track.isEmpty() ? null : d.track.get(d.track.size() - 1);
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            boolean in;
            if (name.equals("driver.assigned")) in = Long.valueOf(d.id).equals(o.driverId) && (o.status < 6 || o.status == 7);
            else if (name.equals("driver.preorders")) in = o.driverId == null && o.preorder;
            else {
                in = o.driverId == null && !o.preorder;
                if (in && filter.has("radius") && at != null)
                    in = meters(at[1], at[0], o.lat, o.lon) <= filter.get("radius").getAsInt();
                if (in && filter.has("minOrderCost"))
                    in = o.cost.compareTo(new BigDecimal(filter.get("minOrderCost").getAsInt())) >= 0;
            }
            if (in) list.add(o);
        }
        if (at != null && name.equals("driver.current"))
            list.sort((a, b) -> Double.compare(meters(at[1], at[0], a.lat, a.lon), meters(at[1], at[0], b.lat, b.lon)));
        if (apply.has("limit") && list.size() > apply.get("limit").getAsInt())
            list = list.subList(0, apply.get("limit").getAsInt());
        return list;
    }

    private Map<String, Object> orderJson(Order o) {
        List<Object> route = new ArrayList<>();
        route.add(m("formatted", o.from, "point", m("point", m("type", "Point", "coordinates", Arrays.asList(o.lon, o.lat)))));
        if (o.to != null) route.add(o.toLat == null ? m("formatted", o.to) : m("formatted", o.to,
                "point", m("point", m("type", "Point", "coordinates", Arrays.asList(o.toLon, o.toLat)))));
        Tariff t = tariffs.get(o.tariffId);
        // pickup due at the order's time; at the client, free waiting ends freeWaitMinutes after arrival
        String indicate = o.status == 3 ? iso(o.statusAt + o.freeWaitMinutes * 60_000L) : o.time;
        return m("id", o.id, "status", o.status, "preorder", o.preorder, "time", o.time, "indicateDt", indicate,
                "lastChangeStatusDt", iso(o.statusAt), "routeModificationAllowed", o.routeModificationAllowed,
                "driverBeingLateStartTime", o.lateStart, "route", m("route", route, "distance", 0),
                "departmentId", 1, "paymentType", "cash", "isDeclineAllowed", true,
                "clientCost", o.cost, "costType", o.costType,
                "parameters", m("cost", o.cost, "comment", o.comment, "payWithBonuses", o.payWithBonuses,
                        "check", m("total", o.cost, "complete", false, "details", new ArrayList<>()),
                        "tariff", t == null ? null : m("id", t.id, "name", "Тариф " + t.id, "shortName", "T" + t.id, "typeId", t.typeId)));
    }

    private Map<String, Object> tariffJson(Tariff t) {
        return m("id", t.id, "typeId", t.typeId, "calcTypeId", t.calcTypeId, "costDist", t.costDist, "costTime", t.costTime,
                "costIdle", t.costIdle, "minimalka", t.minimalka, "speedLimit", t.speedLimit, "conditions", t.zones);
    }

    // ---- REST ----

    @Override
    public synchronized Object answer(String method, String path, Map<String, String> q, String body) {
        if (path.startsWith("/tiles/") && path.endsWith(".png"))
            return tiles.computeIfAbsent(path.substring(7, path.length() - 4), Dispatcher::drawTile);
        switch (path) {
            case "/driver.apk":
                return apk;
            case "/stoplist.txt":
                return String.join("\n", stopList);
            case "/version":
                return gson.toJson(m("version", version));
            case "/connections": {
                List<Object> urls = new ArrayList<>();
                List<String> list = orgConnections.getOrDefault(Integer.parseInt(q.get("code")), Collections.emptyList());
                for (int i = 0; i < list.size(); i++) urls.add(m("url", list.get(i), "prio", list.size() - i));
                return gson.toJson(m("urls", urls));
            }
            case "/hr/countries":
                return gson.toJson(m("result", countries));
            case "/hr/fleets":
                return gson.toJson(m("result", fleets));
            case "/hr/regnum-masks":
                return gson.toJson(m("result", regNumMasks));
            case "/hr/list":
                return gson.toJson(m("result", regLists.getOrDefault(Integer.parseInt(q.get("kind")), Collections.emptyList())));
            case "/hr/register": {
                JsonObject reg = JsonParser.parseString(body).getAsJsonObject();
                return gson.toJson(m("result", m("id", newCodeSession(reg, null))));
            }
            case "/hr/login/code": {
                Driver d = null;
                for (Driver x : drivers) if (x.phone != null && x.phone.equals(q.get("phone"))) d = x;
                if (d == null) return gson.toJson(m("error", m("code", 404, "message", "Водитель не найден")));
                return gson.toJson(m("result", m("id", newCodeSession(null, d))));
            }
            case "/hr/register/confirm":
            case "/hr/login": {
                if (q.get("sessionId") == null) {
                    // a car's registration code (login screen) gives its device's credentials
                    for (Driver x : drivers)
                        for (Car c : x.cars)
                            if (c.regCode.equals(q.get("code")))
                                return gson.toJson(m("result", m("identity", c.identity, "secret", c.secret)));
                    return gson.toJson(m("error", m("code", 403, "message", "Неверный код")));
                }
                int sessionId = Integer.parseInt(q.get("sessionId"));
                Object[] cs = codeSessions.get(sessionId);
                if (cs == null || !sentCodes.get(sessionId).equals(q.get("code")))
                    return gson.toJson(m("error", m("code", 403, "message", "Неверный код")));
                codeSessions.remove(sessionId);
                Driver d = (Driver) cs[1];
                if (d == null) {
                    JsonObject reg = (JsonObject) cs[0];
                    d = addDriver(reg.has("phone") ? reg.get("phone").getAsString() : null, String.valueOf(100 + drivers.size()),
                            reg.has("firstName") ? reg.get("firstName").getAsString() : null,
                            reg.has("lastName") ? reg.get("lastName").getAsString() : null);
                }
                return gson.toJson(m("result", m("identity", d.identity, "secret", d.secret)));
            }
            case "/hr/register/resubmit": {
                int sessionId = Integer.parseInt(q.get("sessionId"));
                if (!codeSessions.containsKey(sessionId)) return gson.toJson(m("error", m("code", 404, "message", "Сессия не найдена")));
                sentCodes.put(sessionId, String.format("%04d", new java.util.Random().nextInt(10000)));
                if ("voice".equals(q.get("type"))) calls.add("voice:" + sessionId);
                return gson.toJson(m("result", m("id", sessionId)));
            }
            case "/hr/worker": {
                for (Driver x : drivers)
                    if (q.get("callsign").equals(x.callSign)) return gson.toJson(m("result", m("workerId", x.id)));
                return gson.toJson(m("error", m("code", 404, "title", "Позывной", "message", "Позывной не найден")));
            }
            case "/hr/login/call":
                calls.add("callback:" + q.get("phone"));
                return gson.toJson(m());
            case "/v2/GetCustomer":
            case "/v2/AddCustomer": {
                String terminal = q.get("TerminalKey"), customer = terminal + "/" + q.get("CustomerKey");
                if (terminal == null) return gson.toJson(m("Success", false, "ErrorCode", "204", "Message", "Неверный терминал"));
                if (path.equals("/v2/AddCustomer")) bankCustomers.add(customer);
                if (!bankCustomers.contains(customer))
                    return gson.toJson(m("Success", false, "ErrorCode", "7", "Message", "Покупатель не найден"));
                return gson.toJson(m("Success", true, "ErrorCode", "0", "TerminalKey", terminal, "CustomerKey", q.get("CustomerKey")));
            }
            case "/1.x/": {
                String[] ll = q.get("geocode").split(",");
                Place pl = nearest(Double.parseDouble(ll[1]), Double.parseDouble(ll[0]));
                List<Object> members = new ArrayList<>();
                if (pl != null) members.add(m("GeoObject", m("metaDataProperty", m("GeocoderMetaData", m("Address",
                        m("Components", Arrays.asList(m("kind", "locality", "name", pl.city), m("kind", "street", "name", pl.street),
                                m("kind", "house", "name", pl.house))))))));
                return gson.toJson(m("response", m("GeoObjectCollection", m("featureMember", members))));
            }
            case "/reverse": {
                Place pl = nearest(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon")));
                if (pl == null) return gson.toJson(m("error", "Unable to geocode"));
                return gson.toJson(m("address", m("road", pl.street, "house_number", pl.house), "display_name", text(pl)));
            }
            default:
                return null;
        }
    }

    /** A plain land-coloured 256 px tile. */
    private static byte[] drawTile(String zxy) {
        // The zxy argument is never read, so every zoom level and position gets the same flat
        // image. A real map tile server returns a different tile for each z/x/y.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 256; x++) for (int y = 0; y < 256; y++) image.setRGB(x, y, 0xF2EFE9);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private int newCodeSession(JsonObject reg, Driver d) {
        int sessionId = (int) ids.incrementAndGet();
        codeSessions.put(sessionId, new Object[]{reg, d});
        sentCodes.put(sessionId, String.format("%04d", new java.util.Random().nextInt(10000)));
        return sessionId;
    }

    // ---- helpers ----

    private void push(Driver d, String method, Object params) {
        String json = gson.toJson(params == null ? m("method", method) : m("method", method, "params", params));
        for (StandInServer.Peer peer : d.peers) peer.send(json);
    }

    private Driver driver(long id) {
        for (Driver d : drivers) if (d.id == id) return d;
        return null;
    }

    private Order order(long id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    private Order own(Driver d, long id) {
        Order o = order(id);
        return o != null && Long.valueOf(d.id).equals(o.driverId) ? o : null;
    }

    private Car carDevice(String identity) {
        for (Driver d : drivers) for (Car c : d.cars) if (identity.equals(c.identity)) return c;
        return null;
    }

    private static Car car(Driver d, long id) {
        for (Car c : d.cars) if (c.id == id) return c;
        return null;
    }

    private Stand stand(long id) {
        for (Stand st : stands) if (st.id == id) return st;
        return null;
    }

    private Place nearest(double lat, double lon) {
        Place best = null;
        for (Place p : gazetteer) if (best == null || meters(lat, lon, p.lat, p.lon) < meters(lat, lon, best.lat, best.lon)) best = p;
        return best;
    }

    private static String text(Place p) {
        return p.name != null ? p.name : p.house != null ? p.street + ", " + p.house : p.street;
    }

    private static List<Object> addresses(List<Place> places) {
        List<Object> list = new ArrayList<>();
        for (Place p : places) list.add(m("name", p.name, "street", p.street, "house", p.house, "cityName", p.city,
                "point", m("point", m("type", "Point", "coordinates", Arrays.asList(p.lon, p.lat)))));
        return list;
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String hmac(String secretB64, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(secretB64), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static String iso(long millis) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.ofHours(3))
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private static Object[] ok(Object result) {
        return new Object[]{null, result};
    }

    private static Object[] ok(Object result, Runnable after) {
        return new Object[]{null, result, after};
    }

    private static Object[] err(int code, String message) {
        return new Object[]{m("code", code, "message", message)};
    }

    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
