package stubs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the company server that the app calls (pages on 12250, Service.asmx on 9415,
 * file downloads on 1986 and 4587; ports 80 and 443 (https, the key in outside.p12, which the test
 * JVM trusts: surefire's argLine) for the outside services of OutsidePages).
 * Every port answers every path: a page "X.asp" is
 * dispatched by its `submit` value or by the first of its form/query keys that a page family
 * registered; "Service.asmx" by SOAPAction; anything else is a file (see State.file).
 * Page families register themselves in {@link #families()}: add one class per family there.
 */
public final class StandInServer {

	public static final int[] PORTS = { 12250, 9415, 1986, 4587, 80, 443 };

	private static final Map<String, Map<String, Page>> pages = new HashMap<String, Map<String, Page>>();
	private static final List<HttpServer> servers = new ArrayList<HttpServer>();
	private static ExecutorService pool;
	private static State state;
	/** Stops this copy; kept in the system properties so that a copy of the class in another
	 * class loader (a Robolectric sandbox and the plain test loader) can free the ports. */
	private static final Runnable STOPPER = new Runnable() {
		public void run() {
			stop();
		}
	};
	private static final String RUNNING = "stubs.server.running";

	private StandInServer() {
	}

	/** Page families; each registers its pages and keys. */
	private static void families() {
		AccountPages.register();
		MessagePages.register();
		ChatPages.register();
		FilePages.register();
		MemberPages.register();
		ProfilePages.register();
		SoapService.register();
		OfficePages.register();
		WorkflowPages.register();
		BlogPages.register();
		ReadingPages.register();
		AttendancePages.register();
		SalesPages.register();
		BusinessPages.register();
		GamePages.register();
		LocationPages.register();
		OutsidePages.register();
	}

	/** Registers a handler for a page ("Encryserver.asp") and a key ("SubmitIMLogin"). */
	public static void page(String page, String key, Page handler) {
		String p = page.toLowerCase();
		Map<String, Page> keys = pages.get(p);
		if (keys == null) {
			keys = new HashMap<String, Page>();
			pages.put(p, keys);
		}
		keys.put(key, handler);
	}

	/**
	 * Starts the server in-process, once; later calls do nothing. A copy running from another
	 * class loader of this JVM is stopped first.
	 */
	public static synchronized void start() throws IOException {
		if (!servers.isEmpty()) {
			return;
		}
		Object other = System.getProperties().get(RUNNING);
		if (other instanceof Runnable && other != STOPPER) {
			((Runnable) other).run();
		}
		if (pages.isEmpty()) {
			families();
		}
		state = new State(findDir());
		pool = Executors.newCachedThreadPool();
		HttpHandler h = new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		};
		try {
			for (int port : PORTS) {
				HttpServer s;
				try {
					InetSocketAddress at = new InetSocketAddress(InetAddress.getByName("cloud.example"), port);
					s = port == 443 ? https(at) : HttpServer.create(at, 50);
				} catch (java.net.BindException e) {
					if (port == 80 || port == 443) {
						continue; // not root: the outside services go unanswered, as offline
					}
					throw e;
				}
				s.createContext("/", h);
				s.setExecutor(pool);
				s.start();
				servers.add(s);
			}
			System.getProperties().put(RUNNING, STOPPER);
		} catch (IOException e) {
			stop();
			throw e;
		}
	}

	/** An https server on at with the key of outside.p12 (password standin). */
	private static HttpServer https(InetSocketAddress at) throws IOException {
		try {
			char[] password = "standin".toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(new FileInputStream(new File(findDir(), "outside.p12")), password);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			HttpsServer s = HttpsServer.create(at, 50);
			s.setHttpsConfigurator(new HttpsConfigurator(tls));
			return s;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	public static synchronized void stop() {
		for (HttpServer s : servers) {
			s.stop(0);
		}
		servers.clear();
		System.getProperties().remove(RUNNING, STOPPER);
		if (pool != null) {
			pool.shutdownNow();
			pool = null;
		}
	}

	/** Reloads the data file, dropping everything the pages changed. */
	public static synchronized void reset() throws IOException {
		state = new State(findDir());
	}

	/** The live state (tests may look at it). */
	public static State state() {
		return state;
	}

	/** The server folder: -Dstandin.dir, else stubs/server under the working dir or a parent. */
	static File findDir() {
		String prop = System.getProperty("standin.dir");
		if (prop != null) {
			return new File(prop);
		}
		for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
			File f = new File(d, "stubs/server");
			if (new File(f, "data.txt").isFile()) {
				return f;
			}
		}
		throw new IllegalStateException("stubs/server/data.txt not found; set -Dstandin.dir");
	}

	private static void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			Req r = new Req(ex);
			reply = dispatch(r);
		} catch (Exception e) {
			e.printStackTrace();
			reply = new Reply(500, "text/plain", String.valueOf(e).getBytes());
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(reply.bytes);
		out.close();
	}

	static Reply dispatch(Req r) throws Exception {
		State s = state;
		if (r.page.endsWith(".asmx")) {
			synchronized (s) {
				return SoapService.dispatch(r, s);
			}
		}
		Map<String, Page> keys = pages.get(r.page);
		if (keys == null) {
			if (r.page.endsWith(".asp")) {
				System.err.println("stand-in: no page " + r.path);
				return Reply.notFound(r.path);
			}
			byte[] data;
			synchronized (s) {
				data = s.file(r.path);
			}
			return data == null ? Reply.notFound(r.path) : Reply.file(data);
		}
		Page handler = keys.get(r.raw("submit"));
		if (handler == null) {
			for (String k : r.params.keySet()) {
				handler = keys.get(k);
				if (handler != null) {
					break;
				}
			}
		}
		if (handler == null) {
			System.err.println("stand-in: no key for " + r.path + " " + r.params.keySet());
			return Reply.notFound(r.path + " " + r.params.keySet());
		}
		synchronized (s) {
			return handler.handle(r, s);
		}
	}

	/** Starts the server alone (stubs/server/run). */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stand-in server on ports 12250, 9415, 1986, 4587, 80, 443; data " + findDir());
	}
}
