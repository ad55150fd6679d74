/*
 * Holds one bridge message as five nullable strings and converts it to and from JSON. toJson
 * writes one message as a JSON object, and toArrayList reads the page's queue, a JSON array of
 * such objects, into a list. Both directions use the key constants below, so they always agree on
 * field names.
 */
package com.talderix.yxcarloan.view.webview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the JS bridge. A call carries handlerName, data and, when it wants an answer,
 * callbackId; an answer carries responseId (the call's callbackId) and responseData.
 */
public class Message {

    /**
     * These are the key names on the wire; renaming one changes both what toJson writes and what
     * toArrayList reads.
     */
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * A null field is dropped from the output, because org.json's put removes the key for a null
     * value; a reply with only responseId and responseData set yields just those two keys. On a
     * JSONException the trace is printed and the object built so far is still returned.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CALLBACK_ID, callbackId);
            json.put(RESPONSE_ID, responseId);
            json.put(RESPONSE_DATA, responseData);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The messages of a queue the page hands over; an unreadable queue gives none.
     */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Message m = new Message();
                // optString falls back to null when the key is absent.
                m.callbackId = json.optString(CALLBACK_ID, null);
                m.responseId = json.optString(RESPONSE_ID, null);
                // get(...).toString() keeps nested JSON as text: a data value of {"a":1} is stored
                // as the string {"a":1}, so callers parse it again to reach its fields.
                m.responseData = json.has(RESPONSE_DATA) ? json.get(RESPONSE_DATA).toString() : null;
                m.data = json.has(DATA) ? json.get(DATA).toString() : null;
                m.handlerName = json.optString(HANDLER_NAME, null);
                list.add(m);
            }
        } catch (JSONException e) {
            // Parsing stops at the first bad element, but the messages read before it stay in the
            // list: if the third element is not an object, the first two are returned.
            e.printStackTrace();
        }
        return list;
    }
}
