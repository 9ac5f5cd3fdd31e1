/*
 * Signs the user in with a Google account and then routes to the next screen by launch mode.
 * onCreate reads the mode from the intent, keeps the booking data in passenger mode, and starts
 * Google sign-in at once when online; the Google button starts it again. The sign-in result is
 * turned into name, email and photo, the Google session is signed out, and the presenter is asked
 * to register or log in. On success the booking data goes on to the passenger form, or the profile
 * opens in user mode, and this screen finishes.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obbemex.vemaybay.R;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.BookingSummary;
import unnamed.ExtraInfo;
import unnamed.FlightInfo;
import unnamed.LoadingDialog;
import unnamed.AuthApiClient;
import unnamed.SearchCriteria;
import unnamed.UserAccount;

public class Activity_Login extends AppCompatActivity implements AuthApiClient.AuthCallback {
    /**
     * Built in setupGoogleSignIn to ask for the email along with the default sign-in data; used
     * both to start sign-in and to sign out.
     */
    public GoogleSignInClient googleSignInClient;
    /**
     * Request code matched in onActivityResult to pick out the Google sign-in result.
     */
    public int googleSignInRequestCode = 1;
    @BindView(R.id.login_hint_user_name)
    public TextView txtHintUsername;
    @BindView(R.id.login_hint_password)
    public TextView txtHintPassword;
    @BindView(R.id.login_txt_user_name)
    public EditText txtUsername;
    @BindView(R.id.login_txt_password)
    public EditText txtPassword;
    /**
     * Stays 0 unless the intent carries a non-zero TYPE_KEY; 0 matches neither mode, so a
     * successful login then only finishes this screen.
     */
    public int mode = 0;
    /**
     * Values a caller puts under TYPE_KEY: MODE_PASSENGER carries booking data on to the passenger
     * form, MODE_USER opens the profile after login.
     */
    public static int MODE_PASSENGER = 2, MODE_USER = 3;

    /***** Dữ liệu nhận được từ màn hình trước*****/
    public SearchCriteria passengerInfo = null;
    public FlightInfo departureTicket = null, returnTicket = null;
    public ExtraInfo extraInfo = null;
    public BookingSummary extraServices = null;
    public Context context;
    public AuthApiClient presenter;
    public LoadingDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;
        // Must run before the sign-in intent is requested below, which reads googleSignInClient.
        setupGoogleSignIn();
        if (getIntent().getIntExtra(AppConstants.TYPE_KEY, 0) != 0) {
            mode = getIntent().getIntExtra(AppConstants.TYPE_KEY, 0);
        }

        // Each booking extra is copied only when present, so missing ones stay null and are passed
        // on as null after login.
        if (mode == MODE_PASSENGER) {
            if (getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY) != null) {
                passengerInfo = (SearchCriteria) getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
            }
            if (getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY) != null) {
                departureTicket = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY);
            }

            if (getIntent().getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY) != null) {
                returnTicket = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY);
            }

            if (getIntent().getSerializableExtra(AppConstants.PRICE_KEY) != null) {
                extraServices = (BookingSummary) getIntent().getSerializableExtra(AppConstants.PRICE_KEY);
            }
            if (getIntent().getSerializableExtra(AppConstants.FLIGHT_INTER_KEY) != null) {
                extraInfo = (ExtraInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_INTER_KEY);
            }
        }
        presenter = new AuthApiClient(context, this);
        progressDialog = new LoadingDialog(context);
        // Sign-in starts as soon as the screen opens if online; otherwise the user can retry with
        // the Google button.
        if (AppHelper.checkConnection(context, null)) {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, googleSignInRequestCode);
        }
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissed, not hidden, so no window is left behind when login finishes.
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void setupGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build the sign-in client with the options in gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @OnTextChanged(value = R.id.login_txt_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPassTextChanged(CharSequence text) {
        // Clears any drawables on the field and shows the hint label only while it has text:
        // typing "a" shows it, clearing to "" hides it.
        txtPassword.setCompoundDrawables(null, null, null, null);
        if (txtPassword.getText().toString().equals(""))
            txtHintPassword.setVisibility(View.GONE);
        else txtHintPassword.setVisibility(View.VISIBLE);
    }

    @OnTextChanged(value = R.id.login_txt_user_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onUsernameTextChanged(CharSequence text) {
        // Same handling as the password field, for the username and its hint label.
        txtUsername.setCompoundDrawables(null, null, null, null);
        if (txtUsername.getText().toString().equals(""))
            txtHintUsername.setVisibility(View.GONE);
        else txtHintUsername.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void btnCloseClick() {
        finish();
    }

    @OnClick
    public void loginGGClick() {
        if (AppHelper.checkConnection(context, null)) {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, googleSignInRequestCode);
        }
    }

    @OnClick
    public void loginZaloClick() {
    }

    @OnClick
    public void addAccountClick() {
        if (AppHelper.checkConnection(context, null)) {
            // Registration opens on top, and this screen stays open beneath it.
            startActivity(new Intent(context, Activity_RegisterAccount.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code are ignored here.
        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    public void onKeyReceived(String publicKey) {

    }

    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException on a failed sign-in. The catch below then shows an error and
            // the presenter is not called.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            String displayName = account.getDisplayName();
            String email = account.getEmail();
            // A missing photo becomes an empty string, so the presenter always gets a non-null
            // photo value.
            String photoUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
            // The Google session is dropped once its fields are copied; from here the login goes
            // through the presenter. The sign-out itself runs only when online.
            signOutGoogle();
            if (presenter != null) {
                // The outcome comes back through onLoginSuccess or onLoginError.
                presenter.registerOrLogin(AppConstants.GOOGLE_SOURCE, email, displayName, photoUrl);
            }
        } catch (ApiException e){
            // Only the exception message is logged; the user sees a fixed error string.
            Log.w("loiiii", "signInResult:failed code=" + e.getMessage());
            AppHelper.showError(context, R.string.error_login_false);
        }
    }

    @Override
    public void onLoginSuccess(UserAccount ac) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In passenger mode, flight type FLIGHT_INTERNATIONAL forwards only extraInfo. Other types
                // forward the departure, return and price data instead.
                if (mode == MODE_PASSENGER) {
                    Intent intent = new Intent(context, Activity_InfoPassenger.class);
                    intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, passengerInfo);
                    if (passengerInfo.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) {
                        intent.putExtra(AppConstants.FLIGHT_INTER_KEY, extraInfo);
                    } else {
                        intent.putExtra(AppConstants.FLIGHT_DEP_KEY, departureTicket);
                        intent.putExtra(AppConstants.FLIGHT_ARRIVAL_KEY, returnTicket);
                        intent.putExtra(AppConstants.PRICE_KEY, extraServices);
                    }
                    startActivity(intent);
                } else if (mode == MODE_USER) {
                    // User mode opens a new profile screen; any other mode starts nothing.
                    startActivity(new Intent(context, Activity_InfoUser.class));
                }
                // Finished in every mode, so Back does not return to login.
                finish();
            }
        });
    }

    @Override
    public void onLoginError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message passed in is not shown; the user sees a fixed error string.
                AppHelper.showError(context, R.string.error_login_false);
            }
        });
    }

    @Override
    public void onKeyError(String message) {

    }

    @Override
    public void onUpdateSuccess(UserAccount ac) {

    }

    @Override
    public void onUpdateError(String message) {

    }

    /**
     * Does nothing when offline; the completion listener is tied to this activity and only logs.
     */
    public final void signOutGoogle(){
        if(AppHelper.checkConnection(context,null)){
            googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Log.v("dsd", "ok");
                }
            });
        }
    }
}
