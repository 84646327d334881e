/*
 * Stand-in for the app's account server (https://api.novel.example/login/), which can't be had here: an in-memory
 * HTTPS server for getCode, AddUser and userFindPass. Requests are form-encoded POSTs; each answer is
 * {"code":...,"msg":...[,"info":...]}, code "0" for success. getCode stands in for the SMS gateway as well:
 * it keeps the last code sent to each number, for whoever runs the server to read, and prints it.
 */
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AccountServer {
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> ids = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(10001);
    private final SecureRandom random = new SecureRandom();
    private final HttpsServer server;

    /** Serves HTTPS on 127.0.0.1:port with the key in a PKCS12 keystore. */
    public AccountServer(int port, String keystore, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ssl.init(keyManagers.getKeyManagers(), null, null);
        // Bound to loopback only, so only clients on this machine can connect; backlog 0 means the
        // system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // The context matches every path under "/login/", so the rest of the path is the action:
        // "/login/getCode" gives "getCode", and "/login/" alone gives "", which falls to the 404
        // answer.
        server.createContext("/login/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this number, or null. */
    public String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The password of this number's account, or null when it has none. */
    public String password(String mobile) {
        return passwords.get(mobile);
    }

    /** The id of this number's account, or null when it has none. */
    public String id(String mobile) {
        return ids.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // An empty body splits to one empty pair, which parseForm skips, so every field reads as
        // null.
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String action = exchange.getRequestURI().getPath().substring("/login/".length());
        String answer;
        switch (action) {
            case "getCode":
                answer = getCode(form.get("mobile"));
                break;
            case "AddUser":
                answer = addUser(form.get("user_login"), form.get("user_pass"), form.get("code"));
                break;
            case "userFindPass":
                answer = findPass(form.get("user_login"), form.get("user_pass"), form.get("code"));
                break;
            default:
                // Unknown actions still get HTTP 200; the outcome is carried only in the JSON
                // code.
                answer = answer("404", "没有这个接口", null);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length is the UTF-8 byte count, not the character count, since each Chinese
        // character of a message takes three bytes.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String getCode(String mobile) {
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return answer("1", "手机号码格式不正确", null);
        }
        // Zero-padded to six digits: 4217 becomes "004217".
        String code = String.format("%06d", random.nextInt(1000000));
        // A new code replaces the previous one, so only the latest code sent to a number is
        // accepted.
        lastCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return answer("0", "验证码已发送", null);
    }

    /**
     * Synchronized with findPass so two requests for the same number can't both pass the check and
     * then write.
     */
    private synchronized String addUser(String mobile, String password, String code) {
        String refusal = refuse(mobile, password, code);
        if (refusal != null) {
            return refusal;
        }
        if (passwords.containsKey(mobile)) {
            return answer("3", "该手机号码已注册", null);
        }
        // Ids start at 10001, rise by one per registration and are never reused.
        String id = String.valueOf(nextId.getAndIncrement());
        passwords.put(mobile, password);
        ids.put(mobile, id);
        // Removing the code makes it single-use: the same code sent again gets answer "2".
        lastCodes.remove(mobile);
        return answer("0", "注册成功", id);
    }

    private synchronized String findPass(String mobile, String password, String code) {
        String refusal = refuse(mobile, password, code);
        if (refusal != null) {
            return refusal;
        }
        if (!passwords.containsKey(mobile)) {
            return answer("4", "该手机号码未注册", null);
        }
        // Only the password changes; the account keeps its id.
        passwords.put(mobile, password);
        lastCodes.remove(mobile);
        return answer("0", "密码设置成功", ids.get(mobile));
    }

    /** The answer for a missing field or a code other than the last one sent to the number, else null. */
    private String refuse(String mobile, String password, String code) {
        // An empty number passes this check but then fails the code check, since getCode stores
        // codes only for 11-digit numbers.
        if (mobile == null || password == null || password.isEmpty()) {
            return answer("1", "手机号码和密码不能为空", null);
        }
        // A number with no code sent has no entry here, so any code is refused.
        if (code == null || !code.equals(lastCodes.get(mobile))) {
            return answer("2", "验证码错误", null);
        }
        return null;
    }

    private static String answer(String code, String msg, String info) {
        // Values go in without JSON escaping, so they must not contain quotes or backslashes;
        // every caller passes fixed text or a numeric id.
        return "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"" + (info == null ? "" : ",\"info\":\"" + info + "\"") + "}";
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped; an empty value is kept, and a
            // repeated name keeps its last value.
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
