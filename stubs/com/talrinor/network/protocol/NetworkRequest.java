// Stand-in for the maker's network protocol NetworkRequest (no registry serves it): a request whose public
// fields are posted as JSON to the URL registered for its class; the answer is read as the registered type.
package com.talrinor.network.protocol;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class NetworkRequest {
    private static final Gson GSON = new Gson();

    /** Readies the fields before sending (e.g. encrypts card numbers); run once per request. */
    protected abstract void prepareData();

    /** Prepares and sends the request on the calling thread and returns the parsed answer. */
    public Object send() throws IOException {
        ProtocolConfig config = ProtocolRegistry.get(getClass());
        if (config == null) {
            throw new IOException("no protocol registered for " + getClass().getName());
        }
        prepareData();
        HttpURLConnection connection = (HttpURLConnection) new URL(config.getUrl()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + config.getUrl());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return GSON.fromJson(new String(body.toByteArray(), StandardCharsets.UTF_8), config.getResponseType());
            }
        } finally {
            connection.disconnect();
        }
    }
}
