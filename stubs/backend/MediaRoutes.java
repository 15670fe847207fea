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
//   played against the month's minutes;
// - speech to text (POST /api/folder/voiceTranscription/start, GET .../query): no served package
//   recognises speech in these languages, so the answer says plainly what the audio at the URL
//   holds: its length and the stretches of sound in it (a WAV's PCM read frame by frame); a file
//   with no sound in it, or no WAV, gets no text. Its length counts against the month's minutes;
// - the Office preview service (file.preview.example/onlinePreview): a page for the file at the
//   URL it is given (Base64), with the text of a Word, PPT or Excel (OOXML) file, paragraph by
//   paragraph; a plain stand-in for a document renderer.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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
    /** The texts asked to be spoken, in order. */
    public final List<String> spoken = new ArrayList<>();
    /** Speech played per user and month (yyyy-MM), ms. */
    public final Map<String, Long> ttsPlayedMs = new HashMap<>();
    /** Each audio file's transcription by its id (the office file's), null where none was heard. */
    public final Map<Long, String> transcripts = new HashMap<>();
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

        server.on("GET", "/onlinePreview", MediaRoutes::preview);
        server.on("POST", "/api/folder/voiceTranscription/start", call -> {
            Accounts.User user = call.user();
            JsonObject body = call.json();
            long officeId = body.get("officeId").getAsLong();
            long duration = body.get("duration").getAsLong();
            UserRoutes quota = server.userRoutes;
            int minutes = user.isVip() ? UserRoutes.ASR_VIP_MINUTES : UserRoutes.ASR_FREE_MINUTES;
            synchronized (quota.asrUsedMs) {
                if (quota.asrUsedMs.getOrDefault(user.id, 0L) + duration > minutes * 60000L) {
                    return StandInServer.status(1040, "转写额度不足");
                }
            }
            byte[] audio = fetch(body.get("audioUrl").getAsString());
            String text = audio == null ? null : describe(audio);
            synchronized (this) {
                transcripts.put(officeId, text);
            }
            if (text == null) {
                return ok(null);
            }
            synchronized (quota.asrUsedMs) {
                quota.asrUsedMs.merge(user.id, duration, Long::sum);
            }
            return ok(transcription(user, officeId));
        });
        server.on("GET", "/api/folder/voiceTranscription/query", call -> {
            Accounts.User user = call.user();
            long officeId = Long.parseLong(call.param("officeId"));
            synchronized (this) {
                return ok(transcripts.get(officeId) == null ? null : transcription(user, officeId));
            }
        });
    }

    /** The transcription of an audio file as the app reads it: status 2 with its text, 3 when nothing was heard, 0 when never asked. */
    synchronized Map<String, Object> transcription(Accounts.User user, long officeId) {
        int status = !transcripts.containsKey(officeId) ? 0 : transcripts.get(officeId) == null ? 3 : 2;
        return map("vip", user.isVip(), "status", status, "transcriptionContent", transcripts.get(officeId));
    }

    /** The preview page of the file at the Base64 url: its name and its text. */
    private static Object preview(StandInServer.Call call) throws IOException {
        String url;
        try {
            url = new String(Base64.getUrlDecoder().decode(String.valueOf(call.param("url"))), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return page(400, "预览失败", "<p>文件地址无效</p>");
        }
        byte[] file = fetch(url);
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (file == null) {
            return page(404, name, "<p>文件不存在或无法下载</p>");
        }
        StringBuilder body = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().matches("word/document\\.xml|ppt/slides/slide\\d+\\.xml|xl/sharedStrings\\.xml")) {
                    Matcher paragraph = Pattern.compile("<(w:p|a:p|si)[ >].*?</\\1>", Pattern.DOTALL)
                            .matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                    while (paragraph.find()) {
                        body.append("<p>");
                        Matcher run = Pattern.compile("<(w:t|a:t|t)(?: [^>]*)?>([^<]*)</\\1>").matcher(paragraph.group());
                        while (run.find()) {
                            body.append(run.group(2));
                        }
                        body.append("</p>");
                    }
                }
            }
        }
        return page(200, name, body.length() > 0 ? body.toString() : "<p>此文件暂不支持预览</p>");
    }

    private static StandInServer.Reply page(int code, String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
        return new StandInServer.Reply(code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * What a WAV file holds, in words: its length and the stretches of sound (20 ms frames louder
     * than a tenth of the loudest, gaps under 0.3 s bridged); null for no WAV or no sound.
     */
    static String describe(byte[] wav) {
        ByteBuffer in = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 44 || in.getInt(0) != 0x46464952 || in.getInt(8) != 0x45564157) { // RIFF, WAVE
            return null;
        }
        int channels = 0;
        int rate = 0;
        int bits = 0;
        for (int chunk = 12; chunk + 8 <= wav.length; chunk += 8 + in.getInt(chunk + 4) + (in.getInt(chunk + 4) & 1)) {
            if (in.getInt(chunk) == 0x20746d66) { // "fmt "
                channels = in.getShort(chunk + 10);
                rate = in.getInt(chunk + 12);
                bits = in.getShort(chunk + 22);
            } else if (in.getInt(chunk) == 0x61746164 && bits == 16 && channels > 0) { // "data"
                int frame = channels * 2;
                int samples = Math.min(in.getInt(chunk + 4), wav.length - chunk - 8) / frame;
                int window = rate / 50;
                double[] loudness = new double[samples / window];
                double loudest = 0;
                for (int w = 0; w < loudness.length; w++) {
                    double sum = 0;
                    for (int i = w * window; i < (w + 1) * window; i++) {
                        double value = in.getShort(chunk + 8 + i * frame);
                        sum += value * value;
                    }
                    loudness[w] = Math.sqrt(sum / window);
                    loudest = Math.max(loudest, loudness[w]);
                }
                List<double[]> stretches = new ArrayList<>();
                for (int w = 0; w < loudness.length; w++) {
                    if (loudest < 300 || loudness[w] < loudest / 10) {
                        continue;
                    }
                    double start = w * 0.02;
                    if (!stretches.isEmpty() && start - stretches.get(stretches.size() - 1)[1] < 0.3) {
                        stretches.get(stretches.size() - 1)[1] = start + 0.02;
                    } else {
                        stretches.add(new double[]{start, start + 0.02});
                    }
                }
                if (stretches.isEmpty()) {
                    return null;
                }
                StringBuilder text = new StringBuilder(String.format("音频时长%.1f秒，%d段有声音：", (double) samples / rate, stretches.size()));
                for (int i = 0; i < stretches.size(); i++) {
                    text.append(String.format(i == 0 ? "%.1f–%.1f秒" : "，%.1f–%.1f秒", stretches.get(i)[0], stretches.get(i)[1]));
                }
                return text.append("。").toString();
            }
        }
        return null;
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
    public static File objectFile(String key) {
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
    static byte[] fetch(String url) {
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
        synchronized (this) {
            spoken.add(text);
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
