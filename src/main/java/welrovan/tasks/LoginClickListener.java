/*
 * Handles the login button. It reads the email, trimmed, and the password, untrimmed, and shows a
 * validation toast and stops if either is empty. Otherwise it disables the button, shows the
 * progress bar and launches a LoginTask in the activity's lifecycle scope. The task receives both
 * views and the credentials.
 */
package welrovan.tasks;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import ru.welrovan.ads_tracker.LoginActivity;
import ru.welrovan.app.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginClickListener implements View.OnClickListener {
    public final EditText emailField;
    public final EditText passwordField;
    public final LoginActivity activity;
    public final Button loginButton;
    public final ProgressBar progressBar;

    //----------------------------------------------------------------------------------------------

    public LoginClickListener(EditText emailField, EditText passwordField,
                              LoginActivity activity, Button loginButton, ProgressBar progressBar) {
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.activity = activity;
        this.loginButton = loginButton;
        this.progressBar = progressBar;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        int mode = LoginActivity.mode;

        // Only the email is trimmed: "  a@b " becomes "a@b", and an email of spaces becomes empty
        // and fails the check below. A password of only spaces passes.
        String email = StringsKt.trim(emailField.getText().toString()).toString();
        String password = passwordField.getText().toString();

        LoginActivity loginActivity = this.activity;

        if (email.length() == 0 || password.length() == 0) {
            Toast.makeText(loginActivity, R.string.login_error_validation, Toast.LENGTH_SHORT).show();
            return;
        }

        Button loginButton = this.loginButton;
        // checkNotNull throws NullPointerException if the listener was built with a null button,
        // and likewise for the progress bar below. Both checks come after validation, so an empty
        // field still just shows the toast.
        Intrinsics.checkNotNull(loginButton);

        ProgressBar progressBar = this.progressBar;
        Intrinsics.checkNotNull(progressBar);

        // The button is disabled before the launch, so a second tap cannot start another attempt.
        // Nothing here re-enables it; LoginTask receives both views.
        loginButton.setEnabled(false);

        progressBar.setVisibility(View.VISIBLE);

        // The activity's lifecycle scope cancels LoginTask when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LoginTask(progressBar, loginButton, loginActivity, email, password, null));
    }
}
