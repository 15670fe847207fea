// Stand-in backend (see StandInServer) for the outside services of the diary extras and the
// backend paths that hand them out:
// - the object store's CDN: a GET under images/ or office/ answers the object that the COS
//   stand-in (stubs/com/tencent/cos) keeps as cos.root/<bucket>/<key>; GET /api/cos/token hands
//   out the temporary keys the app gives the COS SDK;
// - Baidu OCR (aip.baidubce.com): an access token for the AK/SK that GET /api/ocr/config hands
//   out, and general_basic, which hands the image (base64, or a URL it fetches) to Tesseract
//   (Debian's tesseract-ocr, Chinese and English data) and answers the lines it recognised in
//   Baidu's fields; POST /api/ocr/record counts the calls against the quota;
// - streaming speech (tts.service.example): createStream checks the Basic auth that
//   GET /api/folder/tts/config hands out (AES-encrypted, as the app's AESUtil reads it) and
//   streams the WAV audio espeak-ng makes of the text; POST /api/folder/tts/save counts the time
//   played against the month's minutes.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.StandInServer.map;
import static backend.StandInServer.ok;

public class MediaRoutes {

    /** The bucket the app uploads to (TencentCosManager), which the CDN serves. */
    static final String BUCKET = "diary-YOUR_APPID";
    public static final int OCR_FREE_CALLS = 20;
    public static final int OCR_VIP_MONTHLY_CALLS = 500;
    public static final int TTS_FREE_MINUTES = 30;
    public static final int TTS_VIP_MINUTES = 300;

    private final String ocrAk = random();
    private final String ocrSk = random();
    private final Set<String> ocrTokens = new HashSet<>();
    private final String ttsUser = "tts" + random().substring(0, 8);
    private final String ttsPassword = random();
    /** Times (epoch ms) of each user's successful OCR calls. */
    public final Map<Long, List<Long>> ocrCalls = new HashMap<>();
    /** OCR records received: {successFlag, remark}. */
    public final List<JsonObject> ocrRecords = new ArrayList<>();
    /** Speech played per user and month (yyyy-MM), ms. */
    public final Map<String, Long> ttsPlayedMs = new HashMap<>();
    /** The COS keys ask the app to moderate what it saves (system property backend.moderation). */
    public volatile boolean contentModeration = Boolean.getBoolean("backend.moderation");

    MediaRoutes(StandInServer server) {
        server.on("GET", "/api/cos/token", call -> {
            call.user();
            long now = System.currentTimeMillis() / 1000;
            return ok(map("tmpSecretId", "AKID" + random(), "tmpSecretKey", random(), "sessionToken", random() + random(),
                    "startTime", now - 60, "expiredTime", now + 1800, "contentModeration", contentModeration));
        });
        server.on("GET", "/images/", this::object);
        server.on("GET", "/office/", this::object);

        server.on("GET", "/api/ocr/config", call -> {
            Accounts.User user = call.user();
            boolean vip = user.isVip();
            boolean keys = "true".equals(call.param("needConfig"));
            return ok(map("vip", vip, "callCount", ocrCallCount(user), "callLimit", vip ? OCR_VIP_MONTHLY_CALLS : OCR_FREE_CALLS,
                    "pdfSizeVip", 200L * 1024 * 1024, "pdfSizeNonVip", 20L * 1024 * 1024,
                    "ocrConfig", map("supplierName", "baidu", "nonVipCallLimit", OCR_FREE_CALLS,
                            "vipMonthlyCallLimit", OCR_VIP_MONTHLY_CALLS, "ak", keys ? ocrAk : "", "sk", keys ? ocrSk : "")));
        });
        server.on("POST", "/api/ocr/record", call -> {
            Accounts.User user = call.user();
            JsonObject record = call.json();
            synchronized (this) {
                ocrRecords.add(record);
                if (record.has("successFlag") && record.get("successFlag").getAsBoolean()) {
                    ocrCalls.computeIfAbsent(user.id, id -> new ArrayList<>()).add(System.currentTimeMillis());
                }
            }
            return ok(null);
        });
        server.on("POST", "/oauth/2.0/token", call -> {
            Map<String, String> form = form(call.text());
            if (!"client_credentials".equals(form.get("grant_type"))) {
                return StandInServer.Reply.error(400, map("error", "unsupported_grant_type", "error_description", "unsupported grant type"));
            }
            if (!ocrAk.equals(form.get("client_id")) || !ocrSk.equals(form.get("client_secret"))) {
                return StandInServer.Reply.error(401, map("error", "invalid_client", "error_description", "unknown client id"));
            }
            String token = "24." + random() + "." + 2592000 + "." + System.currentTimeMillis() / 1000;
            synchronized (this) {
                ocrTokens.add(token);
            }
            return map("access_token", token, "expires_in", 2592000, "scope", "brain_all_scope", "session_key", random());
        });
        server.on("POST", "/rest/2.0/ocr/v1/general_basic", this::generalBasic);

        server.on("GET", "/api/folder/tts/config", call -> {
            Accounts.User user = call.user();
            return ok(map("username", AccountRoutes.encrypt(ttsUser), "password", AccountRoutes.encrypt(ttsPassword),
                    "vip", user.isVip(), "vipDuration", TTS_VIP_MINUTES, "freeDuration", TTS_FREE_MINUTES,
                    "remainDuration", (user.isVip() ? TTS_VIP_MINUTES : TTS_FREE_MINUTES) * 60000L - ttsPlayed(user)));
        });
        server.on("POST", "/api/folder/tts/save", call -> {
            Accounts.User user = call.user();
            long duration = call.json().get("duration").getAsLong();
            synchronized (this) {
                ttsPlayedMs.merge(user.id + "/" + YearMonth.now(), duration, Long::sum);
            }
            return ok(null);
        });
        server.on("POST", "/api/v1/tts/createStream", this::createStream);
    }

