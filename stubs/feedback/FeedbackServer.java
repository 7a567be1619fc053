/*
 * Stand-in for the app maker's feedback server, which can't be had: a small HTTP server on this
 * machine at the address in the app's settings (feedback_url). It takes the feedback form's
 * fields, refuses an empty content with a message, appends what it accepts to a file and
 * answers "ok". Start it as the README says; the file is its first argument.
 */
package feedback;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public final class FeedbackServer {
    private FeedbackServer() {}

    public static HttpServer start(int port, Path store) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feedback", exchange -> {
            Map<String, String> fields = new LinkedHashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2) fields.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
            int status = 200;
            String answer = "ok";
            if (fields.getOrDefault("content", "").isBlank()) {
                status = 400;
                answer = "反馈内容不能为空";
            } else {
                synchronized (FeedbackServer.class) {
                    Files.writeString(store, fields + System.lineSeparator(), StandardCharsets.UTF_8,
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of("src/main/assets/app_settings.properties"))) {
            settings.load(reader);
        }
        URI address = URI.create(settings.getProperty("feedback_url"));
        Path store = Path.of(args.length > 0 ? args[0] : "feedback.txt").toAbsolutePath();
        start(address.getPort(), store);
        System.out.println("Feedback server at " + address + ", keeping feedback in " + store);
    }
}
