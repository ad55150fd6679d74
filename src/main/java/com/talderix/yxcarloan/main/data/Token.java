/*
 * Gson model of a token answer, with the JSON names mapped by SerializedName. Every field is a
 * String with a setter, so a token can also be built in code. A numeric expires_in in the JSON is
 * read as its text and never parsed here.
 */
package com.talderix.yxcarloan.main.data;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token from the token issuer; sent as "tokenType accessToken" (TokenModel.getTokenString).
 */
public class Token {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("expires_in")
    private String expiresIn;

    @SerializedName("scope")
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
