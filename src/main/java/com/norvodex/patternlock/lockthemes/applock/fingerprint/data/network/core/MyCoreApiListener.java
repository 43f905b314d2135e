/*
 * Result sink for API calls: onSuccess gets the parsed body, and onFailure gets an ErrorObject
 * wrapping a message.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.ErrorObject;

public interface MyCoreApiListener<T> {
    void onFailure(ErrorObject errorObject);

    void onSuccess(T t, String... strArr);
}
