// Stand-ins for the two language-model services the app streams from: Tencent TokenHub's
// OpenAI-style chat completions (tokenhub.tencentmaas.com, SSE "data:" chunks with
// choices[0].delta content / reasoning_content, a finishing chunk with usage, then [DONE]) and
// Alibaba DashScope's text generation (dashscope.aliyuncs.com, SSE "result" events with
// output.choices[0].message and finish_reason, usage on the last). Each checks the API key the
// backend's model config hands out (AiRoutes) and streams what Assistant writes for the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import static backend.StandInServer.map;

/**
 * Answers the two streaming chat endpoints it registers. Each handler checks the Bearer key
 * against the key AiRoutes holds, records the parsed body in requests, flattens the messages into
 * role/text turns and asks Assistant for the answer. It then builds every SSE frame up front and
 * returns a Stream, which writes them eight characters of text at a time with a 50 ms pause and
 * closes the exchange if the client hangs up.
 */
public class ModelServices {

    /** Characters per streamed chunk, and the pause between chunks. */
    private static final int CHUNK = 8;
    private static final long PAUSE_MS = 50;

    private final StandInServer server;
    private final AiRoutes keys;
    /** The requests received, newest last (TokenHub's and DashScope's bodies). */
    public final List<JsonObject> requests = new ArrayList<>();

    ModelServices(StandInServer server, AiRoutes keys) {
        this.server = server;
        this.keys = keys;
        server.on("POST", "/v1/chat/completions", this::tokenHub);
        server.on("POST", "/api/v1/services/aigc/text-generation/generation", this::dashScope);
    }

    private Object tokenHub(StandInServer.Call call) {
        if (!("Bearer " + keys.tokenHubKey).equals(call.exchange.getRequestHeaders().getFirst("Authorization"))) {
            return StandInServer.Reply.error(401, map("error", map("message", "Incorrect API key provided",
                    "type", "invalid_request_error", "code", "invalid_api_key")));
        }
        JsonObject request = received(call);
        byte[][] image = new byte[1][];
        List<String[]> turns = turns(request.getAsJsonArray("messages"), image);
        boolean thinking = request.has("thinking")
                && "enabled".equals(request.getAsJsonObject("thinking").get("type").getAsString());
        Assistant.Answer answer = Assistant.answer(turns, image[0], thinking);
        // The stream flag is never read here, so every request gets an event stream, whereas
        // OpenAI-style chat completions send one JSON completion unless stream is true.
        String id = "chatcmpl-" + UUID.randomUUID();
        String model = request.get("model").getAsString();
        List<String> frames = new ArrayList<>();
        for (String piece : chunks(answer.reasoning)) {
            frames.add(tokenHubChunk(id, model, map("role", "assistant", "reasoning_content", piece), null, null));
        }
        for (String piece : chunks(answer.content)) {
            frames.add(tokenHubChunk(id, model, map("role", "assistant", "content", piece), null, null));
        }
        // Prompt tokens count only the last turn's text, whereas the real services count the whole
        // input, history and system message included.
        int prompt = Assistant.tokens(turns.get(turns.size() - 1)[1]);
        int completion = Assistant.tokens(answer.reasoning + answer.content);
        frames.add(tokenHubChunk(id, model, map("content", ""), "stop",
                map("prompt_tokens", prompt, "completion_tokens", completion, "total_tokens", prompt + completion)));
        frames.add("data: [DONE]\n\n");
        return new Stream(frames);
    }

    private String tokenHubChunk(String id, String model, Object delta, String finish, Object usage) {
        return "data: " + server.gson.toJson(map("id", id, "object", "chat.completion.chunk",
                "created", System.currentTimeMillis() / 1000, "model", model,
                "choices", List.of(map("index", 0, "delta", delta, "finish_reason", finish)), "usage", usage)) + "\n\n";
    }

