/*
 * Stand-in for the SDK's backend, not the real server: a small local server (com.sun.net.httpserver
 * on 127.0.0.1) that serves the calls of shared/notes/protocol.md. It knows apps (by key), users,
 * test cycles, surveys and bootstraps from its data file (data/backend.json unless a path is
 * given), and answers from those and from what it received, which state() and GET /stub/state
 * report.
 */
package com.norvavo.android.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubBackend {
  static final String ANONYMOUS = "anonymous@login.example";
  static final String FILES = "/stub/files/";

  final JSONObject data;
  HttpServer server;

  // What arrived, as state() reports it.
  final JSONArray identifies = new JSONArray();
  final JSONArray logins = new JSONArray();
  final JSONObject messages = new JSONObject();
  final JSONArray files = new JSONArray();
  final List<byte[]> fileBytes = new ArrayList<byte[]>();
  final JSONArray surveyAnswers = new JSONArray();

  // Session key -> {app, email}; issues announced with attachments; upload token -> target.
  final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
  final Set<String> issues = new HashSet<String>();
  final Map<String, JSONObject> uploads = new HashMap<String, JSONObject>();
  final Set<String> answeredSurveys = new HashSet<String>();
  int nextUpload = 1;

  public StubBackend(JSONObject data) {
    this.data = data;
  }

  /**
   * Reads the data file at path, or the built-in data/backend.json when path is null.
   */
  public static JSONObject loadData(String path) throws IOException {
    InputStream in = path != null ? new FileInputStream(path) : StubBackend.class.getResourceAsStream("/backend.json");
    try {
      return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
    } finally {
      in.close();
    }
  }

  /**
   * Listens on 127.0.0.1 at port (0 = a free one) and returns the port.
   */
  public int start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    server.createContext("/", this::handle);
    server.start();
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  /**
   * Copy of what arrived: identifies, logins, messages by group, files (without bytes), survey answers.
   */
  public synchronized JSONObject state() {
    JSONObject state = new JSONObject();
    state.put("identifies", identifies);
    state.put("logins", logins);
    state.put("messages", messages);
    state.put("files", files);
    state.put("survey_answers", surveyAnswers);
    return new JSONObject(state.toString());
  }

  /**
   * Bytes of the index-th stored file, in the order of state()'s "files".
   */
  public synchronized byte[] fileBytes(int index) {
    return fileBytes.get(index);
  }

  void handle(HttpExchange exchange) throws IOException {
    // The whole target, as getPath() would read "//device/x" (a serverURL ending in "/") as host "device".
    String path = exchange.getRequestURI().toString();
    try {
      byte[] body = readAll(exchange.getRequestBody());
      if (path.startsWith(FILES)) {
        upload(exchange, path.substring(FILES.length()), body);
      } else if (path.equals("/stub/state")) {
        reply(exchange, 200, state());
      } else {
        JSONObject answer = call(exchange, path.replaceFirst("^/+", ""), new JSONObject(new String(body, StandardCharsets.UTF_8)));
        reply(exchange, answer == null ? 404 : 200, answer == null ? status("BAD_REQUEST") : answer);
      }
    } catch (JSONException e) {
      reply(exchange, 400, status("BAD_REQUEST"));
    } catch (RuntimeException e) {
      e.printStackTrace();
      reply(exchange, 500, status("INTERNAL_ERROR"));
    }
  }

  synchronized JSONObject call(HttpExchange exchange, String endpoint, JSONObject request) {
    String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
    switch (endpoint) {
      case "device/identify": return identify(request);
      case "device/login": return login(request, exchange.getRequestHeaders().getFirst("Authorization"));
      case "device/messages": return messages(request, base);
      case "api/v2/attachments/upload/": return attachment(request, base);
      case "device/survey_list": return surveyList(request);
      case "device/survey_submit": return surveySubmit(request);
      default: return null;
    }
  }

  JSONObject identify(JSONObject request) {
    JSONObject app = app(request.optString("application_key"));
    JSONObject answer = status(app == null ? "BAD_APPLICATION" : "OK");
    if (app != null) {
      answer.put("bootstrap", app.optJSONObject("bootstrap"));
      answer.putOpt("message", app.optJSONObject("message"));
    }
    identifies.put(new JSONObject().put("status", answer.get("status")).put("request", request));
    return answer;
  }

  JSONObject login(JSONObject request, String authorization) {
    JSONObject app = app(request.optString("application_key"));
    String[] credentials = credentials(authorization);
    String status = app == null ? "BAD_APPLICATION"
        : credentials == null || !allowed(app, credentials[0], credentials[1]) ? "BAD_CREDENTIALS" : "OK";
    JSONObject answer = status(status);
    JSONObject login = new JSONObject().put("status", status).putOpt("email", credentials == null ? null : credentials[0]);
    if (status.equals("OK")) {
      String key = UUID.randomUUID().toString();
      sessions.put(key, new JSONObject().put("app", app).put("email", credentials[0]));
      JSONArray cycles = app.optJSONArray("test_cycles");
      answer.put("session_key", key);
      answer.put("bootstrap", app.optJSONObject("bootstrap"));
      answer.put("ut_test_cycles", cycles != null ? cycles : new JSONArray());
      login.put("session_key", key);
    }
    logins.put(login.put("request", request));
    return answer;
  }

  boolean allowed(JSONObject app, String email, String password) {
    if (email.equalsIgnoreCase(ANONYMOUS)) {
      return app.optBoolean("allow_anonymous");
    }
    JSONObject user = null;
    JSONArray users = data.optJSONArray("users");
    for (int i = 0; users != null && i < users.length(); i++) {
      if (users.getJSONObject(i).optString("email").equalsIgnoreCase(email)) {
        user = users.getJSONObject(i);
      }
    }
    // The SDK's beta login (profile 2 in the key) sends the e-mail only.
    return user != null && (isBeta(app) || user.optString("password").equals(password));
  }

  JSONObject messages(JSONObject request, String base) {
    JSONObject session = sessions.get(request.optString("session_key"));
    if (session == null) {
      return status("BAD_SESSION");
    }
    JSONArray list = request.getJSONArray("messages");
    JSONObject uploadUrls = new JSONObject();
    for (int i = 0; i < list.length(); i++) {
      JSONObject message = list.getJSONObject(i);
      String group = message.optString("group");
      if (!messages.has(group)) {
        messages.put(group, new JSONArray());
      }
      messages.getJSONArray(group).put(new JSONObject()
          .put("app", session.getJSONObject("app").optString("name"))
          .put("email", session.getString("email"))
          .put("session_key", request.getString("session_key"))
          .putOpt("packet_id", request.opt("packet_id"))
          .putOpt("ut_test_cycle_id", request.opt("ut_test_cycle_id"))
          .put("message", message));
      // One upload URL per attachment of an issue, keyed by its issue_id.
      JSONObject messageData = message.optJSONObject("data");
      int attachments = messageData == null ? 0 : messageData.optInt("num_attachments");
      if (group.equals("ISSUE") && attachments > 0 && messageData.has("issue_id")) {
        String issueId = messageData.getString("issue_id");
        issues.add(issueId);
        JSONArray urls = new JSONArray();
        for (int n = 0; n < attachments; n++) {
          urls.put(base + FILES + newUpload(issueId, "upload_urls", null));
        }
        uploadUrls.put(issueId, urls);
      }
    }
    return status("OK").put("upload_urls", uploadUrls);
  }

  JSONObject attachment(JSONObject request, String base) {
    String issueId = request.optString("related_object_id");
    if (!issues.contains(issueId)) {
      return status("BAD_REQUEST");
    }
    String token = newUpload(issueId, "api_v2", request);
    return new JSONObject().put("url", base + FILES + token).put("data", new JSONObject().put("key", token));
  }

  String newUpload(String issueId, String via, JSONObject metadata) {
    String token = Integer.toString(nextUpload++);
    uploads.put(token, new JSONObject().put("issue_id", issueId).put("via", via).putOpt("metadata", metadata));
    return token;
  }

  /**
   * Stores the file part of a multipart POST (its form fields beside it), or the raw body, for an
   * upload URL handed out before.
   */
  synchronized void upload(HttpExchange exchange, String token, byte[] body) throws IOException {
    JSONObject target = uploads.get(token);
    if (target == null) {
      reply(exchange, 404, status("BAD_REQUEST"));
      return;
    }
    JSONObject file = new JSONObject(target.toString()).put("url_path", FILES + token);
    JSONObject fields = new JSONObject();
    byte[] bytes = body;
    String type = exchange.getRequestHeaders().getFirst("Content-Type");
    if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
      String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
      for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
        int end = part.indexOf("\r\n\r\n");
        if (end < 0) {
          continue;
        }
        String headers = part.substring(0, end);
        byte[] content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
            .getBytes(StandardCharsets.ISO_8859_1);
        String name = find(headers, "\\bname=\"([^\"]*)\"");
        String filename = find(headers, "filename=\"([^\"]*)\"");
        if (filename != null) {
          file.put("field", name).put("filename", filename).putOpt("content_type", find(headers, "(?i)content-type:\\s*([^\\r\\n]+)"));
          bytes = content;
        } else if (name != null) {
          fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
      }
    }
    files.put(file.put("fields", fields).put("size", bytes.length));
    fileBytes.add(bytes);
    reply(exchange, 200, status("OK"));
  }

  JSONObject surveyList(JSONObject request) {
    JSONObject session = sessions.get(request.optString("session_key"));
    if (session == null) {
      return status("BAD_SESSION");
    }
    JSONArray surveys = new JSONArray();
    JSONArray all = session.getJSONObject("app").optJSONArray("surveys");
    for (int i = 0; all != null && i < all.length(); i++) {
      if (!answeredSurveys.contains(all.getJSONObject(i).optString("survey_key"))) {
        surveys.put(all.getJSONObject(i));
      }
    }
    return status("OK").put("surveys", surveys);
  }

  JSONObject surveySubmit(JSONObject request) {
    String key = request.optString("survey_key");
    String action = request.optString("action");
    boolean known = false;
    JSONArray apps = data.optJSONArray("apps");
    for (int i = 0; apps != null && i < apps.length(); i++) {
      JSONArray surveys = apps.getJSONObject(i).optJSONArray("surveys");
      for (int j = 0; surveys != null && j < surveys.length(); j++) {
        known |= surveys.getJSONObject(j).optString("survey_key").equals(key);
      }
    }
    String status = known && (action.equals("submit") || action.equals("reject")) ? "OK" : "BAD_REQUEST";
    if (status.equals("OK")) {
      answeredSurveys.add(key);
    }
    surveyAnswers.put(new JSONObject().put("status", status).put("request", request));
    return status(status);
  }

  /**
   * The app whose key is the received application_key, or whose V1 access key part it is.
   */
  JSONObject app(String key) {
    JSONArray apps = data.optJSONArray("apps");
    for (int i = 0; !key.isEmpty() && apps != null && i < apps.length(); i++) {
      String[] parts = apps.getJSONObject(i).optString("key").split("g");
      if (key.equals(apps.getJSONObject(i).optString("key")) || parts.length == 5 && key.equals(parts[1])) {
        return apps.getJSONObject(i);
      }
    }
    return null;
  }

  static boolean isBeta(JSONObject app) {
    String[] parts = app.optString("key").split("g");
    return parts.length == 5 && parts[3].equals("2");
  }

  static String[] credentials(String authorization) {
    if (authorization == null || !authorization.startsWith("Basic ")) {
      return null;
    }
    String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
    int colon = pair.indexOf(':');
    return colon < 0 ? null : new String[]{pair.substring(0, colon), pair.substring(colon + 1)};
  }

  static String find(String text, String regex) {
    Matcher matcher = Pattern.compile(regex).matcher(text);
    return matcher.find() ? matcher.group(1) : null;
  }

  static JSONObject status(String status) {
    return new JSONObject().put("status", status);
  }

  static void reply(HttpExchange exchange, int code, JSONObject json) throws IOException {
    byte[] out = json.toString(2).getBytes(StandardCharsets.UTF_8);
    System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + code + " " + json.optString("status"));
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(code, out.length);
    exchange.getResponseBody().write(out);
    exchange.close();
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int read;
    while ((read = in.read(buffer)) != -1) {
      out.write(buffer, 0, read);
    }
    return out.toByteArray();
  }

  /**
   * Arguments: [port, 0 = a free one] [data file, default the built-in data/backend.json].
   */
  public static void main(String[] args) throws IOException {
    String path = args.length > 1 ? args[1] : null;
    StubBackend backend = new StubBackend(loadData(path));
    int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("Stand-in backend on http://127.0.0.1:" + port + " (data: " + (path != null ? path : "built-in data/backend.json") + ")");
    JSONArray apps = backend.data.optJSONArray("apps");
    for (int i = 0; apps != null && i < apps.length(); i++) {
      System.out.println("  app " + apps.getJSONObject(i).optString("key") + "  " + apps.getJSONObject(i).optString("name"));
    }
    System.out.println("  state: GET http://127.0.0.1:" + port + "/stub/state");
  }
}
