/*
 * A plain stand-in for the ad server of com.priravan.ad.banner, which can't be had here. It is no
 * part of the app: it listens on 127.0.0.1 at the port that src/main/AndroidManifest.xml names
 * (meta-data com.priravan.ad.banner.SERVER), serves the ads listed in stubs/ads.txt to the app key
 * that asks, takes the click, first-user and install-list reports, answers each with a JSON body
 * and prints what it got. Run it from the project's root: java stubs/AdServer.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdServer {

  /** Each request taken, as "path {form}", in the order it came. */
  public final List<String> received = Collections.synchronizedList(new ArrayList<>());
  private final HttpServer server;

  public AdServer() throws IOException {
    String manifest = Files.readString(Paths.get("src/main/AndroidManifest.xml"));
    Matcher port = Pattern.compile("banner\\.SERVER\"\\s+android:value=\"http://127\\.0\\.0\\.1:(\\d+)")
        .matcher(manifest);
    if (!port.find()) {
      throw new IOException("no com.priravan.ad.banner.SERVER address in the manifest");
    }
    server = HttpServer.create(
        new InetSocketAddress("127.0.0.1", Integer.parseInt(port.group(1))), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(1);
    Map<String, String> form = new LinkedHashMap<>();
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    for (String pair : body.split("&")) {
      String[] nameValue = pair.split("=", 2);
      if (nameValue.length == 2) {
        form.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
      }
    }
    received.add(path + " " + form);
    System.out.println("ad server got " + path + " " + form);
    String answer;
    int status = 200;
    switch (path) {
      case "ads":
        answer = ads(form.get("appkey"));
        break;
      case "click":
      case "firstuser":
      case "installlist":
        answer = "{\"ok\":true}";
        break;
      default:
        status = 404;
        answer = "{\"ok\":false}";
    }
    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** {"ads":[{"id":..,"text":".."},..]} with the ads that stubs/ads.txt lists for appKey. */
  private static String ads(String appKey) throws IOException {
    StringBuilder json = new StringBuilder("{\"ads\":[");
    for (String line : Files.readAllLines(Paths.get("stubs/ads.txt"))) {
      String[] ad = line.split("\t");
      if (!line.startsWith("#") && ad.length == 3 && ad[0].equals(appKey)) {
        json.append(json.length() > 8 ? "," : "").append("{\"id\":").append(ad[1])
            .append(",\"text\":\"").append(ad[2].replace("\\", "\\\\").replace("\"", "\\\""))
            .append("\"}");
      }
    }
    return json.append("]}").toString();
  }

  public static void main(String[] args) throws IOException {
    new AdServer();
    System.out.println("ad server stand-in listening; stop it with Ctrl-C");
  }
}
