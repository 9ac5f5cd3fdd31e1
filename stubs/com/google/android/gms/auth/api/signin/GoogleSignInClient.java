// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Play services, not served
// here). There is no Google sign-in screen on this machine: the sign-in Intent is answered only by a host that
// hands a result back (see GoogleSignInAccount.EXTRA_ACCOUNT).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    /** The action of Google's own sign-in screen, in the Play services package. */
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .setPackage("com.google.android.gms")
                .putExtra("requestEmail", options.emailRequested);
    }

    /** Nothing is kept signed in here, so signing out is complete at once. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
