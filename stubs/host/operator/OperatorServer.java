/*
 * Stand-in for the operator's SOAP web service (the real one cannot be had here): a small HTTP server
 * on this machine that answers every function of the app's contract (../shared/PROJECT.md) from
 * state that it keeps, seeded from operator.json. Fawry is a billing service: every payment code
 * stays unpaid until a test's own call to markPaid(code). Reauth commands the subscriber's decoder:
 * here it only records the request.
 */
package operator;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class OperatorServer {
    static final String CARD_NOT_FOUND = "-1", WRONG_CODE = "-2", NOT_PAID = "-3", NO_ACTIONS = "-4", INVALID = "-5";

    private static OperatorServer shared;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<Map<String, String>>> requests = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private Data data;
    private int seq;

    private OperatorServer(int port) throws Exception {
        reset();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The stand-in on the port of the app's URL setting, started once for all tests and runs. */
    public static synchronized OperatorServer shared() throws Exception {
        if (shared == null) {
            String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
            Matcher url = Pattern.compile("name=\"webservice_url\"[^>]*>([^<]+)<").matcher(strings);
            url.find();
            shared = new OperatorServer(new URL(url.group(1)).getPort());
        }
        return shared;
    }

    /** Stops the shared stand-in: the app's calls fail until shared() starts it again. */
    public static synchronized void stopShared() {
        if (shared != null) {
            shared.server.stop(0);
            shared = null;
        }
    }

    /** Back to the seed data, nothing requested. */
    public synchronized void reset() {
        data = new Gson().fromJson(new InputStreamReader(
                OperatorServer.class.getResourceAsStream("/operator.json"), StandardCharsets.UTF_8), Data.class);
        requests.clear();
        smsCodes.clear();
        seq = 0;
    }

    /** The SMS code last sent to a card (the stand-in's SMS gateway). */
    public synchronized String sms(String sc) {
        return smsCodes.get(sc);
    }

    /** The parameters of each call of a function, in order. */
    public synchronized List<Map<String, String>> requests(String function) {
        return new ArrayList<>(requests.getOrDefault(function, new ArrayList<>()));
    }

    /** A test's own call: Fawry reports this payment code paid. */
    public synchronized void markPaid(String code) {
        for (Subscriber s : data.subscribers) {
            for (PayCode p : s.payCodes) {
                if (p.code.equals(code) && p.fawry == 0) {
                    p.fawry = 1;
                }
            }
        }
    }

    private void handle(HttpExchange exchange) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element call = firstElement(factory.newDocumentBuilder()
                    .parse(exchange.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0));
            String function = call.getLocalName();
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
            }
            String result;
            synchronized (this) {
                requests.computeIfAbsent(function, k -> new ArrayList<>()).add(params);
                result = answer(function, params);
            }
            String ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
            reply(exchange, 200, "<" + function + "Response xmlns=\"" + ns + "\"><" + function + "Result>"
                    + escape(result) + "</" + function + "Result></" + function + "Response>");
        } catch (Exception e) {
            try {
                reply(exchange, 500, "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                        + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>");
            } catch (Exception ignored) {
            }
        }
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws Exception {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String answer(String function, Map<String, String> p) {
        switch (function) {
            case "GetAppVersion":
                return data.version;
            case "GetSetting":
                return String.valueOf(data.adSetting);
            case "GetOffer":
                return String.valueOf(data.offer);
            case "GetOfferNames":
                return offerNames();
            case "SaveAnalytics":
            case "DeleteMobileToken":
                return "1";
            case "GetProductsContents":
                return productsContents(p.get("provider"));
            case "ShowEvents":
                return events(p.get("provider"));
            case "SavePPV":
                return savePPV(JsonParser.parseString(p.get("addppv")).getAsJsonObject());
            case "SaveCartPayment":
                return saveCart(JsonParser.parseString(p.get("cart")).getAsJsonArray());
        }
        String sc = p.containsKey("SC") ? p.get("SC") : p.get("smartcard");
        Subscriber s = subscriber(sc);
        if (s == null) {
            switch (function) {
                case "CheckNationalID":
                case "addNationalID":
                    return "false";
                case "GetPPVdetails":
                    return "{\"result\":false,\"message_ara\":\"الكارت غير مسجل\",\"message_eng\":\"Unknown smartcard\"}";
                default:
                    return CARD_NOT_FOUND;
            }
        }
        switch (function) {
            case "SendCode":
                String code = String.format("%05d", random.nextInt(100000));
                smsCodes.put(sc, code);
                System.out.println("[operator] SMS to " + sc + ": " + code);
                return "1";
            case "CreateLogin":
                return p.get("AuthCode").equals(smsCodes.get(sc)) ? "1" : WRONG_CODE;
            case "CheckNationalID":
                return String.valueOf(!s.nationalId.isEmpty());
            case "addNationalID":
                if (!p.get("nationalid").matches("\\d{14}")) return "false";
                s.nationalId = p.get("nationalid");
                return "true";
            case "Reauth":
                return "1";
            case "GetSubDetails":
                JsonObject details = new JsonObject();
                details.add("UserData", array(new Gson().toJsonTree(s.details)));
                return details.toString();
            case "GetSubProducts":
                return subscriberProducts(s);
            case "UpdateSubsMobile":
                String mobile = p.get("FAX2").trim(), email = p.get("SubsEmail").trim();
                if (!(mobile.isEmpty() || mobile.matches("0\\d{10}")) || !(email.isEmpty() || email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")))
                    return INVALID;
                s.details.put("ADDRFAX2", mobile);
                s.details.put("EMAIL", email);
                return "1";
            case "GetAllowedActions":
                return allowedActions(s, Integer.parseInt(p.get("ProdID")));
            case "GetPrices":
                return String.valueOf(renewalPrice(s));
            case "saveCode":
                addPayCode(s, Integer.parseInt(p.get("Amount")), p.get("Genrated_Code"));
                return "1";
            case "VerifyPaymentCode":
                for (PayCode c : s.payCodes) {
                    if (c.code.equals(p.get("Payment_Code").trim()) && c.amount == Integer.parseInt(p.get("Amount")) && c.fawry == 1) {
                        c.cne = 1;
                        return "1";
                    }
                }
                return NOT_PAID;
            case "GetReferenceStatus":
                return referenceStatus(s);
            case "SubBalance":
                return String.valueOf(s.balance);
            case "GetPPVdetails":
                return boxOffice(s);
        }
        throw new IllegalArgumentException("unknown function " + function);
    }

    private Subscriber subscriber(String sc) {
        for (Subscriber s : data.subscribers) {
            if (s.sc.equals(sc)) return s;
        }
        return null;
    }

    private Package catalogue(int prodnr) {
        for (List<Package> packages : data.catalogue.values()) {
            for (Package p : packages) {
                if (p.prodnr == prodnr) return p;
            }
        }
        return null;
    }

    private String provider(int prodnr) {
        for (Map.Entry<String, List<Package>> e : data.catalogue.entrySet()) {
            for (Package p : e.getValue()) {
                if (p.prodnr == prodnr) return e.getKey();
            }
        }
        return null;
    }

    /** Today in days from 1 January 0001, counted as the app's Operations.tur_today_to_number counts them. */
    static long today() {
        Calendar start = new GregorianCalendar();
        start.set(1, Calendar.JANUARY, 1);
        return (System.currentTimeMillis() - start.getTimeInMillis()) / (24 * 60 * 60 * 1000) - 1;
    }

    private String offerNames() {
        JsonArray offers = new JsonArray();
        for (OfferName o : data.offerNames) {
            JsonObject offer = new JsonObject();
            offer.addProperty("ID", o.id);
            offer.addProperty("NAME", o.name);
            offers.add(offer);
        }
        JsonObject root = new JsonObject();
        root.add("OfferNames", offers);
        return root.toString();
    }

    private String productsContents(String provider) {
        JsonObject root = new JsonObject();
        for (Package p : data.catalogue.getOrDefault(provider, new ArrayList<>())) {
            JsonObject pack = new JsonObject();
            pack.addProperty("description", p.name);
            pack.addProperty("prodprice", p.year);
            pack.addProperty("prodprice6", p.bi);
            pack.addProperty("prodprice3", p.q);
            pack.addProperty("hardware", p.hardware);
            JsonArray elements = new JsonArray();
            for (Channel c : p.channels) {
                JsonObject element = new JsonObject();
                element.addProperty("CONTENTNAME", c.name);
                element.addProperty("FREQUENCY", c.frequency);
                element.addProperty("PRODCAT", c.category);
                elements.add(element);
            }
            pack.add("elements", elements);
            root.add(String.valueOf(p.prodnr), pack);
        }
        return root.toString();
    }

    private String events(String provider) {
        JsonArray events = new JsonArray();
        for (Event e : data.events.getOrDefault(provider, new ArrayList<>())) {
            JsonObject event = new JsonObject();
            event.addProperty("EVENTNAME", e.name);
            event.addProperty("EVENTTYPE", e.type);
            event.addProperty("CHANNEL", e.channel);
            event.addProperty("EVENTDATE", today() + e.dayOffset);
            event.addProperty("EVENTTIME", e.time);
            events.add(event);
        }
        JsonObject root = new JsonObject();
        root.add("Events", events);
        return root.toString();
    }

    private String subscriberProducts(Subscriber s) {
        JsonArray products = new JsonArray();
        for (Product p : s.products) {
            JsonObject product = new JsonObject();
            product.addProperty("PSNR", p.psnr);
            product.addProperty("LINKED_PROD", catalogue(p.prodnr).name);
            product.addProperty("PSSTATUS", p.status);
            product.addProperty("TYPE", p.type);
            product.addProperty("CED", today() + p.cedFromToday);
            product.addProperty("PRODNR", p.prodnr);
            product.addProperty("HASACTION", actions(s, p).size() > 0 ? 1 : 0);
            products.add(product);
        }
        JsonObject root = new JsonObject();
        root.add("UserProd", products);
        return root.toString();
    }

    private String allowedActions(Subscriber s, int prodnr) {
        for (Product p : s.products) {
            if (p.prodnr == prodnr) {
                JsonArray actions = actions(s, p);
                if (actions.size() == 0) return NO_ACTIONS;
                JsonObject root = new JsonObject();
                root.add("Actions", actions);
                return root.toString();
            }
        }
        return NO_ACTIONS;
    }

    /**
     * What the subscriber may do with a product: a package renews for 3, 6 or 12 months at the
     * catalogue's prices; an active one upgrades to a dearer package of its provider for the price
     * difference of its remaining days, a disconnected one changes to it for a year's difference;
     * a hardware product pays its remaining installments; the offer, while it runs, is cheaper with
     * an active package.
     */
    private JsonArray actions(Subscriber s, Product product) {
        JsonArray actions = new JsonArray();
        Package current = catalogue(product.prodnr);
        boolean active = product.status.equalsIgnoreCase("active");
        if (current.hardware == 1) {
            if (product.installments != null && !product.installments.isEmpty()) {
                JsonObject action = action("I", "سداد الأقساط", "installment");
                JsonArray installments = new JsonArray();
                for (Installment i : product.installments) {
                    JsonObject installment = new JsonObject();
                    installment.addProperty("NUMBER", i.number);
                    installment.addProperty("PRICE", i.price);
                    installments.add(installment);
                }
                action.add("INSTALLMENTS", installments);
                actions.add(action);
            }
            return actions;
        }
        List<Package> dearer = new ArrayList<>();
        for (Package p : data.catalogue.get(provider(product.prodnr))) {
            if (p.hardware == 0 && p.year > current.year) dearer.add(p);
        }
        JsonObject renew = action("R", "تجديد الاشتراك", "renew");
        JsonArray renewals = new JsonArray();
        renewals.add(renewal(current));
        for (Package p : dearer) renewals.add(renewal(p));
        renew.add("RENEWAL", renewals);
        actions.add(renew);
        if (!dearer.isEmpty()) {
            JsonObject upgrade = action(active ? "U" : "C", active ? "ترقية الباقة" : "تغيير الباقة", "upgrade");
            JsonArray upgrades = new JsonArray();
            long days = active ? Math.max(0, product.cedFromToday) : 365;
            for (Package p : dearer) {
                double dailyRate = (p.year - current.year) / 365.0;
                JsonObject u = new JsonObject();
                u.addProperty("PRODNR", p.prodnr);
                u.addProperty("NAME", p.name);
                u.addProperty("PRICE", (int) Math.ceil(days * dailyRate));
                u.addProperty("DAILYRATE", dailyRate);
                upgrades.add(u);
            }
            upgrade.add("UPGRADE", upgrades);
            actions.add(upgrade);
        }
        if (data.offer == 1 && !data.offerNames.isEmpty()) {
            JsonObject offer = action("Z", data.offerNames.get(0).name, "offer");
            JsonObject product1 = new JsonObject();
            product1.addProperty("PRODNR", data.offerNames.get(0).id);
            product1.add("PRICES", active ? array(data.offerPrice - data.offerDiscount)
                    : array(data.offerPrice - data.offerDiscount, data.offerPrice));
            offer.add("OFFER", product1);
            actions.add(offer);
        }
        return actions;
    }

    private static JsonObject action(String code, String name, String image) {
        JsonObject action = new JsonObject();
        action.addProperty("CODE", code);
        action.addProperty("NAME", name);
        action.addProperty("IMAGE", image);
        return action;
    }

    private static JsonObject renewal(Package p) {
        JsonObject renewal = new JsonObject();
        renewal.addProperty("PRODNR", p.prodnr);
        renewal.add("PERIODS", array(3, 6, 12));
        renewal.add("PRICES", array(p.q, p.bi, p.year));
        return renewal;
    }

    private static JsonArray array(Object... values) {
        JsonArray array = new JsonArray();
        for (Object v : values) {
            if (v instanceof JsonElement) array.add((JsonElement) v);
            else array.add((Number) v);
        }
        return array;
    }

    /** A year of every package the subscriber has. */
    private int renewalPrice(Subscriber s) {
        int price = 0;
        for (Product p : s.products) {
            Package pack = catalogue(p.prodnr);
            if (pack.hardware == 0) price += pack.year;
        }
        return price;
    }

    private PayCode addPayCode(Subscriber s, int amount, String code) {
        PayCode c = new PayCode();
        c.code = code;
        c.amount = amount;
        c.seq = ++seq;
        c.date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        c.time = new SimpleDateFormat("HH:mm").format(new Date());
        s.payCodes.add(c);
        return c;
    }

    /** The cart of Operations.createJSONcart: one payment reference code for its total. */
    private String saveCart(JsonArray cart) {
        if (cart.size() == 0) return INVALID;
        Subscriber s = subscriber(cart.get(0).getAsJsonObject().get("sc").getAsString());
        if (s == null) return CARD_NOT_FOUND;
        int total = 0;
        for (JsonElement item : cart) {
            JsonObject i = item.getAsJsonObject();
            if (!i.get("sc").getAsString().equals(s.sc) || i.get("amount").getAsInt() <= 0) return INVALID;
            total += i.get("amount").getAsInt();
        }
        String code = String.valueOf(1000000000L + (long) (random.nextDouble() * 8999999999L));
        PayCode c = addPayCode(s, total, code);
        for (JsonElement item : cart) {
            // an item paid online (the offer) makes the code an online payment, pending at the bank
            JsonObject i = item.getAsJsonObject();
            if (i.get("isonlinepayment").getAsInt() != 0) {
                c.online = i.get("isonlinepayment").getAsInt();
                c.cc = i.get("ccnr").getAsString();
            }
        }
        return code;
    }

    private String referenceStatus(Subscriber s) {
        JsonArray codes = new JsonArray();
        for (PayCode c : s.payCodes) {
            JsonObject code = new JsonObject();
            code.addProperty("DECNR", s.sc);
            code.addProperty("AMOUNT", c.amount);
            code.addProperty("GENRATED_CODE", c.code);
            code.addProperty("TRANSDATE", c.date);
            code.addProperty("TRANSTIME", c.time);
            code.addProperty("EXPIRED", 0);
            code.addProperty("FAWRYPROCESS", c.fawry);
            code.addProperty("CNEPROCESS", c.cne);
            code.addProperty("SEQ_ID", c.seq);
            code.addProperty("CC", c.cc);
            code.addProperty("ONLINEPAYDESC", c.online == 0 ? c.code : "0");
            code.addProperty("ISONLINEPAYMENT", c.online);
            code.addProperty("AUTHORIZEID", "");
            codes.add(code);
        }
        JsonObject root = new JsonObject();
        root.add("PayCodes", codes);
        return root.toString();
    }

    private String boxOffice(Subscriber s) {
        JsonObject d = new JsonObject();
        d.addProperty("balance", s.ppv.balance);
        d.addProperty("availabe", s.ppv.balance - s.ppv.ordered);
        d.addProperty("ordered", s.ppv.ordered);
        d.addProperty("ppvbalance", s.ppv.ppvbalance);
        d.add("assets", new Gson().toJsonTree(data.movies));
        JsonObject root = new JsonObject();
        root.addProperty("result", true);
        root.addProperty("message_ara", "أفلام هذا الأسبوع");
        root.addProperty("message_eng", "This week's movies");
        root.add("data", d);
        return root.toString();
    }

    /** An order of PPVOrder: a free movie takes tokens, a paid one its price from the PPV balance. */
    private String savePPV(JsonObject order) {
        Subscriber s = subscriber(order.get("smartcard").getAsString());
        boolean ok = false;
        if (s != null) {
            if (order.get("isfreemovie").getAsBoolean()) {
                int token = order.get("token").getAsInt();
                if (s.ppv.balance - s.ppv.ordered >= token) {
                    s.ppv.ordered += token;
                    ok = true;
                }
            } else {
                int price = order.get("price").getAsInt();
                if (s.ppv.ppvbalance >= price) {
                    s.ppv.ppvbalance -= price;
                    ok = true;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", ok);
        answer.addProperty("message_ara", ok ? "تم طلب الفيلم" : "لا يوجد رصيد كاف");
        answer.addProperty("message_eng", ok ? "The movie was ordered" : "Not enough balance");
        return answer.toString();
    }

    static class Data {
        String version;
        int adSetting, offer, offerPrice, offerDiscount;
        List<OfferName> offerNames;
        Map<String, List<Package>> catalogue;
        List<Subscriber> subscribers;
        Map<String, List<Event>> events;
        List<Movie> movies;
    }

    static class OfferName {
        int id;
        String name;
    }

    static class Package {
        int prodnr, year, bi, q, hardware;
        String name;
        List<Channel> channels;
    }

    static class Channel {
        String name, frequency, category;
    }

    static class Subscriber {
        String sc, nationalId;
        double balance;
        Map<String, String> details;
        List<Product> products;
        Ppv ppv;
        List<PayCode> payCodes = new ArrayList<>();
    }

    static class Product {
        long psnr;
        int prodnr, cedFromToday;
        String status, type;
        List<Installment> installments;
    }

    static class Installment {
        String number;
        int price;
    }

    static class Ppv {
        int balance, ordered, ppvbalance;
    }

    static class PayCode {
        String code, date, time, cc = "";
        int amount, seq, fawry, cne, online;
    }

    static class Event {
        String name, type, channel;
        int dayOffset, time;
    }

    static class Movie {
        int id, price, token, boxoffice;
        String name, about, code, duration, category, genres;
        boolean isplaying;
    }
}
