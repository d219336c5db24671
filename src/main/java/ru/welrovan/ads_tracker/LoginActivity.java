/*
 * Shows the login screen. onCreate inflates the layout, looks up the email and password fields,
 * the button, the progress bar and the register link, and attaches click listeners. The login
 * listener receives both fields, this activity, the button and the progress bar, so the whole
 * login flow runs from its click handler.
 */
package ru.welrovan.ads_tracker;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import welrovan.tasks.HttpClientFactory;
import welrovan.tasks.LoginClickListener;

import listeners.RegisterLinkListener;

import ru.welrovan.app.R;

public final class LoginActivity extends ComponentActivity {
    /**
     * Created with the activity, so each LoginActivity instance gets its own OkHttpClient.
     */
    public final Lazy httpClient = LazyKt.lazy(new HttpClientFactory(2));
    public static int mode;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        EditText login_email = (EditText) findViewById(R.id.login_email);
        EditText login_password = (EditText) findViewById(R.id.login_password);
        Button login_button = (Button) findViewById(R.id.login_button);
        ProgressBar login_progress = (ProgressBar) findViewById(R.id.login_progress);
        TextView login_register_link = (TextView) findViewById(R.id.login_register_link);
        login_register_link.setOnClickListener(new RegisterLinkListener(4,this));
        // The button and progress bar are passed in so the listener can change their state while
        // it works.
        login_button.setOnClickListener(new LoginClickListener(login_email,login_password,this,login_button,login_progress));
    }
}
