// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves.
// Ads never fill here: every load reports onError with NO_FILL on the main thread, so the
// app's flow goes on through its failure callbacks. Only the members the app calls exist.
package com.facebook.ads;

/** The reason a load failed; this stand-in only ever reports NO_FILL. */
public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
