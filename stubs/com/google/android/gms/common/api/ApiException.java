// Stand-in for com.google.android.gms.common.api.ApiException (Google Play services, not served here): the
// failure of a sign-in task. Its message is the status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(int statusCode) {
        super(String.valueOf(statusCode));
    }
}
