/*
 * Entry screen for the driver. If the app's private shared preferences already hold a non-empty
 * "username", onCreate goes straight to MainActivity and finishes; otherwise it shows the login
 * form. onClick checks that both fields are filled, builds a request from the API key and the
 * typed credentials, and performLogin sends it through AuthRepository behind a non-cancelable
 * progress dialog. On success the username and the login reply, serialized with Gson, are saved
 * and MainActivity is launched; on failure the server message is shown as a toast. The
 * Subscription is kept in a CompositeSubscription that onDestroy unsubscribes.
 */
package com.wellevia.tom.thelorrycourier.controllers.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.login.LoginReturnResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.repo.AuthRepository;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**************************************************************************************
 * This class checks the shared preference: if login details are already stored,      *
 * control is passed to MainActivity, else the login layout is inflated.              *
 **************************************************************************************/
public class Login extends AppCompatActivity {
    private AuthRepository repository;
    private CompositeSubscription subscriptions;
    /**
     * Opened in onCreate before isLoggedIn reads it, and reused by updateSharedPreference to save
     * the login.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private EditText usernameEditText, passwordEditText;
    private Button loginButton;

    private ProgressDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpreferences = getSharedPreferences(getResources().getString(R.string.shared_pref), Context.MODE_PRIVATE);

        repository = new AuthRepository();
        subscriptions = new CompositeSubscription();

        // When already logged in, no layout is set and the form fields stay null; the activity
        // finishes straight away in launchMainActivity.
        if (isLoggedIn()) {
            launchMainActivity();
        } else
            initializeView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the request first means no success callback can start MainActivity after this
        // screen is gone.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        removeWait();
    }

    /**
     * Shared preference will be checked if already logged in details are stored
     * so that fast switching on MainActivity will take place.
     */
    private boolean isLoggedIn() {
        // A missing key falls back to "", so an absent username and an empty one both count as
        // logged out.
        return !sharedpreferences.getString("username", "").equals("");
    }

    /**
     * This method will be executed only if shared preference
     * doesn't contain a username, i.e. when not logged in yet.
     */
    private void initializeView() {
        setContentView(R.layout.activity_login);
        usernameEditText = findViewById(R.id.login_username);
        passwordEditText = findViewById(R.id.login_password);
        loginButton = findViewById(R.id.login_button);
    }

    /*****************************************************************
     * onClick event handle function for login button, this will check if the *
     * username and password fields are empty, if so a toast signal will be     *
     * displayed, if not then server communication will take place.                 *
     *****************************************************************/
    public void onClick(View view) {
        // Only the login button's id is handled; clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.login_button:

            /*An attempt to hide keyboard while tapping login button*/
            hideSoftKeyboard();

            // Both fields must be non-empty; the text is not trimmed, so input made only of spaces
            // passes this check.
            if (!usernameEditText.getText().toString().equals("") && !passwordEditText.getText().toString().equals("")) {
                DefaultRequestModel defaultRequestModel = new DefaultRequestModel();
                defaultRequestModel.setApiKey(getResources().getString(R.string.api_key));
                DefaultDataRequestModel defaultDataRequestModel = new DefaultDataRequestModel();
                defaultDataRequestModel.setUserName(usernameEditText.getText().toString());
                defaultDataRequestModel.setPassword(passwordEditText.getText().toString());
                defaultRequestModel.setData(defaultDataRequestModel);
                performLogin(defaultRequestModel);
            } else {
                Utils.showToast(Login.this,
                        getResources().getString(R.string.login_empty_field), Utils.BroToastType.WARNING);
            }
        }
    }

    /**
     * Does nothing while a dialog is already showing, so repeated taps do not stack dialogs.
     */
    public void showWait() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(Login.this);
            loadingDialog.setMessage(getResources().getString(R.string.dialog_logging_in));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * Called on both callback paths and in onDestroy; nulling the field makes repeated calls
     * harmless.
     */
    public void removeWait() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void performLogin(DefaultRequestModel model) {
        Timber.d("performLogin");
        showWait();


        // The callbacks run regardless of the activity's state; the Subscription is kept so
        // onDestroy can cancel them.
        Subscription subscription = repository.login(model, new AuthRepository.LoginCallback() {
            @Override
            public void onSuccess(LoginReturnResponse response) {
                Timber.d("onSuccess login");
                removeWait();
                prepareToLaunch(response);
            }

            @Override
            public void onFailure(int errorType, DefaultResponse defaultResponse) {
                Timber.d("onFailure login");
                removeWait();
                // The toast uses the base context rather than the activity itself.
                Utils.showToast(getBaseContext(), defaultResponse.getMsg(), Utils.BroToastType.WARNING);
            }
        });

        subscriptions.add(subscription);

    }

    private void hideSoftKeyboard() {
        // The keyboard is hidden only when an EditText has focus; the login button's window token
        // is used because the button lives in the same window as the fields.
        if (getCurrentFocus() != null && getCurrentFocus() instanceof EditText) {
            ((InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(loginButton.getWindowToken(), 0);
        }
    }

    private void prepareToLaunch(LoginReturnResponse response) {
        // The username is read from the field at reply time, so that is the value saved.
        if (updateSharedPreference(usernameEditText.getText().toString(), passwordEditText.getText().toString(), response)) {
            launchMainActivity();
        }
    }

    private boolean updateSharedPreference(String username, String password, LoginReturnResponse response) {
        editor = sharedpreferences.edit();
        // This non-empty username is what isLoggedIn checks on the next launch.
        editor.putString("username", username);
        // The password is not kept on the device; only the login reply is.
        editor.remove("password");
        // The whole login reply is kept as one JSON string under "data".
        editor.putString("data", new Gson().toJson(response));

        // apply writes to disk in the background, and the method returns true whatever the
        // outcome, so prepareToLaunch always goes on to MainActivity.
        editor.apply();

        return true;
    }

    private void launchMainActivity() {
        startActivity(new Intent(Login.this, MainActivity.class));
        // Finishing removes Login from the back stack, so pressing back in MainActivity does not
        // return to the form.
        finish();
    }
}
