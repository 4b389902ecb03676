// Stand-in for the stats server that SummaryActivity uploads to (https://scoresheet.example/upload).
// Run: java stubs/StatsServer.java KEYSTORE PASSWORD STORE_DIR
// It serves HTTPS on 127.0.0.1:443 with the key store that the build makes (target/stub-keystore.p12),
// takes the app's multipart form (file, original_team_name, is_private), stores the file in STORE_DIR
// under its own name, with NAME.properties holding the team name and privacy flag, and answers
// {"filename": "NAME"}.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StatsServer {
  private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
  private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

  public static void main(String[] args) throws Exception {
    char[] password = args[1].toCharArray();
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (FileInputStream in = new FileInputStream(args[0])) {
      keyStore.load(in, password);
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(keyStore, password);
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(keys.getKeyManagers(), null, null);
    Path store = Files.createDirectories(Path.of(args[2]));

    HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(tls));
    server.createContext("/upload", exchange -> {
      try {
        upload(exchange, store);
      } catch (RuntimeException e) {
        reply(exchange, 400, "{\"error\": \"" + e.getMessage() + "\"}");
      }
    });
    server.start();
    System.out.println("StatsServer listening on 127.0.0.1:443");
  }

  private static void upload(HttpExchange exchange, Path store) throws IOException {
    String type = exchange.getRequestHeaders().getFirst("Content-Type");
    if (!"POST".equals(exchange.getRequestMethod()) || type == null || !type.contains("boundary=")) {
      throw new IllegalArgumentException("a multipart POST is expected");
    }
    String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
    // ISO-8859-1 keeps every byte as one char, so each part's bytes can be taken back exactly.
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
    Map<String, String> fields = new HashMap<>();
    String fileName = null;
    for (String part : body.split(Pattern.quote(boundary))) {
      int headerEnd = part.indexOf("\r\n\r\n");
      if (headerEnd < 0) continue;
      String headers = part.substring(0, headerEnd);
      String value = part.substring(headerEnd + 4);
      if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
      Matcher name = NAME.matcher(headers);
      if (!name.find()) continue;
      Matcher file = FILENAME.matcher(headers);
      if (file.find()) fileName = Path.of(file.group(1)).getFileName().toString();
      byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
      fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
    }
    if (fileName == null || fileName.isBlank() || !fields.containsKey("file")) {
      throw new IllegalArgumentException("no file part");
    }
    String stored = fileName;
    for (int i = 1; Files.exists(store.resolve(stored)); i++) stored = i + "_" + fileName;
    Files.writeString(store.resolve(stored), fields.get("file"));
    Properties meta = new Properties();
    meta.setProperty("original_team_name", fields.getOrDefault("original_team_name", ""));
    meta.setProperty("is_private", fields.getOrDefault("is_private", "false"));
    try (Writer out = Files.newBufferedWriter(store.resolve(stored + ".properties"))) {
      meta.store(out, null);
    }
    reply(exchange, 200, "{\"filename\": \"" + stored + "\"}");
  }

  private static void reply(HttpExchange exchange, int code, String json) throws IOException {
    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