    private Object object(StandInServer.Call call) {
        File file = objectFile(call.exchange.getRequestURI().getPath());
        if (!file.isFile()) {
            return StandInServer.Reply.error(404, map("Code", "NoSuchKey", "Message", "The specified key does not exist."));
        }
        try {
            String type = Files.probeContentType(file.toPath());
            return new StandInServer.Reply(200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the COS stand-in keeps the object of this key (or URL path). */
    static File objectFile(String key) {
        String root = System.getProperty("cos.root", new File(System.getProperty("java.io.tmpdir"), "cos").getPath());
        return new File(new File(root, BUCKET), key.startsWith("/") ? key.substring(1) : key);
    }

    private synchronized int ocrCallCount(Accounts.User user) {
        long monthStart = YearMonth.now().atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int count = 0;
        for (long time : ocrCalls.getOrDefault(user.id, new ArrayList<>())) {
            // Members have a monthly quota; the free calls are counted over all time.
            if (!user.isVip() || time >= monthStart) {
                count++;
            }
        }
        return count;
    }

    private synchronized long ttsPlayed(Accounts.User user) {
        return ttsPlayedMs.getOrDefault(user.id + "/" + YearMonth.now(), 0L);
    }

    /** Baidu's general_basic: the image, or the image at url, read by Tesseract line by line. */
    private Object generalBasic(StandInServer.Call call) throws Exception {
        synchronized (this) {
            if (!ocrTokens.contains(call.param("access_token"))) {
                return map("error_code", 110, "error_msg", "Access token invalid or no longer valid");
            }
        }
        Map<String, String> form = form(call.text());
        byte[] image;
        if (form.get("image") != null) {
            try {
                image = Base64.getDecoder().decode(form.get("image"));
            } catch (IllegalArgumentException e) {
                return map("error_code", 216201, "error_msg", "image format error");
            }
        } else if (form.get("url") != null) {
            image = fetch(form.get("url"));
            if (image == null) {
                return map("error_code", 282112, "error_msg", "url download timeout");
            }
        } else {
            return map("error_code", 216101, "error_msg", "not enough param");
        }
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            Process tesseract = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "chi_sim+eng",
                    "-c", "preserve_interword_spaces=1").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (tesseract.waitFor() != 0) {
                return map("error_code", 216630, "error_msg", "recognize error");
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(map("words", line.trim()));
                }
            }
            return map("log_id", System.nanoTime(), "words_result_num", lines.size(), "words_result", lines);
        } finally {
            file.delete();
        }
    }

    /** Fetches an image URL as Baidu does, through the host settings when the host is pointed here. */
    private static byte[] fetch(String url) {
        try {
            URL parsed = new URL(url);
            String origin = System.getProperty("host." + parsed.getHost());
            HttpURLConnection connection = (HttpURLConnection) new URL(origin != null ? origin + parsed.getFile() : url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The speech of the request's text as WAV audio made by espeak-ng. The whole sound is made
     * first (espeak-ng makes it much faster than it plays), so the WAV header can give its true
     * length, then it goes out as a stream; a request for a later part (Range: bytes=N-) gets the
     * audio from byte N.
     */
    private Object createStream(StandInServer.Call call) throws Exception {
        String auth = call.exchange.getRequestHeaders().getFirst("Authorization");
        String expected = "Basic " + Base64.getEncoder().encodeToString((ttsUser + ":" + ttsPassword).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(auth)) {
            return StandInServer.Reply.error(401, map("code", 401, "message", "Unauthorized"));
        }
        JsonObject request = call.json();
        String text = request.has("text") && !request.get("text").isJsonNull() ? request.get("text").getAsString() : "";
        if (text.trim().isEmpty()) {
            return StandInServer.Reply.error(400, map("code", 400, "message", "text is empty"));
        }
        Process espeak = new ProcessBuilder("espeak-ng", "-v", "cmn", "--stdout").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (OutputStream in = espeak.getOutputStream()) {
            in.write(text.getBytes(StandardCharsets.UTF_8));
        }
        byte[] wav = espeak.getInputStream().readAllBytes();
        if (espeak.waitFor() != 0 || wav.length < 44) {
            return StandInServer.Reply.error(500, map("code", 500, "message", "synthesis failed"));
        }
        // espeak-ng writing to a pipe leaves the RIFF and data sizes unknown; they are known now.
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        header.putInt(4, wav.length - 8);
        for (int chunk = 12; chunk + 8 <= wav.length; chunk += 8 + header.getInt(chunk + 4)) {
            if (header.getInt(chunk) == 0x61746164) { // "data"
                header.putInt(chunk + 4, wav.length - chunk - 8);
                break;
            }
        }
        String range = call.exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from >= wav.length) {
            return StandInServer.Reply.error(416, map("code", 416, "message", "range not satisfiable"));
        }
        return new StandInServer.Reply(from > 0 ? 206 : 200, "audio/wav", new byte[0]) {
            @Override
            protected void send(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "audio/wav");
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                if (from > 0) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (wav.length - 1) + "/" + wav.length);
                }
                exchange.sendResponseHeaders(code, wav.length - from);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int at = from; at < wav.length; at += 8192) {
                        out.write(wav, at, Math.min(8192, wav.length - at));
                        out.flush();
                    }
                }
            }
        };
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
