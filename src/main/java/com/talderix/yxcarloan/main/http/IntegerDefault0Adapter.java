/*
 * Takes effect only where it is registered with Gson for Integer or int fields.
 */
package com.talderix.yxcarloan.main.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Reads an int field that the server sends as "" or "null" as 0; any other non-number is an
 * error.
 */
public class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // Only string primitives get the blank check; the string is trimmed first, so " null "
            // also gives 0.
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                String value = json.getAsString().trim();
                if (value.isEmpty() || "null".equals(value)) {
                    return 0;
                }
            }
            // For a string, getAsInt parses it: "12" gives 12, while "1.5" or "abc" throws
            // NumberFormatException. A JSON number 1.5 is truncated to 1. The rethrow as
            // JsonSyntaxException makes Gson report a parse failure.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        // Written back as a plain JSON number, so a value read from "" is sent as 0.
        return new JsonPrimitive(src);
    }
}
