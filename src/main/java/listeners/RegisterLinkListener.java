package listeners;

import android.view.View;

import ru.welrovan.ads_tracker.LoginActivity;
import welrovan.tasks.LinkIntents;
import welrovan.tasks.ServiceConfig;

/** Opens the service's registration page in the browser. */
public final class RegisterLinkListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public RegisterLinkListener(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(LinkIntents.forUrl(ServiceConfig.baseUrl() + "/accounts/register/"));
    }
}
