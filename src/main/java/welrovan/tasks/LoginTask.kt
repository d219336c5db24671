package welrovan.tasks

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.welrovan.ads_tracker.AppDatabase
import ru.welrovan.ads_tracker.LoginActivity
import ru.welrovan.ads_tracker.MainActivity
import ru.welrovan.ads_tracker.SettingAttr
import ru.welrovan.app.R

/**
 * The login. On success the app code and the e-mail are stored and the main screen replaces the
 * login screen; a failure shows its message and gives the button back.
 */
class LoginTask(
    private val progressBar: ProgressBar,
    private val loginButton: Button,
    private val activity: LoginActivity,
    private val email: String,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> {
            LoginCoroutine.post(activity, email, password, it)
        } as LoginResult
        if (result is LoginSuccess) {
            val dao = AppDatabase.getDatabase(activity.applicationContext).settingDao()
            withContext(Dispatchers.IO) {
                dao.saveSetting(SettingAttr("appCode", result.appCode))
                dao.saveSetting(SettingAttr("userEmail", email))
            }
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        } else {
            Toast.makeText(activity, messageFor(result), Toast.LENGTH_LONG).show()
            loginButton.isEnabled = true
            progressBar.visibility = View.GONE
        }
    }

    private fun messageFor(status: LoginResult): Int = when (status) {
        LoginStatus.badRequest -> R.string.login_error_bad_request
        LoginStatus.unauthorized -> R.string.login_error_unauthorized
        LoginStatus.forbidden -> R.string.login_error_forbidden
        LoginStatus.rateLimited -> R.string.login_error_rate_limited
        LoginStatus.networkError -> R.string.login_error_network
        LoginStatus.malformed -> R.string.login_error_malformed
        else -> R.string.login_error_unexpected
    }
}
