/*
 * Part of the backend stand-in: the H5 pages that the app's web tabs and protocol links open,
 * served as plain pages from seed.json's "web.pages" (name -> title and text), or as a one-page
 * PDF document titled like the page when asked for "<name>.pdf".
 */
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class WebApi {

    public static void register(BackendServer s) {
        s.route("/h5/*", req -> {
            String name = req.path.substring("/h5/".length());
            boolean pdf = name.endsWith(".pdf");
            name = name.replace(".html", "").replace(".pdf", "");
            JsonObject pages = s.seed("web").getAsJsonObject("pages");
            if (pages == null || !pages.has(name)) {
                return "<html><body><h1>404</h1></body></html>";
            }
            JsonObject page = pages.getAsJsonObject(name);
            String title = page.get("title").getAsString();
            if (pdf) {
                return pdf(title);
            }
            return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>" + page.get("text").getAsString() + "</p></body></html>";
        });
    }

    /** A blank A4 page whose document title (UTF-16 in the info dictionary) is the page's title. */
    static byte[] pdf(String title) {
        StringBuilder hex = new StringBuilder("FEFF");
        for (byte b : title.getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format("%02X", b));
        }
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>",
                "<< /Title <" + hex + "> >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R /Info 4 0 R >>\nstartxref\n"
                + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }
}
