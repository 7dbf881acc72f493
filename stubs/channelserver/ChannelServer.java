package channelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the channel server that the SDK (com.obmebex.sdkall) calls at domain_host. It answers
 * /init, /checkToken and /order with flat JSON computed from the request, and serves the pay page
 * that ShwoActivity opens at /pay. It never calls a game's notice URL.
 */
public class ChannelServer {
	/** The port that the domain_host string resource names. */
	public static final int PORT = 18460;
	/** What init hands out and the qyPy of new orders; tests may change them. */
	public static String appId = "6523411", appKey = "b2dd7f6e", apexl = "0", apexp = "0", yysqp = "0", qyPy = "0";
	private static final Pattern FIELD = Pattern.compile("\"(\\w+)\":(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}]*))");
	private static HttpServer server;
	private static int orders;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			server.createContext("/", ChannelServer::handle);
			server.start();
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> in = new HashMap<>();
		Matcher field = FIELD.matcher(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
		while (field.find()) {
			in.put(field.group(1), field.group(2) != null ? field.group(2).replaceAll("\\\\(.)", "$1") : field.group(3));
		}
		String out = switch (path) {
			case "/init" -> init(in);
			case "/checkToken" -> checkToken(in);
			case "/order" -> order(in);
			case "/pay" -> payPage(exchange.getRequestURI().getRawQuery());
			default -> json("code", "404", "message", "no such request: " + path);
		};
		byte[] bytes = out.getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", (path.equals("/pay") ? "text/html" : "application/json") + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static String init(Map<String, String> in) {
		if (empty(in.get("qy_game_id")) || empty(in.get("com_game_token"))) {
			return json("code", "1", "message", "unknown game");
		}
		return json("code", "0", "appId", appId, "appKey", appKey, "apexl", apexl, "apexp", apexp, "yysqp", yysqp);
	}

	private static String checkToken(Map<String, String> in) {
		String user = in.get("userid");
		if (empty(user) || empty(in.get("accessToken")) && empty(in.get("Sign"))) {
			return json("code", "2", "message", "token refused");
		}
		String time = String.valueOf(System.currentTimeMillis() / 1000);
		return json("code", "15", "timestamp", time, "sign", Integer.toHexString((user + time + appKey).hashCode()));
	}

	private static synchronized String order(Map<String, String> in) {
		if (empty(in.get("userId")) || !in.getOrDefault("money", "0").matches("0*[1-9]\\d*")) {
			return json("code", "3", "message", "order refused");
		}
		return json("code", "0", "orderId", "QY" + System.currentTimeMillis() + ++orders, "goodsDesc", in.get("productName"),
				"notifyUrl", "http://127.0.0.1:" + PORT + "/notify", "qyPy", qyPy);
	}

	private static String payPage(String query) {
		String order = URLDecoder.decode(String.valueOf(query).replace("&", "%0A"), UTF_8);
		return "<html><body><h3>Order: unpaid</h3><pre>" + order.replace("&", "&amp;").replace("<", "&lt;") + "</pre></body></html>";
	}

	private static boolean empty(String text) {
		return text == null || text.isEmpty();
	}

	private static String json(String... keysAndValues) {
		StringBuilder out = new StringBuilder("{");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			String value = String.valueOf(keysAndValues[i + 1]).replace("\\", "\\\\").replace("\"", "\\\"");
			out.append(i == 0 ? "\"" : ",\"").append(keysAndValues[i]).append("\":\"").append(value).append('"');
		}
		return out.append('}').toString();
	}
}
