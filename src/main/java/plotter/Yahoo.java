/*
 * Downloads daily quotes for a ticker over the last five years as CSV and parses each row into a
 * Quote. getQuotes builds the query from today's date, skips the header line and reads the rest
 * line by line, and each Quote splits its line into a date, prices and volume. Both date formats
 * are per-instance SimpleDateFormat fields, and that class keeps mutable state while formatting
 * and parsing.
 */
package plotter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Yahoo
{
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
	private SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");

	Yahoo()
	{
	}

	public List<Quote> getQuotes(String symbol) throws IOException
	{
		Date dt = new Date(System.currentTimeMillis());
		// Fixed slices of the yyyy/MM/dd text give the year at 0–4, the month at 5–7 and the day
		// at 8–10, and the start year is five less than the current year.
		String yyyy_mm_dd = formatter.format(dt);
		String curr_year = yyyy_mm_dd.substring(0, 4);
		String curr_month = yyyy_mm_dd.substring(5, 7);
		String curr_date = yyyy_mm_dd.substring(8, 10);
		int int_from_year = Integer.parseInt(curr_year) - 5;

		// Encoding keeps the symbol valid inside the query string; US-ASCII is a standard charset,
		// so the encoding exception is not expected here.
		String tickerSymbol = URLEncoder.encode(symbol, "US-ASCII");

		// Month and day appear twice, once with the year five back and once with the current year.
		String targetURL = "http://chart.yahoo.com/table.csv?"
			+ "s=" + tickerSymbol + "&"
		    + "a=" + curr_month +"&"
		    + "b=" + curr_date  + "&"
		    + "c=" + int_from_year  + "&"
		    + "d=" + curr_month  + "&"
		    + "e=" + curr_date  + "&"
		    + "f=" + curr_year  + "&"
		    + "g=d&" + "q=q&" + "y=0&"
		    + "z=" + tickerSymbol +"&" + "x=.csv";

		URL url = new URL(targetURL);
		URLConnection connection = url.openConnection();
		System.out.println("TargetUrl is:"+targetURL);
		BufferedReader in = new BufferedReader(
				new InputStreamReader(
						connection.getInputStream()));

		// The finally block closes the reader whether parsing finishes or throws.
		try {
			// The first line is the column header
			String line = in.readLine();
			List<Quote> result = new ArrayList<Quote>();
			// A response holding only the header yields an empty list; one malformed line aborts
			// the whole read with an exception and no partial list is returned.
			while((line = in.readLine()) != null)
				result.add(new Quote(line, parser));
			return result;
		} finally {
			in.close();
		}
	}

	public static void main(String[] args) throws IOException
	{
		Yahoo yahoo = new Yahoo();
		List<Quote> quotes = yahoo.getQuotes("INTC");
		System.out.println(quotes.size());
	}

	/**
	 * Holds one CSV row, with columns read in the order date, open, high, low, close, volume,
	 * adjusted close.
	 */
	public static class Quote
	{
		private Date date;
		private float open;
		private float close;
		private float low;
		private float high;
		private float volume;
 		private float adjClose;

		Quote(String quote, SimpleDateFormat format) throws IOException
		{
			try {
				// Fewer than seven fields throws ArrayIndexOutOfBoundsException and a non-numeric
				// price throws NumberFormatException; only a date ParseException is wrapped in
				// IOException.
				String[] token = quote.split(",");
				date = format.parse(token[0]);
				open = Float.valueOf(token[1]);
				high = Float.valueOf(token[2]);
				low = Float.valueOf(token[3]);
				close = Float.valueOf(token[4]);
				// Volume is kept as a float, so counts beyond about seven significant digits are
				// rounded.
				volume = Float.valueOf(token[5]);
				adjClose = Float.valueOf(token[6]);
			}
			catch (ParseException x)
			{
				throw new IOException("Bad line read: " + quote, x);
			}
		}

		public float getAdjClose()
		{
			return adjClose;
		}

		public float getClose()
		{
			return close;
		}

		public Date getDate()
		{
			return date;
		}

		public float getHigh()
		{
			return high;
		}

		public float getLow()
		{
			return low;
		}

		public float getOpen()
		{
			return open;
		}

		public float getVolume()
		{
			return volume;
		}
	}
}
