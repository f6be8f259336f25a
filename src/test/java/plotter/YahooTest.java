/*
 * Starts QuoteServer on a free local port and points the JVM's HTTP proxy properties at it, so
 * Yahoo's request is answered locally. The test checks the number of quotes, their order and the
 * first quote's price bounds. Both properties are cleared and the server stopped in a finally
 * block. A second test checks that a line whose date does not fit the format fails with an
 * IOException quoting that line.
 */
package plotter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import quotes.QuoteServer;

class YahooTest {

    @Test
    void yahooReadsFiveYearsOfDailyQuotesThroughTheQuoteServer() throws Exception {
        // Port 0 lets the system choose a free port; the actual port is then read from getAddress.
        HttpServer server = QuoteServer.start(0);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
        try {
            List<Yahoo.Quote> quotes = new Yahoo().getQuotes("INTC");
            // Five years of weekdays.
            assertTrue(quotes.size() >= 1300 && quotes.size() <= 1306, quotes.size() + " quotes");
            Yahoo.Quote first = quotes.get(0);
            // A day's open must lie between its low and high, and the first quote must be dated
            // before the last.
            assertTrue(first.getLow() <= first.getOpen() && first.getOpen() <= first.getHigh());
            assertTrue(first.getDate().before(quotes.get(quotes.size() - 1).getDate()));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    @Test
    void aQuoteWithABadDateNamesTheLine() {
        // The date uses slashes while the format expects dashes, so parsing fails.
        String line = "2020/01/02,1,2,0.5,1.5,1000,1.5";
        IOException e = assertThrows(IOException.class,
                () -> new Yahoo.Quote(line, new SimpleDateFormat("yyyy-MM-dd")));
        assertEquals("Bad line read: " + line, e.getMessage());
    }
}
