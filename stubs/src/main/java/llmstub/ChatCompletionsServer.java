// Stand-in for an OpenAI-style chat-completions server (the LLM provider the narrator and Asimov call): answers
// POST */chat/completions on 127.0.0.1 with a completion computed from the request (401 without a Bearer key).
package llmstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ChatCompletionsServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;

    private ChatCompletionsServer(HttpServer server) {
        this.server = server;
    }

    public static ChatCompletionsServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ChatCompletionsServer::handle);
        server.start();
        return new ChatCompletionsServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v1";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            if (!ex.getRequestURI().getPath().endsWith("/chat/completions")) {
                reply(ex, 404, error("not found: " + ex.getRequestURI().getPath()));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                reply(ex, 405, error("method not allowed"));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Accepts any non-blank Bearer key; the real service rejects keys it does not
            // recognise.
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
                reply(ex, 401, error("missing or invalid API key"));
                return;
            }
            JsonObject request;
            try {
                request = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            } catch (RuntimeException e) {
                request = null;
            }
            if (request == null || !request.has("messages") || !request.get("messages").isJsonArray()) {
                reply(ex, 400, error("body must be JSON with a messages array"));
                return;
            }
            JsonArray messages = request.getAsJsonArray("messages");
            String lastUser = "";
            for (JsonElement m : messages) {
                JsonObject o = m.getAsJsonObject();
                if ("user".equals(o.get("role").getAsString())) lastUser = o.get("content").getAsString();
            }
            JsonObject content = new JsonObject();
            // Echoes the last user message inside a JSON object with reply and summary keys, where
            // the real service returns generated model text.
            content.addProperty("reply", "echo: " + (lastUser.length() > 200 ? lastUser.substring(0, 200) : lastUser));
            content.addProperty("summary", messages.size() + " messages, last user message " + lastUser.length() + " chars");

            JsonObject message = new JsonObject();
            message.addProperty("role", "assistant");
            message.addProperty("content", GSON.toJson(content));
            JsonObject choice = new JsonObject();
            choice.addProperty("index", 0);
            choice.add("message", message);
            choice.addProperty("finish_reason", "stop");
            JsonArray choices = new JsonArray();
            choices.add(choice);
            // Lacks the created timestamp and usage counts that the real service's completion
            // object carries.
            JsonObject completion = new JsonObject();
            completion.addProperty("id", "chatcmpl-" + System.nanoTime());
            completion.addProperty("object", "chat.completion");
            completion.addProperty("model", request.has("model") ? request.get("model").getAsString() : "");
            completion.add("choices", choices);
            reply(ex, 200, completion);
        } catch (RuntimeException e) {
            reply(ex, 500, error(String.valueOf(e)));
        }
    }

    private static JsonObject error(String text) {
        JsonObject err = new JsonObject();
        err.addProperty("message", text);
        JsonObject o = new JsonObject();
        o.add("error", err);
        return o;
    }

    private static void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ChatCompletionsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }
}
