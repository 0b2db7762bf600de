// Stand-in for the taxi server's Autocomplete endpoint: an HTTPS server on 127.0.0.1:443 that
// answers, from a places file, the places whose description holds the input and that lie within
// the radius of the location. Run: java AutocompleteServer.java <keystore.p12> <password> <places.tsv>
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Loads the PKCS12 key into a TLS context and reads the places file once, before the server
 * starts. Each request is then answered from those lines. A place matches when its description
 * contains the input, ignoring case, and its great-circle distance from the location is within the
 * radius. Matches are returned as JSON predictions, with status OK, or ZERO_RESULTS when nothing
 * matches.
 */
public class AutocompleteServer {
    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(args[0]), password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        List<String> places = Files.readAllLines(Paths.get(args[2]));

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/TaxiProApi.svc/Autocomplete/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
            String input = query.get("input").toLowerCase(Locale.ROOT);
            String[] location = query.get("location").split(",");
            double radius = Double.parseDouble(query.get("radius"));
            StringBuilder predictions = new StringBuilder();
            for (String place : places) {
                // place id, main text, secondary text, latitude, longitude
                String[] f = place.split("\t");
                String description = f[1] + ", " + f[2];
                if (description.toLowerCase(Locale.ROOT).contains(input) && distance(location, f[3], f[4]) <= radius) {
                    predictions.append(predictions.length() == 0 ? "" : ",").append(String.format(
                            "{\"description\":\"%s\",\"place_id\":\"%s\",\"structured_formatting\":{\"main_text\":\"%s\",\"secondary_text\":\"%s\"}}",
                            description, f[0], f[1], f[2]));
                }
            }
            byte[] body = String.format("{\"predictions\":[%s],\"status\":\"%s\"}", predictions,
                    predictions.length() == 0 ? "ZERO_RESULTS" : "OK").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Great-circle distance in metres. */
    static double distance(String[] from, String latitude, String longitude) {
        double lat1 = Math.toRadians(Double.parseDouble(from[0])), lat2 = Math.toRadians(Double.parseDouble(latitude));
        double dLng = Math.toRadians(Double.parseDouble(longitude) - Double.parseDouble(from[1]));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
