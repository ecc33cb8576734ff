/*
 * Stand-in for the app's web services (test code, not the real service). It answers the SOAP 1.1
 * (ASMX style, namespace http://tempuri.org/) methods the app calls, on one URL path, computing
 * every answer from the data file and from what the app sent before. It also serves the news RSS
 * feed, the news article pages with their images and the clock in/out (LSM) page that its answers
 * point to.
 *
 *   StandInServer server = new StandInServer(Path.of("stubs/server/data.json"));
 *   String url = server.start(0);   // http://127.0.0.1:<port>/Service.asmx
 *   ...
 *   server.stop();
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {

    public static final String SERVICE_PATH = "/Service.asmx";
    public static final String RSS_PATH = "/rss";
    public static final String NEWS_PATH = "/news/";
    public static final String LSM_PATH = "/lsm";
    public static final String IMAGES_PATH = "/images/";
    static final String NS = "http://tempuri.org/";
    private static final DateTimeFormatter RFC822 = DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);

    private final Path dataFile;
    private final Map<String, Function<Map<String, String>, String>> methods = new HashMap<>();
    private StandInData data;
    private HttpServer http;

    public StandInServer(Path dataFile) {
        this.dataFile = dataFile;
    }

    /** Loads the data file and listens on 127.0.0.1 (port 0 = any free port); returns the service URL. */
    public synchronized String start(int port) throws IOException {
        data = StandInData.load(dataFile);
        methods.clear();
        methods.put("GetServerTime", p -> StandInData.STAMP.format(LocalDateTime.now()));
        methods.put("SaveSessiondId", p -> data.newSession(p.get("sUserName")));
        new AccountServices(data).register(methods);
        new InboxServices(data).register(methods);
        new ScheduleServices(data).register(methods);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext(SERVICE_PATH, this::soap);
        http.createContext(RSS_PATH, ex -> send(ex, 200, "application/rss+xml; charset=utf-8", rss()));
        http.createContext(NEWS_PATH, ex -> page(ex, article(ex.getRequestURI().getPath().substring(NEWS_PATH.length()))));
        http.createContext(IMAGES_PATH, this::image);
        http.createContext(LSM_PATH, ex -> page(ex, lsm(query(ex.getRequestURI().getRawQuery()))));
        http.start();
        data.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        return url();
    }

    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = http;
            http = null;
        }
        if (running != null) running.stop(0);
    }

    public synchronized String url() {
        return data.baseUrl + SERVICE_PATH;
    }

    public synchronized String rssUrl() {
        return data.baseUrl + RSS_PATH;
    }

    /** From now on the method refuses every call: Result FAIL with this Message under the given root (tests of refusals). */
    public synchronized void refuse(String method, String root, String message) {
        methods.put(method, p -> AccountServices.result(root, "FAIL", message));
    }

    /** The parameters of every call of a method so far, oldest first (what the app sent). */
    public synchronized List<Map<String, String>> requests(String method) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : data.log) if (method.equals(r.get("method"))) out.add(new LinkedHashMap<>(r));
        return out;
    }

    // ---- SOAP ----
    private void soap(HttpExchange ex) throws IOException {
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
            send(ex, 405, "text/plain; charset=utf-8", "POST a SOAP 1.1 envelope");
            return;
        }
        String method;
        Map<String, String> params = new LinkedHashMap<>();
        try (InputStream in = ex.getRequestBody()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(false);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = f.newDocumentBuilder().parse(in);
            // The method name comes from the first element inside the SOAP Body, and the
            // SOAPAction HTTP header is never read, although the unknown-method fault below names
            // that header. An ASMX service by default picks the method from the SOAPAction header,
            // so a request whose header and body name different methods is answered here as the
            // body's method.
            Element call = firstChild(firstChild(doc.getDocumentElement(), "Body"), null);
            method = call.getLocalName();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
            }
        } catch (Exception e) {
            fault(ex, "soap:Client", "Server was unable to read request. " + e.getMessage());
            return;
        }
        String reply;
        synchronized (this) {
            Map<String, String> entry = new LinkedHashMap<>(params);
            entry.put("method", method);
            data.log.add(entry);
            Function<Map<String, String>, String> m = methods.get(method);
            if (m == null) {
                reply = null;
            } else if (!method.equals("GetServerTime") && !method.equals("SaveSessiondId") && !data.validSession(params.get("sToken"))) {
                reply = "ERROR: Invalid session";
            } else {
                try {
                    reply = m.apply(params);
                } catch (RuntimeException e) {
                    fault(ex, "soap:Server", "Server was unable to process request. " + e);
                    return;
                }
            }
        }
        if (reply == null) {
            fault(ex, "soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: " + NS + method + ".");
            return;
        }
        send(ex, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"" + NS + "\"><" + method + "Result>"
                + Xml.esc(reply) + "</" + method + "Result></" + method + "Response>"));
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        throw new IllegalArgumentException("no " + (localName == null ? "method" : localName) + " element");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }

    private static void fault(HttpExchange ex, String code, String text) throws IOException {
        send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>"
                + Xml.esc(text) + "</faultstring><detail/></soap:Fault>"));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- pages the answers point to ----
    private static void page(HttpExchange ex, String html) throws IOException {
        if (html == null) send(ex, 404, "text/html; charset=utf-8", "<html><body><h1>Not found</h1></body></html>");
        else send(ex, 200, "text/html; charset=utf-8", html);
    }

    static String rfc822(LocalDateTime t) {
        return RFC822.format(t.atZone(ZoneId.systemDefault()));
    }

    /** The RSS 2.0 feed built from the data's rss items, newest first. */
    private synchronized String rss() {
        StandInData.Rss r = data.rss;
        List<StandInData.RssItem> items = new ArrayList<>(r.items);
        items.sort((a, b) -> Integer.compare(a.daysAgo, b.daysAgo));
        Xml x = new Xml("rss", "version", "2.0", "xmlns:dc", "http://purl.org/dc/elements/1.1/",
                "xmlns:content", "http://purl.org/rss/1.0/modules/content/").open("channel")
                .el("title", r.title).el("link", data.baseUrl + NEWS_PATH).el("description", r.description)
                .el("lastBuildDate", items.isEmpty() ? rfc822(LocalDateTime.now()) : rfc822(itemTime(items.get(0))))
                .el("language", r.language);
        for (StandInData.RssItem i : items) {
            int n = r.items.indexOf(i) + 1;
            x.open("item").el("title", i.title).el("link", data.baseUrl + NEWS_PATH + n).el("dc:creator", i.creator)
                    .el("pubDate", rfc822(itemTime(i))).el("category", i.category);
            x.el("guid", data.baseUrl + NEWS_PATH + n, "isPermaLink", "false").el("description", i.image == null ? i.description
                    : i.description + "<br><img src=\"" + data.baseUrl + IMAGES_PATH + i.image + "\">").el("content:encoded", i.content).close();
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + x.done();
    }

    /** A news image: /images/<name>, the file of that name in the images folder beside the data file. */
    private void image(HttpExchange ex) throws IOException {
        Path file = dataFile.toAbsolutePath().resolveSibling("images").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName());
        if (Files.isRegularFile(file)) send(ex, 200, "image/png", Files.readAllBytes(file));
        else send(ex, 404, "text/plain; charset=utf-8", "No such image");
    }

    private LocalDateTime itemTime(StandInData.RssItem i) {
        return data.today.minusDays(i.daysAgo).atTime(java.time.LocalTime.parse(i.time));
    }

    /** An RSS article as a page: /news/<n>, n counting the data's rss items from 1. */
    private synchronized String article(String n) {
        try {
            StandInData.RssItem i = data.rss.items.get(Integer.parseInt(n) - 1);
            return "<html><head><title>" + Xml.esc(i.title) + "</title></head><body><h1>" + Xml.esc(i.title) + "</h1>"
                    + i.content + "</body></html>";
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The clock in/out page the app opens with ?&a=<SaveSessionId>&b=<employee>&c=<cost centre>&d=<action>. */
    private synchronized String lsm(Map<String, String> q) {
        String employee = data.lsmSessions.get(q.getOrDefault("a", ""));
        StandInData.CostCenter cc = data.costCenter(q.get("c"));
        if (employee == null || cc == null) {
            return "<html><body><h1>Session expired</h1><p>Open this page again from the app.</p></body></html>";
        }
        String action = "s".equals(q.get("d")) ? "Swap" : "Clock In/Out";
        return "<html><body><h1>" + action + "</h1><p>Employee " + Xml.esc(employee) + " at " + Xml.esc(cc.name) + "</p></body></html>";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            try {
                if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }
}
