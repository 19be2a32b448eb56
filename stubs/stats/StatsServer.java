// Stand-in for the statistics server that the library posts to: it answers /config/update from a
// properties file and prints each record of the batches posted to /event/upload.
package stats;

import com.dataeye.codec.ByteStream;
import com.dataeye.model.ConfigRequest;
import com.dataeye.model.ConfigResult;
import com.dataeye.model.ErrorRecord;
import com.dataeye.model.EventRecord;
import com.dataeye.model.HistoryRecord;
import com.dataeye.model.OssRecord;
import com.dataeye.model.PaymentRecord;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class StatsServer {
	/** Every batch received, decoded, for a test to read. */
	public static final List<HistoryRecord> received = new CopyOnWriteArrayList<HistoryRecord>();

	/** Arguments: the port and the properties file of config parameters. */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("stats server on http://localhost:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port, Path config) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/config/update", exchange -> config(exchange, config));
		server.createContext("/event/upload", StatsServer::upload);
		server.start();
		return server;
	}

	/** 304 when the request's etag names the file's current content, else its parameters. */
	private static void config(HttpExchange exchange, Path config) throws IOException {
		byte[] file = Files.readAllBytes(config);
		ConfigResult result = new ConfigResult();
		result.etag = Integer.toHexString(Arrays.hashCode(file));
		ConfigRequest request = new ConfigRequest();
		request.read(new ByteStream(body(exchange)));
		if (result.etag.equals(request.etag)) {
			exchange.sendResponseHeaders(304, -1);
			exchange.close();
			return;
		}
		Properties properties = new Properties();
		properties.load(new ByteArrayInputStream(file));
		result.params = new HashMap<String, String>();
		for (String key : properties.stringPropertyNames()) {
			result.params.put(key, properties.getProperty(key));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
			gzip.write(result.toBytes());
		}
		exchange.sendResponseHeaders(200, bytes.size());
		try (OutputStream out = exchange.getResponseBody()) {
			bytes.writeTo(out);
		}
	}

	private static void upload(HttpExchange exchange) throws IOException {
		HistoryRecord batch = new HistoryRecord();
		batch.read(new ByteStream(body(exchange)));
		for (EventRecord r : batch.events) {
			print(batch, "event", r.eventId, "label=" + r.label + " count=" + r.count + " duration=" + r.duration
					+ " params=" + r.params);
		}
		for (PaymentRecord r : batch.payments) {
			print(batch, "payment", r.orderId, r.amount + " " + r.currencyType + " product=" + r.product + " level="
					+ r.levelId + " note=" + r.note);
		}
		for (OssRecord r : batch.oss) {
			print(batch, "oss", String.valueOf(r.start), "seconds=" + r.seconds);
		}
		for (ErrorRecord r : batch.errors) {
			print(batch, "error", r.title, r.error);
		}
		received.add(batch);
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	private static void print(HistoryRecord batch, String kind, String id, String fields) {
		System.out.println(batch.accountId + " " + kind + " " + id + " " + fields);
	}

	private static byte[] body(HttpExchange exchange) throws IOException {
		try (GZIPInputStream gzip = new GZIPInputStream(exchange.getRequestBody())) {
			return gzip.readAllBytes();
		}
	}
}
