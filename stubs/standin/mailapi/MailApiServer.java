// Stand-in for the forgot-password / more-apps API server (misc_api.php, moreapp.php), which cannot
// be had. A small HTTP server on the loopback address of this machine, written from the app's
// calls (AppThemeApiInterface): it takes app_name, reset_mail and reset_code, "sends" the reset
// mail by writing it as a file into an outbox folder, and answers {"response_code":"000"}; a
// malformed address or a missing value is refused (HTTP 400, another response_code). moreapp.php
// answers the publisher's store page for app_id. The app reaches it through the API_BASE_URL
// setting (MyCoreBaseApiHelper). Run: java -cp target/classes standin.mailapi.MailApiServer [port] [outbox]
package standin.mailapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class MailApiServer {
    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private final HttpServer server;
    private final File outbox;
    private final String publisher;
    private final AtomicInteger sent = new AtomicInteger();

    public MailApiServer(int port, File outbox, String publisher) throws IOException {
        this.outbox = outbox;
        this.publisher = publisher;
        if (!outbox.isDirectory() && !outbox.mkdirs()) {
            throw new IOException("cannot create outbox " + outbox);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/misc_api.php", this::resetMail);
        server.createContext("/moreapp.php", this::moreApps);
    }

    public MailApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The value for the app's API_BASE_URL setting. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    private void resetMail(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String mail = query.get("reset_mail");
        String code = query.get("reset_code");
        String app = query.get("app_name");
        if (!"1".equals(query.get("function_id")) || isEmpty(app) || isEmpty(code) || isEmpty(mail)) {
            answer(exchange, 400, "{\"response_code\":\"002\",\"message\":\"missing values\"}");
            return;
        }
        if (!MAIL.matcher(mail).matches()) {
            answer(exchange, 400, "{\"response_code\":\"001\",\"message\":\"invalid reset_mail\"}");
            return;
        }
        String text = "To: " + mail + "\n"
                + "Subject: " + app + " password reset\n\n"
                + "Your reset code is: " + code + "\n";
        File file = new File(outbox, String.format("%d-%04d.eml", System.currentTimeMillis(), sent.incrementAndGet()));
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        answer(exchange, 200, "{\"response_code\":\"000\"}");
    }

    private void moreApps(HttpExchange exchange) throws IOException {
        String appId = query(exchange).get("app_id");
        if (isEmpty(appId)) {
            answer(exchange, 400, "{\"message\":\"missing app_id\"}");
            return;
        }
        answer(exchange, 200, "{\"moreapp\":\"dev?id=" + publisher + "\"}");
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File outbox = new File(args.length > 1 ? args[1] : "target/outbox");
        String publisher = args.length > 2 ? args[2] : "ExampleDeveloper";
        MailApiServer server = new MailApiServer(port, outbox, publisher).start();
        System.out.println("API_BASE_URL=" + server.baseUrl() + "  outbox=" + outbox.getAbsolutePath());
    }
}
