/*
 * JUnit rule that starts a StubServer on port 8080 before each test and stops it after, so the
 * app's calls reach a known backend. answerOnly swaps that server for a fixed-reply one to
 * exercise replies the stub never gives. The static helpers let a test do what the app does
 * without its screens: log in and store the token, post forms directly, and wait until the app's
 * own Retrofit calls and their main-thread callbacks have finished.
 */
package com.example.tirafausertest;

import com.example.tirafausertest.Tools.WebService.APIClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: a fresh stand-in server (stubs/server) on the app's base URL for each test, plus the
 * steps a test needs to reach it the way the app does.
 */
public class Backend extends ExternalResource {
    /**
     * This is the password of every seeded user, used by logIn and by the tests' own posts.
     */
    public static final String PASSWORD = "12345678";
    /** Seeded users: auth "4" with one shift, auth "1" with two shifts, auth "2". */
    public static final String LOCATION_USER = "09120000001", FINGER_USER = "09120000002", FACE_USER = "09120000003";
    /**
     * This is the host and port both servers bind, so post() reaches whichever server is running
     * at the moment.
     */
    private static final String BASE = "http://127.0.0.1:8080/";

    /**
     * These are passed to StubServer on every start; the no-argument constructor makes the two
     * equal.
     */
    private final String versionCodeNow, versionCodeForce;
    private StubServer server;
    /**
     * Null until answerOnly replaces the stub server; stop() checks it for that reason.
     */
    private HttpServer fixed;

    public Backend() {
        this("6", "6");
    }

    public Backend(String versionCodeNow, String versionCodeForce) {
        this.versionCodeNow = versionCodeNow;
        this.versionCodeForce = versionCodeForce;
    }

    @Override
    protected void before() throws IOException {
        server = StubServer.start(8080, versionCodeNow, versionCodeForce);
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        // The stub server must release port 8080 before answerOnly can bind a new server there.
        server.stop();
        if (fixed != null) fixed.stop(0);
    }

    /**
     * In place of the stand-in server, answers {@code path} with {@code body} (204 and no body when
     * it is empty) and every other path with 404: replies the stand-in server never gives.
     */
    public void answerOnly(String path, String body) throws IOException {
        // This frees port 8080, held by the stub server or by an earlier fixed server, before
        // binding it again.
        stop();
        fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For example, answerOnly("profile", "") answers /profile with 204 and /info with 404,
            // while a non-empty body gives /profile a 200.
            int status = !exchange.getRequestURI().getPath().equals("/" + path) ? 404 : bytes.length == 0 ? 204 : 200;
            // A length of -1 tells HttpServer that no body follows, which suits the 204 and 404
            // replies; a 200 declares the exact byte count.
            exchange.sendResponseHeaders(status, status == 200 ? bytes.length : -1);
            if (status == 200) exchange.getResponseBody().write(bytes);
            // Closing the exchange completes the reply, so the client stops waiting for more
            // bytes.
            exchange.close();
        });
        fixed.start();
    }

    /** Logs in through the server and stores what AcLogin stores on success. */
    public static String logIn(String mobile) throws IOException {
        JsonObject answer = post("login", "mobile_number", mobile, "password", PASSWORD, "IMEI", "test");
        // If the reply has no data object or no access_token, these chained calls throw, and the
        // test fails there.
        String token = answer.getAsJsonObject("data").get("access_token").getAsString();
        G.sharedPreferenceManager.set(G.USER_TOKEN, token);
        G.sharedPreferenceManager.set(G.SP_START, G.SP_START_OLD);
        return token;
    }

    /** A form POST straight to the server, for a test's own set-up and checks. */
    public static JsonObject post(String path, String... fields) throws IOException {
        StringBuilder body = new StringBuilder();
        // Fields come as name, value pairs. post("info", "token", "a b") sends token=a+b: only
        // values are URL-encoded, and an odd count of fields throws an index exception.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here for a status of 400 or above, so a failing
        // reply reaches the test as an exception.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Runs the main looper until every call the app sent has been answered and handled. */
    public static void awaitCalls() {
        // Retrofit built the shared client with a default OkHttpClient, whose dispatcher counts
        // the calls still in flight.
        OkHttpClient client = (OkHttpClient) APIClient.getClient().callFactory();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Running the looper first lets queued callbacks execute, and those callbacks may
            // enqueue further calls.
            shadowOf(getMainLooper()).idle();
            // Both conditions are needed: a running call will still post a callback, and a
            // callback just posted may start another call.
            if (client.dispatcher().runningCallsCount() == 0 && shadowOf(getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After ten seconds of polling every 10 ms, the test fails instead of hanging.
        fail("the app's calls did not finish");
    }
}
