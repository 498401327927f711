/*
 * Stand-in for the game's server (the REST service at ApiClient's own address, which cannot be
 * reached here). It is not the real server and is not rebuilt from it: a small HTTP server on this
 * machine (JDK com.sun.net.httpserver) that answers the GET endpoints of network/api/UserApi with the
 * JSON {code, message, data} the client reads. Users, tokens, codes and scores are kept in memory and
 * computed from the requests; where the real server would send an email (a password, a code), this
 * prints what it would send.
 *
 * Alone:  java stubs/com/quanetec/stubserver/GameServerStandIn.java PORT
 * Client: -Dbeatpoker.server=http://127.0.0.1:PORT/  (read by ApiClient.createRetrofit)
 * In-process (tests): new GameServerStandIn(0), then getBaseUrl().
 */
package com.quanetec.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameServerStandIn {

    /** Body codes. 200 is success; 4008 (the client's UNKNOWN_USER_CODE) also means a bad or expired token: the client then refreshes once. */
    public static final int OK = 200;
    public static final int BAD_REQUEST = 4001;
    public static final int EMAIL_TAKEN = 4002;
    public static final int WRONG_ACCOUNT = 4003;
    public static final int WRONG_CODE = 4005;
    public static final int UNKNOWN_USER = 4008;

    private static final long TOKEN_LIFE_MS = 2 * 60 * 60 * 1000L;
    private static final long CODE_LIFE_MS = 10 * 60 * 1000L;
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    private static class User {
        String userId;
        String email;
        String nickName;
        /** What login must send: combineHashes(email, password) as the client computes it, or the hash a password change sent. */
        String credential;
        String token;
        long tokenExpiry;
        String code;
        long codeExpiry;
        long score;
        long lastUpdate;
    }

    private final HttpServer server;
    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Starts answering on 127.0.0.1:port (0 picks a free port). */
    public GameServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        GameServerStandIn standIn = new GameServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8531);
        System.out.println("GameServerStandIn answering on " + standIn.getBaseUrl()
                + " ; start the client with -Dbeatpoker.server=" + standIn.getBaseUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The password or code last "mailed" to the address, or null. */
    public synchronized String lastSecretMailedTo(String email) {
        return outbox.get(email);
    }

    /** Lets every issued token run out now, as time would; the next call with one gets 4008. */
    public synchronized void expireTokens() {
        for (User user : usersById.values()) {
            user.tokenExpiry = 0;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String body;
        int status = 200;
        try {
            body = answer(path, query(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("token"));
            if (body == null) {
                status = 404;
                body = reply(404, "No such endpoint: " + path, null);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = reply(500, String.valueOf(e), null);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String path, Map<String, String> q, String token) {
        long now = System.currentTimeMillis();
        switch (path) {
            case "connectivityTest/ping":
                return reply(OK, "success", str("pong"));
            case "masterUser/register": {
                String email = q.get("emailAddress");
                String nickName = q.get("nickName");
                if (isEmpty(email) || !email.contains("@") || isEmpty(nickName)) {
                    return reply(BAD_REQUEST, "Email address and nickname are required", null);
                }
                if (usersByEmail.containsKey(email)) {
                    return reply(EMAIL_TAKEN, "This email address is already registered", null);
                }
                User user = new User();
                user.userId = UUID.randomUUID().toString().replace("-", "");
                user.email = email;
                user.nickName = nickName;
                user.lastUpdate = now;
                usersByEmail.put(email, user);
                usersById.put(user.userId, user);
                newPassword(user, "Your BeatPoker password");
                return reply(OK, "success", null);
            }
            case "masterUser/login": {
                User user = usersByEmail.get(q.get("emailAddress"));
                if (user == null || isEmpty(q.get("password")) || !q.get("password").equals(user.credential)) {
                    return reply(WRONG_ACCOUNT, "Wrong email address or password", null);
                }
                newToken(user, now);
                return reply(OK, "success", loginData(user));
            }
            case "masterUser/loginWithToken":
                return authorised(q, token, now) == null ? expired() : reply(OK, "success", null);
            case "masterUser/refreshToken": {
                // The last token issued, even run out, buys a new one.
                User user = usersById.get(q.get("userId"));
                if (user == null || token == null || !token.equals(user.token)) {
                    return expired();
                }
                newToken(user, now);
                return reply(OK, "success", loginData(user));
            }
            case "masterUser/resetPassword": {
                User user = usersByEmail.get(q.get("emailAddress"));
                if (user == null) {
                    return reply(WRONG_ACCOUNT, "No account with this email address", null);
                }
                user.code = String.format("%06d", random.nextInt(1000000));
                user.codeExpiry = now + CODE_LIFE_MS;
                mail(user.email, "Your BeatPoker verification code", user.code);
                return reply(OK, "success", null);
            }
            case "masterUser/confirmResetPassword": {
                User user = usersByEmail.get(q.get("emailAddress"));
                if (user == null || user.code == null || now > user.codeExpiry
                        || !user.code.equals(q.get("verificationCode"))) {
                    return reply(WRONG_CODE, "Wrong or expired verification code", null);
                }
                user.code = null;
                newPassword(user, "Your new BeatPoker password");
                return reply(OK, "success", null);
            }
            case "masterUser/changePassword": {
                User user = authorised(q, token, now);
                if (user == null) {
                    return expired();
                }
                if (isEmpty(q.get("newPassword"))) {
                    return reply(BAD_REQUEST, "The new password is empty", null);
                }
                user.credential = q.get("newPassword");
                return reply(OK, "success", null);
            }
            case "masterUser/changeNickName": {
                User user = authorised(q, token, now);
                if (user == null) {
                    return expired();
                }
                if (isEmpty(q.get("newNickName"))) {
                    return reply(BAD_REQUEST, "The nickname is empty", null);
                }
                user.nickName = q.get("newNickName");
                return reply(OK, "success", null);
            }
            case "userProfit/updateProfit": {
                User user = authorised(q, token, now);
                if (user == null) {
                    return expired();
                }
                long diff;
                try {
                    diff = Long.parseLong(q.get("diffScore"));
                } catch (NumberFormatException e) {
                    return reply(BAD_REQUEST, "diffScore is not a number", null);
                }
                user.score += diff;
                user.lastUpdate = now;
                return reply(OK, "success", str(String.valueOf(user.score)));
            }
            case "userProfit/getTopProfit":
                return reply(OK, "success", topProfit(q.get("topN"), q.get("curUserId")));
            default:
                return null;
        }
    }

    /** Every registered player, best score first (an equal score: the earlier one first). */
    private String topProfit(String topN, String curUserId) {
        List<User> ranked = new ArrayList<>(usersByEmail.values());
        ranked.sort(Comparator.comparingLong((User u) -> -u.score).thenComparingLong(u -> u.lastUpdate));
        int limit = ranked.size();
        try {
            limit = Math.min(limit, Math.max(0, Integer.parseInt(topN)));
        } catch (NumberFormatException e) {
            // no topN: the whole list
        }
        StringBuilder list = new StringBuilder("[");
        String mine = null;
        for (int i = 0; i < ranked.size(); i++) {
            String row = profitRow(ranked.get(i), i + 1);
            if (i < limit) {
                list.append(i == 0 ? "" : ",").append(row);
            }
            if (ranked.get(i).userId.equals(curUserId)) {
                mine = row;
            }
        }
        return "{\"topProfitList\":" + list.append("]") + ",\"curUserProfit\":" + (mine == null ? "null" : mine) + "}";
    }

    private static String profitRow(User user, int ranking) {
        return "{\"userId\":" + str(user.userId) + ",\"nickName\":" + str(user.nickName)
                + ",\"lastUpdateTime\":" + str(Instant.ofEpochMilli(user.lastUpdate).truncatedTo(ChronoUnit.SECONDS).toString())
                + ",\"score\":" + user.score + ",\"ranking\":" + ranking + "}";
    }

    private static String loginData(User user) {
        return "{\"userId\":" + str(user.userId) + ",\"emailAddress\":" + str(user.email)
                + ",\"token\":" + str(user.token) + ",\"nickName\":" + str(user.nickName) + "}";
    }

    private User authorised(Map<String, String> q, String token, long now) {
        User user = usersById.get(q.get("userId"));
        return user != null && token != null && token.equals(user.token) && now < user.tokenExpiry ? user : null;
    }

    private static String expired() {
        return reply(UNKNOWN_USER, "Unknown user or expired token", null);
    }

    private void newToken(User user, long now) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        user.token = hex(bytes);
        user.tokenExpiry = now + TOKEN_LIFE_MS;
    }

    private void newPassword(User user, String subject) {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        user.credential = combineHashes(user.email, password.toString());
        mail(user.email, subject, password.toString());
    }

    private void mail(String to, String subject, String secret) {
        outbox.put(to, secret);
        System.out.println("[GameServerStandIn] mail to " + to + ": " + subject + ": " + secret);
    }

    /** The client's HashCombiner.combineHashes: md5 of the first third of md5(a) and the last two thirds of md5(b). */
    static String combineHashes(String a, String b) {
        String md5a = md5(a);
        String md5b = md5(b);
        return md5(md5a.substring(0, md5a.length() / 3) + md5b.substring(md5b.length() / 3));
    }

    private static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String reply(int code, String message, String data) {
        return "{\"code\":" + code + ",\"message\":" + str(message) + ",\"data\":" + (data == null ? "null" : data) + "}";
    }

    private static String str(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