    private Object dashScope(StandInServer.Call call) {
        if (!("Bearer " + keys.dashScopeKey).equals(call.exchange.getRequestHeaders().getFirst("Authorization"))) {
            return StandInServer.Reply.error(401, map("code", "InvalidApiKey", "message", "Invalid API-key provided.",
                    "request_id", UUID.randomUUID().toString()));
        }
        JsonObject request = received(call);
        JsonObject parameters = request.has("parameters") ? request.getAsJsonObject("parameters") : new JsonObject();
        boolean thinking = parameters.has("enable_thinking") && parameters.get("enable_thinking").getAsBoolean();
        boolean incremental = parameters.has("incremental_output") && parameters.get("incremental_output").getAsBoolean();
        List<String[]> turns = turns(request.getAsJsonObject("input").getAsJsonArray("messages"), new byte[1][]);
        // No header is checked before streaming, whereas DashScope streams only when asked to,
        // with X-DashScope-SSE set to enable, and otherwise sends one JSON response.
        Assistant.Answer answer = Assistant.answer(turns, null, thinking);
        String id = UUID.randomUUID().toString();
        int input = Assistant.tokens(turns.get(turns.size() - 1)[1]);
        List<String> frames = new ArrayList<>();
        StringBuilder reasoning = new StringBuilder();
        StringBuilder content = new StringBuilder();
        for (String piece : chunks(answer.reasoning)) {
            reasoning.append(piece);
            frames.add(dashScopeEvent(frames.size() + 1, id, "", incremental ? piece : reasoning.toString(), "null", input, content));
        }
        List<String> pieces = chunks(answer.content);
        if (pieces.isEmpty()) {
            pieces.add("");
        }
        for (int i = 0; i < pieces.size(); i++) {
            // the last piece comes with the finishing frame, which carries the usage
            boolean last = i == pieces.size() - 1;
            content.append(pieces.get(i));
            frames.add(dashScopeEvent(frames.size() + 1, id, incremental ? pieces.get(i) : content.toString(), "",
                    last ? "stop" : "null", input, last ? new StringBuilder(answer.reasoning).append(content) : content));
        }
        return new Stream(frames);
    }

    private String dashScopeEvent(int n, String id, String content, String reasoning, String finish, int input,
                                  CharSequence written) {
        int output = Assistant.tokens(written.toString());
        return "id:" + n + "\nevent:result\n:HTTP_STATUS/200\ndata:" + server.gson.toJson(map(
                "output", map("choices", List.of(map("message", map("role", "assistant", "content", content,
                        "reasoning_content", reasoning), "finish_reason", finish))),
                "usage", map("input_tokens", input, "output_tokens", output, "total_tokens", input + output),
                "request_id", id)) + "\n\n";
    }

    private JsonObject received(StandInServer.Call call) {
        JsonObject request = call.json();
        synchronized (requests) {
            requests.add(request);
        }
        return request;
    }

    /** The messages as {role, text}; an image_url part's data URL decoded into image[0]. */
    private static List<String[]> turns(JsonArray messages, byte[][] image) {
        List<String[]> turns = new ArrayList<>();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            JsonElement content = message.get("content");
            StringBuilder text = new StringBuilder();
            if (content.isJsonArray()) {
                for (JsonElement part : content.getAsJsonArray()) {
                    JsonObject object = part.getAsJsonObject();
                    if (object.has("text")) {
                        text.append(object.get("text").getAsString());
                    } else if (object.has("image_url")) {
                        String url = object.getAsJsonObject("image_url").get("url").getAsString();
                        image[0] = Base64.getDecoder().decode(url.substring(url.indexOf(',') + 1));
                    }
                }
            } else {
                text.append(content.getAsString());
            }
            turns.add(new String[]{message.get("role").getAsString(), text.toString()});
        }
        return turns;
    }

    private static List<String> chunks(String text) {
        List<String> chunks = new ArrayList<>();
        for (int i = 0, end; i < text.length(); i = end) {
            end = Math.min(text.length(), i + CHUNK);
            end += end < text.length() && Character.isHighSurrogate(text.charAt(end - 1)) ? 1 : 0;
            chunks.add(text.substring(i, end));
        }
        return chunks;
    }

    /** A server-sent event stream, written frame by frame; it ends early when the client hangs up. */
    private static final class Stream extends StandInServer.Reply {
        private final List<String> frames;

        Stream(List<String> frames) {
            super(200, "text/event-stream; charset=utf-8", new byte[0]);
            this.frames = frames;
        }

        @Override
        protected void send(HttpExchange exchange) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (String frame : frames) {
                    out.write(frame.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    Thread.sleep(PAUSE_MS);
                }
            } catch (IOException | InterruptedException e) {
                exchange.close();
            }
        }
    }
}
