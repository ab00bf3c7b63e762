package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Stand-in for the SDK's server, not part of this project: answers the SDK's form POSTs on loopback,
 * accounts kept in memory. Run: java stubs/SdkServer.java [port]
 */
public class SdkServer {
    public boolean visitorMode = true;
    /** 3: real-name forced after the trial hour, 2: offered. */
    public int identifyAsk = 3;
    public volatile int requests;
    private final HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> uids = new HashMap<>(), tokens = new HashMap<>();
    private final Map<Integer, Integer> ages = new HashMap<>();
    private int orders;

    public SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        requests++;
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(kv[0], URLDecoder.decode(kv[kv.length - 1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        String account = p.get(path.equals("login") ? "account" : "visitor_account");
        Integer uid = tokens.get(p.get("token"));
        Integer age = ages.get(uid);
        String body = "{}";
        int code = 200;
        if (path.equals("avatar.png")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", png);
            reply(exchange, 200, png.toByteArray());
            return;
        }
        if (!"wan_demo_key".equals(p.get("channel_key"))) {
            code = 403;
            body = "channel key refused";
        } else if (path.equals("init")) {
            // Version codes below 2 must update, below 3 may.
            int version = Integer.parseInt(p.get("version_code"));
            body = String.format("{\"update\":%d,\"update_url\":\"%sapk\",\"update_notice\":\"新版本\","
                            + "\"is_visitor_mode\":\"%s\",\"is_anti\":\"abc\",\"notice\":\"欢迎\"}",
                    version < 2 ? 2 : version < 3 ? 1 : 0, url(), visitorMode ? "abc" : "0");
        } else if (path.equals("login") && uids.containsKey(account)
                && !p.get("password").equals(passwords.get(account))) {
            code = 403;
            body = "密码错误";
        } else if (path.equals("login") || path.equals("visitor")) {
            boolean isNew = !uids.containsKey(account);
            if (isNew) {
                account = path.equals("login") ? account : "visitor" + uids.size();
                uids.put(account, 1000 + uids.size());
                passwords.put(account, p.get("password"));
            }
            uid = uids.get(account);
            String token = UUID.randomUUID().toString();
            tokens.put(token, uid);
            long tstamp = System.currentTimeMillis() / 1000;
            body = String.format("{\"userid\":%d,\"token\":\"%s\",\"remember_token\":\"r%2$s\",\"is_new_user\":%d,"
                            + "\"login_type\":1,\"avatar\":\"%savatar.png\",\"sign\":\"%08x\",\"tstamp\":\"%d\","
                            + "\"identify_status\":%d,\"identify_ask\":%d,\"visitor_account\":\"%s\"}",
                    uid, token, isNew ? 1 : 0, url(), (uid + ":" + tstamp).hashCode(), tstamp,
                    ages.containsKey(uid) ? 1 : 0, path.equals("login") ? identifyAsk : 0, account);
        } else if (uid == null) {
            code = 403;
            body = "token refused";
        } else if (path.equals("realname")) {
            String id = p.get("id_number");
            if (p.get("name").isEmpty() || id.length() != 18) {
                code = 400;
                body = "身份证号无效";
            } else {
                LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                ages.put(uid, Period.between(birth, LocalDate.now()).getYears());
            }
        } else if (path.equals("anti")) {
            body = age == null ? "{\"is_age_tip\":1,\"is_timer\":1}" : age >= 18 ? "{\"is_age_tip\":1}"
                    : "{\"is_age_tip\":0,\"is_timer\":1,\"notice\":\"未成年人限时游戏\"}";
        } else if (path.equals("status")) {
            body = age != null && age < 18 ? "{\"force_offline\":\"abc\",\"tips_offline\":\"请下线\"}"
                    : "{\"force_offline\":\"0\"}";
        } else if (path.equals("pay")) {
            // A billing stand-in: nothing is ever paid.
            body = "{\"order_id\":\"W" + ++orders + "\",\"status\":\"unpaid\"}";
        }
        reply(exchange, code, body.getBytes("UTF-8"));
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("SDK stand-in on " + new SdkServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).url());
    }
}
