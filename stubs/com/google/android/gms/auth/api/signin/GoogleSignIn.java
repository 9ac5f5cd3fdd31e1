// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Play services, not served here):
// makes the client and reads the account out of the sign-in result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** Google's status code for a sign-in that ended without an account (cancelled). */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account from the result data, or a failed task when the data (e.g. the user backed out) holds none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null
                : data.getParcelableExtra(GoogleSignInAccount.EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        return Tasks.forResult(account);
    }
}
