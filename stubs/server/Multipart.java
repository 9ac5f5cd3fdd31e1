// Stand-in for the app's flight service: the text parts of a multipart/form-data request body.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Form fields by name, in the order sent; a field that was not sent reads as "". */
final class Multipart extends LinkedHashMap<String, String> {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    @Override
    public String get(Object name) {
        String value = super.get(name);
        return value == null ? "" : value;
    }

    static Multipart parse(HttpExchange exchange) throws IOException {
        Multipart form = new Multipart();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return form;
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        // Latin-1 keeps one char per byte, so each value can be decoded as UTF-8 afterwards.
        String body = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            Matcher name = NAME.matcher(part.substring(0, headerEnd));
            if (!name.find()) continue;
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            form.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }
}
