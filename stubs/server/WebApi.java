/*
 * Part of the backend stand-in: the H5 pages that the app's web tabs and protocol links open,
 * served as plain pages from seed.json's "web.pages" (name -> title and text).
 */
package server;

import com.google.gson.JsonObject;

public class WebApi {

    public static void register(BackendServer s) {
        s.route("/h5/*", req -> {
            String name = req.path.substring("/h5/".length()).replace(".html", "");
            JsonObject pages = s.seed("web").getAsJsonObject("pages");
            if (pages == null || !pages.has(name)) {
                return "<html><body><h1>404</h1></body></html>";
            }
            JsonObject page = pages.getAsJsonObject(name);
            String title = page.get("title").getAsString();
            return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>" + page.get("text").getAsString() + "</p></body></html>";
        });
    }
}
