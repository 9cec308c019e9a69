/*
 * Serves a JSON-over-HTTP backend on the loopback address, keeping users, login tokens, leaves and
 * check-in records in memory, seeded at construction from the static tables with dates counted
 * from today and the start of today's Jalali month. handle reads the path and the URL-encoded form
 * body: paths under pic/ get a generated 64-pixel PNG, and other paths go to answer while holding
 * the server's lock, so requests reach the shared lists one at a time. Apart from version and
 * login, a listed path needs a token issued by login; an unknown token gets errorCode 400 in an
 * HTTP 200 reply, and an unlisted path gets HTTP 404. Replies are maps built by ok or refuse
 * (result, errorCode, message, data) and written out by writeJson. Dates cross the wire as Jalali
 * year/month/day strings, converted by toJalali, toGregorian and parseJalali.
 */
package server;

// A small stand-in for the app's backend, which can't be had: plain JDK, state in memory, seeded
// from the plain data below, every answer computed from that state and the request
// (the backend contract in API.md). Run: java stubs/server/StubServer.java [port [versionCodeNow [versionCodeForce]]]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    // ---- seed data: mobile, password, name, auth, jobs, shift ids, office ids ----
    private static final String[][] SHIFTS = {
            {"1", "شیفت صبح", "08:00", "16:00"},
            {"2", "شیفت عصر", "14:00", "22:00"}};
    private static final Object[][] OFFICES = {
            {1, "دفتر مرکزی", 35.7000, 51.4000},
            {2, "شعبه شمال", 35.8000, 51.4500}};
    private static final Object[][] USERS = {
            {"09120000001", "12345678", "علی رضایی", "4", "کارشناس فروش", new int[]{1}, new int[]{1}},
            {"09120000002", "12345678", "مریم احمدی", "1", "مدیر پروژه", new int[]{1, 2}, new int[]{1, 2}},
            {"09120000003", "12345678", "رضا کریمی", "2", "برنامه نویس", new int[]{1}, new int[]{1}}};
    private static final String[][] REASONS = {{"1", "استحقاقی"}, {"2", "استعلاجی"}, {"3", "اضطراری"}};
    private static final String[][] STATUS_NAMES = {
            {"0", "لغو شده"}, {"1", "در انتظار تایید"}, {"2", "رد شده"}, {"3", "تایید شده"}, {"4", "در حال بررسی"}};
    // title, content, sender, days before today
    private static final String[][] MESSAGES = {
            {"جلسه ماهانه", "جلسه ماهانه شنبه ساعت ۱۰ برگزار می شود.", "مدیر منابع انسانی", "3"},
            {"یادآوری تردد", "لطفا ورود و خروج خود را به موقع ثبت کنید.", "مدیر واحد", "1"}};
    // reasons, description, passed, start (days from today), end (days from today)
    private static final String[][] MISSIONS = {
            {"بازدید از شعبه", "بازدید دوره ای از شعبه شمال", "1", "-7", "-6"},
            {"جلسه با مشتری", "ارائه طرح جدید به مشتری", "0", "2", "3"}};
    private static final double NEAR_METERS = 300;
    private static final List<String> PATHS = Arrays.asList("info", "presence", "profile", "logout", "change_pass",
            "leaves", "leave", "cancel_leave", "add_leave", "edit_leave", "reasons", "messages", "missions",
            "report", "monthly_report", "report_detail");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter SHIFT_END = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm:ss");

    private static class Shift {
        int id;
        String name;
        LocalTime start, end;
    }

    private static class Office {
        int id;
        String address;
        double lat, lng;
    }

    private static class Message {
        String title, content, sender;
        LocalDate date;
        boolean read;
    }

    private static class User {
        int number;
        String mobile, password, name, auth, job;
        List<Shift> shifts = new ArrayList<>();
        List<Office> offices = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
    }

    private static class Leave {
        int id;
        User user;
        String reasonId, status, description, notes = "";
        LocalDate start, end;
    }

    private static class Record {
        User user;
        Shift shift;
        LocalDate date;
        LocalTime in, out;
    }

    private final HttpServer http;
    private final String versionCodeNow, versionCodeForce;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Leave> leaves = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private StubServer(HttpServer http, String versionCodeNow, String versionCodeForce) {
        this.http = http;
        this.versionCodeNow = versionCodeNow;
        this.versionCodeForce = versionCodeForce;
        seed();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String now = args.length > 1 ? args[1] : envOr("VERSION_CODE_NOW", "6");
        String force = args.length > 2 ? args[2] : envOr("VERSION_CODE_FORCE", "6");
        start(port, now, force);
        System.out.println("StubServer on http://127.0.0.1:" + port + "/ (version codes " + now + ", " + force + ")");
    }

    public static StubServer start(int port, String versionCodeNow, String versionCodeForce) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, versionCodeNow, versionCodeForce);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private static String envOr(String name, String fallback) {
        String value = System.getenv(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    private void seed() {
        LocalDate today = LocalDate.now();
        int[] jalaliToday = toJalali(today);
        LocalDate monthStart = toGregorian(jalaliToday[0], jalaliToday[1], 1);
        for (Object[] row : USERS) {
            User user = new User();
            user.number = users.size() + 1;
            user.mobile = (String) row[0];
            user.password = (String) row[1];
            user.name = (String) row[2];
            user.auth = (String) row[3];
            user.job = (String) row[4];
            for (int id : (int[]) row[5]) {
                String[] data = SHIFTS[id - 1];
                Shift shift = new Shift();
                shift.id = id;
                shift.name = data[1];
                shift.start = LocalTime.parse(data[2]);
                shift.end = LocalTime.parse(data[3]);
                user.shifts.add(shift);
            }
            for (int id : (int[]) row[6]) {
                Office office = new Office();
                office.id = id;
                office.address = (String) OFFICES[id - 1][1];
                office.lat = (Double) OFFICES[id - 1][2];
                office.lng = (Double) OFFICES[id - 1][3];
                user.offices.add(office);
            }
            for (String[] data : MESSAGES) {
                Message message = new Message();
                message.title = data[0];
                message.content = data[1];
                message.sender = data[2];
                message.date = today.minusDays(Integer.parseInt(data[3]));
                user.messages.add(message);
            }
            users.add(user);
            // one-day leaves: approved on the 1st of this Jalali month, pending on the 2nd (today if that is later)
            addLeave(user, "1", monthStart, monthStart, "3", "مرخصی سالانه", "تایید شد");
            LocalDate second = monthStart.plusDays(1).isAfter(today) ? today : monthStart.plusDays(1);
            addLeave(user, "2", second, second, "1", "ویزیت پزشک", "");
        }
    }

    private void addLeave(User user, String reasonId, LocalDate start, LocalDate end, String status,
                          String description, String notes) {
        Leave leave = new Leave();
        leave.id = leaves.size() + 1;
        leave.user = user;
        leave.reasonId = reasonId;
        leave.start = start;
        leave.end = end;
        leave.status = status;
        leave.description = description;
        leave.notes = notes;
        leaves.add(leave);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("pic/")) {
                send(exchange, 200, "image/png", picture(path));
                return;
            }
            Map<String, Object> answer;
            synchronized (this) {
                answer = answer(path, readForm(exchange.getRequestBody()));
            }
            int status = answer == null ? 404 : 200;
            if (answer == null) answer = refuse(404, "مسیر ناشناخته است");
            send(exchange, status, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            form.put(decode(key), decode(value));
        }
        return form;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private byte[] picture(String path) throws IOException {
        Matcher matcher = Pattern.compile("pic/(\\d+)\\.png").matcher(path);
        int number = matcher.matches() ? Integer.parseInt(matcher.group(1)) : 0;
        int size = 64;
        int color = Color.HSBtoRGB((number * 0.27f) % 1f, 0.5f, 0.85f);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int dx = x - size / 2, dy = y - size / 2;
                boolean head = dx * dx + (dy + 10) * (dy + 10) < 144;
                boolean body = dy > 8 && dx * dx + (dy - 30) * (dy - 30) < 484;
                image.setRGB(x, y, head || body ? 0xFFFFFF : color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---- routing and answers ----

    private Map<String, Object> answer(String path, Map<String, String> form) {
        if (path.equals("version")) return version();
        if (path.equals("login")) return login(form);
        if (!PATHS.contains(path)) return null;
        User user = tokens.get(form.get("token"));
        if (user == null) return refuse(400, "توکن نامعتبر است، دوباره وارد شوید");
        switch (path) {
            case "info": return info(user);
            case "presence": return presence(user, form);
            case "profile": return ok("", obj("user", obj("name", user.name, "pic", pic(user),
                    "jobs", list(obj("title", user.job)))));
            case "logout":
                tokens.remove(form.get("token"));
                return ok("با موفقیت خارج شدید", null);
            case "change_pass": return changePassword(user, form);
            case "leaves": return leaveList(user);
            case "leave": return leaveShow(user, form);
            case "cancel_leave": return cancelLeave(user, form);
            case "add_leave": return saveLeave(user, null, form);
            case "edit_leave": return saveLeave(user, form.get("id"), form);
            case "reasons": return reasons();
            case "messages": return messages(user);
            case "missions": return missions();
            case "report": return report(user, form);
            case "monthly_report": return monthlyReport(user, form);
            default: return reportDetail(user, form);
        }
    }

    private Map<String, Object> version() {
        return ok("", obj("version_name_now", "1.0." + versionCodeNow, "version_code_now", versionCodeNow,
                "version_name_force", "1.0." + versionCodeForce, "version_code_force", versionCodeForce,
                "app_url", baseUrl() + "app.apk"));
    }

    private Map<String, Object> login(Map<String, String> form) {
        for (User user : users) {
            if (user.mobile.equals(form.get("mobile_number")) && user.password.equals(form.get("password"))) {
                String token = String.format("%032x", new BigInteger(128, random));
                tokens.put(token, user);
                return ok("خوش آمدید", obj("access_token", token));
            }
        }
        return refuse(401, "شماره موبایل یا رمز عبور اشتباه است");
    }

    private Map<String, Object> info(User user) {
        int unread = 0;
        for (Message message : user.messages) {
            if (!message.read) unread++;
        }
        return ok("", obj("user", obj("name", user.name, "pic", pic(user), "auth", user.auth),
                "shifts", shiftList(user), "today", jalali(LocalDate.now()),
                "presence", presenceJson(lastRecord(user, LocalDate.now())), "unread_messages", unread));
    }

    private String pic(User user) {
        return baseUrl() + "pic/" + user.number + ".png";
    }

    private List<Object> shiftList(User user) {
        List<Object> shifts = new ArrayList<>();
        for (Shift shift : user.shifts) {
            shifts.add(obj("id", shift.id, "name", shift.name));
        }
        return shifts;
    }

    private Map<String, Object> presence(User user, Map<String, String> form) {
        Record open = lastRecord(user, LocalDate.now());
        if (open != null && open.out == null) {
            open.out = now();
            return ok("خروج شما ثبت شد", obj("presence", presenceJson(open)));
        }
        Shift shift = user.shifts.size() == 1 ? user.shifts.get(0) : null;
        for (Shift candidate : user.shifts) {
            if (String.valueOf(candidate.id).equals(form.get("shift_id"))) shift = candidate;
        }
        if (shift == null) {
            return refuse(408, "شیفت خود را انتخاب کنید", obj("shifts", shiftList(user)));
        }
        if (!nearOffice(user, form.get("lat"), form.get("lng")) && !knownOffice(user, form.get("loc_id"))) {
            List<Object> locations = new ArrayList<>();
            for (Office office : user.offices) {
                locations.add(obj("id", office.id, "address", office.address));
            }
            return refuse(407, "از محل کار دور هستید، محل خود را انتخاب کنید", obj("locations", locations));
        }
        Record record = new Record();
        record.user = user;
        record.shift = shift;
        record.date = LocalDate.now();
        record.in = now();
        records.add(record);
        return ok("ورود شما ثبت شد", obj("presence", presenceJson(record)));
    }

    private static LocalTime now() {
        return LocalTime.now().withNano(0);
    }

    private boolean knownOffice(User user, String id) {
        for (Office office : user.offices) {
            if (String.valueOf(office.id).equals(id)) return true;
        }
        return false;
    }

    private boolean nearOffice(User user, String lat, String lng) {
        double latitude, longitude;
        try {
            latitude = Double.parseDouble(lat);
            longitude = Double.parseDouble(lng);
        } catch (NullPointerException | NumberFormatException e) {
            return false;
        }
        for (Office office : user.offices) {
            if (haversineMeters(latitude, longitude, office.lat, office.lng) <= NEAR_METERS) return true;
        }
        return false;
    }

    private static double haversineMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private Record lastRecord(User user, LocalDate date) {
        Record last = null;
        for (Record record : records) {
            if (record.user == user && record.date.equals(date)) last = record;
        }
        return last;
    }

    private static Map<String, Object> presenceJson(Record record) {
        if (record == null) {
            return obj("loginTime", "--:--", "logoutTime", "--:--", "shiftLogoutTime", "", "type", 0);
        }
        return obj("loginTime", record.in.format(TIME),
                "logoutTime", record.out == null ? "--:--" : record.out.format(TIME),
                "shiftLogoutTime", LocalDateTime.of(record.date, record.shift.end).format(SHIFT_END),
                "type", record.out == null ? 1 : 0);
    }

    private Map<String, Object> changePassword(User user, Map<String, String> form) {
        if (!user.password.equals(form.get("old_password"))) return refuse(401, "رمز عبور فعلی اشتباه است");
        String password = form.get("password");
        if (password == null || password.isEmpty()) return refuse(401, "رمز عبور جدید را وارد کنید");
        user.password = password;
        return ok("رمز عبور تغییر کرد", null);
    }

    // ---- leaves ----

    private Map<String, Object> leaveList(User user) {
        List<Object> list = new ArrayList<>();
        for (Leave leave : leaves) {
            if (leave.user == user) {
                list.add(obj("id", leave.id, "reasons", reasonName(leave.reasonId), "start_time", jalali(leave.start),
                        "end_time", jalali(leave.end), "status", leave.status, "status_name", statusName(leave.status)));
            }
        }
        return ok("", obj("leaves", list));
    }

    private Leave ownLeave(User user, String id) {
        for (Leave leave : leaves) {
            if (leave.user == user && String.valueOf(leave.id).equals(id)) return leave;
        }
        return null;
    }

    private Map<String, Object> leaveShow(User user, Map<String, String> form) {
        Leave leave = ownLeave(user, form.get("id"));
        if (leave == null) return refuse(404, "مرخصی پیدا نشد");
        return ok("", obj("leave", obj("id", leave.id, "reasons", reasonName(leave.reasonId),
                "start_date", jalali(leave.start), "end_date", jalali(leave.end),
                "start_time", jalali(leave.start), "end_time", jalali(leave.end), "status", leave.status,
                "status_name", statusName(leave.status), "description", leave.description, "notes", leave.notes)));
    }

    private Map<String, Object> cancelLeave(User user, Map<String, String> form) {
        Leave leave = ownLeave(user, form.get("id"));
        if (leave == null) return refuse(404, "مرخصی پیدا نشد");
        String status = form.get("status");
        if (statusName(status) == null) return refuse(401, "وضعیت نامعتبر است");
        leave.status = status;
        return ok("وضعیت مرخصی تغییر کرد", null);
    }

    /** add_leave when id is null, else edit_leave of the caller's leave with that id. */
    private Map<String, Object> saveLeave(User user, String id, Map<String, String> form) {
        Leave leave = id == null ? null : ownLeave(user, id);
        if (id != null && leave == null) return refuse(404, "مرخصی پیدا نشد");
        LocalDate start = parseJalali(form.get("start_date")), end = parseJalali(form.get("end_date"));
        if (start == null || end == null) return refuse(401, "تاریخ شروع و پایان را درست وارد کنید");
        if (start.isAfter(end)) return refuse(401, "تاریخ شروع بعد از تاریخ پایان است");
        String reasonId = null;
        for (String[] reason : REASONS) {
            if (reason[0].equals(form.get("reasons")) || reason[1].equals(form.get("reasons"))) reasonId = reason[0];
        }
        if (reasonId == null) return refuse(401, "دلیل مرخصی نامعتبر است");
        String description = form.get("description") == null ? "" : form.get("description");
        if (id == null) {
            addLeave(user, reasonId, start, end, "1", description, "");
            return ok("درخواست مرخصی ثبت شد", null);
        }
        leave.reasonId = reasonId;
        leave.start = start;
        leave.end = end;
        leave.description = description;
        return ok("مرخصی ویرایش شد", null);
    }

    private static String reasonName(String id) {
        for (String[] reason : REASONS) {
            if (reason[0].equals(id)) return reason[1];
        }
        return "";
    }

    private static String statusName(String status) {
        for (String[] name : STATUS_NAMES) {
            if (name[0].equals(status)) return name[1];
        }
        return null;
    }

    private Map<String, Object> reasons() {
        List<Object> list = new ArrayList<>();
        for (String[] reason : REASONS) {
            list.add(obj("id", reason[0], "name", reason[1]));
        }
        return ok("", obj("reasons", list));
    }

    private Map<String, Object> messages(User user) {
        List<Object> list = new ArrayList<>();
        for (Message message : user.messages) {
            message.read = true;
            list.add(obj("title", message.title, "content", message.content, "user_name", message.sender,
                    "date", jalali(message.date)));
        }
        return ok("", obj("messages", list));
    }

    private Map<String, Object> missions() {
        List<Object> list = new ArrayList<>();
        for (String[] mission : MISSIONS) {
            list.add(obj("reasons", mission[0], "start_time", jalali(LocalDate.now().plusDays(Long.parseLong(mission[3]))),
                    "end_time", jalali(LocalDate.now().plusDays(Long.parseLong(mission[4]))),
                    "description", mission[1], "passed", Integer.parseInt(mission[2])));
        }
        return ok("", obj("missions", list));
    }

    // ---- reports ----

    /** start_date..end_date as Gregorian days; "0" and "0" = the 1st of this Jalali month to today; null when bad. */
    private static LocalDate[] range(Map<String, String> form) {
        if ("0".equals(form.get("start_date")) && "0".equals(form.get("end_date"))) {
            int[] today = toJalali(LocalDate.now());
            return new LocalDate[]{toGregorian(today[0], today[1], 1), LocalDate.now()};
        }
        LocalDate start = parseJalali(form.get("start_date")), end = parseJalali(form.get("end_date"));
        return start == null || end == null || start.isAfter(end) ? null : new LocalDate[]{start, end};
    }

    /** "حضور", "مرخصی", "غیبت", or null for a day after today with neither a check-in nor an approved leave. */
    private String dayStatus(User user, LocalDate day) {
        if (lastRecord(user, day) != null) return "حضور";
        for (Leave leave : leaves) {
            if (leave.user == user && leave.status.equals("3") && !day.isBefore(leave.start) && !day.isAfter(leave.end)) {
                return "مرخصی";
            }
        }
        return day.isAfter(LocalDate.now()) ? null : "غیبت";
    }

    private Map<String, Object> report(User user, Map<String, String> form) {
        LocalDate[] range = range(form);
        if (range == null) return refuse(401, "بازه تاریخ نامعتبر است");
        int total = 0, present = 0, leave = 0, absent = 0;
        long workedMinutes = 0, delayMinutes = 0;
        for (LocalDate day = range[0]; !day.isAfter(range[1]); day = day.plusDays(1)) {
            total++;
            String status = dayStatus(user, day);
            if ("حضور".equals(status)) present++;
            if ("مرخصی".equals(status)) leave++;
            if ("غیبت".equals(status)) absent++;
            boolean first = true;
            for (Record record : records) {
                if (record.user != user || !record.date.equals(day)) continue;
                if (first) delayMinutes += Math.max(0, Duration.between(record.shift.start, record.in).toMinutes());
                first = false;
                if (record.out != null) workedMinutes += Duration.between(record.in, record.out).toMinutes();
            }
        }
        return ok("", obj("total", String.valueOf(total), "presence", String.valueOf(present), "leave", leave,
                "absent", absent, "worked", String.format("%d:%02d", workedMinutes / 60, workedMinutes % 60),
                "delay", String.valueOf(delayMinutes)));
    }

    /** Persian day names, Monday first (DayOfWeek order), for the monthly list's display label. */
    private static final String[] WEEKDAYS = {"دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};

    private Map<String, Object> monthlyReport(User user, Map<String, String> form) {
        LocalDate[] range = range(form);
        if (range == null) return refuse(401, "بازه تاریخ نامعتبر است");
        List<Object> days = new ArrayList<>();
        for (LocalDate day = range[0]; !day.isAfter(range[1]) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            days.add(obj("status", dayStatus(user, day), "date", WEEKDAYS[day.getDayOfWeek().getValue() - 1] + " " + jalali(day),
                    "_date", jalali(day)));
        }
        return ok("", days);
    }

    private Map<String, Object> reportDetail(User user, Map<String, String> form) {
        LocalDate day = parseJalali(form.get("date"));
        if (day == null) return refuse(401, "تاریخ نامعتبر است");
        List<Object> events = new ArrayList<>();
        for (Record record : records) {
            if (record.user != user || !record.date.equals(day)) continue;
            events.add(obj("type", "ورود", "time", record.in.format(TIME)));
            if (record.out != null) events.add(obj("type", "خروج", "time", record.out.format(TIME)));
        }
        return ok("", events);
    }

    // ---- Jalali calendar ----

    /** {year, month, day} in the Jalali calendar (the 33-year arithmetic rule). */
    private static int[] toJalali(LocalDate date) {
        int gy = date.getYear(), gm = date.getMonthValue(), gd = date.getDayOfMonth();
        int[] monthStarts = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthStarts[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new int[]{(int) jy, jm, jd};
    }

    /** The Gregorian day of a Jalali date, or null when there is no such Jalali date. */
    private static LocalDate toGregorian(int jy, int jm, int jd) {
        if (jm < 1 || jm > 12 || jd < 1 || jd > 31) return null;
        LocalDate day = LocalDate.of(jy + 621, 3, 18);
        for (int i = 0; i < 6 && toJalali(day)[0] != jy; i++) {
            day = day.plusDays(1);
        }
        day = day.plusDays((jm - 1) * 31 - Math.max(0, jm - 7) + jd - 1);
        return Arrays.equals(toJalali(day), new int[]{jy, jm, jd}) ? day : null;
    }

    private static String jalali(LocalDate date) {
        int[] j = toJalali(date);
        return j[0] + "/" + j[1] + "/" + j[2];
    }

    /** "1405/9/24" or "1405/09/24"; null when malformed or not a real Jalali date. */
    private static LocalDate parseJalali(String text) {
        Matcher matcher = Pattern.compile("(\\d{4})/(\\d{1,2})/(\\d{1,2})").matcher(text == null ? "" : text.trim());
        if (!matcher.matches()) return null;
        return toGregorian(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                Integer.parseInt(matcher.group(3)));
    }

    // ---- JSON ----

    private static Map<String, Object> ok(String message, Object data) {
        return obj("result", 1, "errorCode", 0, "message", message, "data", data);
    }

    private static Map<String, Object> refuse(int code, String message) {
        return refuse(code, message, null);
    }

    private static Map<String, Object> refuse(int code, String message, Object data) {
        return obj("result", 0, "errorCode", code, "message", message, "data", data);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<Object> list(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    private static String json(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    private static void writeJson(StringBuilder out, Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map) {
            out.append('{');
            String separator = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(separator);
                writeJson(out, entry.getKey());
                out.append(':');
                writeJson(out, entry.getValue());
                separator = ",";
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            String separator = "";
            for (Object item : (List<?>) value) {
                out.append(separator);
                writeJson(out, item);
                separator = ",";
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        }
    }
}
