// Stand-in for the quote server that plotter.Yahoo asks, which cannot be reached from here. Yahoo
// reaches it through the JVM's HTTP proxy settings, so its URL stays as written; see README.md.
package quotes;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers table.csv requests, sent to it as to an HTTP proxy, with one row per weekday from the
 * from-date (a=month, b=day, c=year; months 01 to 12) to the to-date (d, e, f). The prices are a
 * random walk seeded by the symbol, so the same request gives the same rows. A request with no
 * symbol (s) gets 404.
 */
public class QuoteServer {

    /**
     * Starts the server on the loopback address; port 0 picks a free port.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/table.csv", QuoteServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String symbol = query.get("s");
        byte[] body;
        int status = 200;
        if (symbol == null || symbol.isEmpty()) {
            status = 404;
            body = "No such symbol\n".getBytes(StandardCharsets.US_ASCII);
        } else {
            try {
                LocalDate from = date(query, "c", "a", "b");
                LocalDate to = date(query, "f", "d", "e");
                body = rows(symbol, from, to).getBytes(StandardCharsets.US_ASCII);
            } catch (RuntimeException e) {
                status = 400;
                body = ("Bad request: " + e.getMessage() + "\n").getBytes(StandardCharsets.US_ASCII);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "text/csv");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static LocalDate date(Map<String, String> query, String year, String month, String day) {
        return LocalDate.of(Integer.parseInt(query.get(year)), Integer.parseInt(query.get(month)),
                Integer.parseInt(query.get(day)));
    }

    private static String rows(String symbol, LocalDate from, LocalDate to) {
        StringBuilder csv = new StringBuilder("Date,Open,High,Low,Close,Volume,Adj Close\n");
        Random random = new Random(symbol.hashCode());
        double close = 20 + 80 * random.nextDouble();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
                continue;
            }
            double open = close;
            close = Math.max(0.01, open * (1 + 0.02 * random.nextGaussian()));
            double high = Math.max(open, close) * (1 + 0.01 * Math.abs(random.nextGaussian()));
            double low = Math.min(open, close) * (1 - 0.01 * Math.abs(random.nextGaussian()));
            long volume = 1000000 + random.nextInt(50000000);
            csv.append(String.format(Locale.ROOT, "%s,%.2f,%.2f,%.2f,%.2f,%d,%.2f\n",
                    day, open, high, low, close, volume, close));
        }
        return csv.toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port);
        System.out.println("Quote server listening on localhost:" + server.getAddress().getPort());
    }
}
