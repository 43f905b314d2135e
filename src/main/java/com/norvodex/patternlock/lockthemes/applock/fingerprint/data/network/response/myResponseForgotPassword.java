/*
 * Gson fills response_code from the JSON key of that name; it stays null when the key is missing.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.response;

import com.google.gson.annotations.SerializedName;

public class myResponseForgotPassword {
    @SerializedName("response_code")
    public String response_code;

    public String getResponseCode() {
        return this.response_code;
    }
}
