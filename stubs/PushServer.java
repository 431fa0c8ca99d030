/*
 * Stand-in for the shop's server (http://push-server.example/jullieTrouwringenPush/), which can't
 * be had. email.php takes the appointment form and prints it as the mail the shop would get;
 * push/android/register.php keeps the list of registered devices.
 * Run: java stubs/PushServer.java [port]   (port 80 by default, on 127.0.0.1; stubs/hosts points
 * push-server.example here)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushServer {

	static final List<String> devices = new ArrayList<String>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/jullieTrouwringenPush/email.php", PushServer::email);
		server.createContext("/jullieTrouwringenPush/push/android/register.php", PushServer::register);
		server.start();
		System.out.println("PushServer listening on 127.0.0.1:" + port);
	}

	static void email(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange);
		if (!form.containsKey("name") || !form.containsKey("email") || !form.containsKey("other")) {
			answer(exchange, 400);
			return;
		}
		System.out.println("To: shop\nSubject: Afspraak aanvraag\n\nNaam: " + form.get("name")
				+ "\nE-mail: " + form.get("email") + "\nOpmerkingen: " + form.get("other") + "\n");
		answer(exchange, 200);
	}

	static synchronized void register(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange);
		String regId = form.get("regId");
		if (regId == null) {
			answer(exchange, 400);
			return;
		}
		devices.add(regId);
		System.out.println("Registered device " + regId + " (" + devices.size() + " registered)");
		answer(exchange, 200);
	}

	static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		// The app's UrlEncodedFormEntity encodes its fields in ISO-8859-1.
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.ISO_8859_1),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
			}
		}
		return form;
	}

	static void answer(HttpExchange exchange, int status) throws IOException {
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}

}
