/*
 * Stand-in for the translation server, for this machine alone: a small HTTP server on the JDK that
 * answers POST /translate (form fields source, target, text) by translating into Turkish word by
 * word from its own short word list for English, Urdu, Arabic, French and Spanish. Unknown words
 * pass through unchanged. Start it with: java stubs/server/translation/TranslationServer.java [port]
 */
package translation;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TranslationServer {

    private static final String[][] WORDS = {
            {"en", "hello", "merhaba"}, {"en", "water", "su"}, {"en", "good", "iyi"},
            {"en", "morning", "sabah"}, {"en", "friend", "arkadaş"}, {"en", "book", "kitap"},
            {"en", "thanks", "teşekkürler"}, {"en", "yes", "evet"}, {"en", "no", "hayır"},
            {"ur", "سلام", "merhaba"}, {"ur", "پانی", "su"}, {"ur", "اچھا", "iyi"},
            {"ur", "صبح", "sabah"}, {"ur", "دوست", "arkadaş"}, {"ur", "کتاب", "kitap"},
            {"ur", "شکریہ", "teşekkürler"}, {"ur", "ہاں", "evet"},
            {"ar", "مرحبا", "merhaba"}, {"ar", "ماء", "su"}, {"ar", "صديق", "arkadaş"},
            {"ar", "كتاب", "kitap"}, {"ar", "شكرا", "teşekkürler"},
            {"fr", "bonjour", "merhaba"}, {"fr", "eau", "su"}, {"fr", "ami", "arkadaş"},
            {"fr", "livre", "kitap"}, {"fr", "merci", "teşekkürler"},
            {"es", "hola", "merhaba"}, {"es", "agua", "su"}, {"es", "amigo", "arkadaş"},
            {"es", "libro", "kitap"}, {"es", "gracias", "teşekkürler"},
    };

    private static final Map<String, String> TURKISH = new HashMap<>();

    static {
        for (String[] word : WORDS) TURKISH.put(word[0] + ":" + word[1], word[2]);
    }

    /** source is a locale such as ur-PK; only its language is used. */
    public static String translate(String source, String text) {
        String language = source.substring(0, 2).toLowerCase(Locale.ROOT);
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (out.length() > 0) out.append(' ');
            out.append(TURKISH.getOrDefault(language + ":" + word.toLowerCase(Locale.ROOT), word));
        }
        return out.toString();
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/translate", exchange -> {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            int status = 200;
            String answer;
            if (!"POST".equals(exchange.getRequestMethod()) || !form.containsKey("text")
                    || form.getOrDefault("source", "").length() < 2
                    || !form.getOrDefault("target", "").startsWith("tr")) {
                status = 400;
                answer = "expected a POST of source, target (Turkish) and text";
            } else {
                answer = translate(form.get("source"), form.get("text"));
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Translation stand-in listening on http://localhost:" + port + "/translate");
    }
}
