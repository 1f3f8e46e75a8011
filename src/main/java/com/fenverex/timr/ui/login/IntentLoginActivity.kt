/*
 * Signs in with token details passed in the intent by forwarding them to LoginActivity and waiting
 * for its result. While waiting, the loading layout stays visible. A cancelled result either shows
 * a localized error in the error card or closes the screen, and a missing extra shows the
 * unauthorized error straight away.
 */
package com.fenverex.timr.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import com.fenverex.timr.R
import com.fenverex.timr.activity.TimrBaseActivity
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.databinding.ActivityIntentLoginBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.util.getSerializableExtra
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(IntentLoginActivity::class.java)

class IntentLoginActivity : TimrBaseActivity() {
    private lateinit var binding: ActivityIntentLoginBinding

    companion object {
        /**
         * Builds the only intent shape that onCreate reads: the token details go under
         * extraTokenLoginInformation, and the flags start a new task that replaces any existing
         * one.
         */
        fun getIntent(context: Context, tokenLoginInformation: TokenLoginInformation): Intent {
            return Intent(context, IntentLoginActivity::class.java).apply {
                putExtra("extraTokenLoginInformation", tokenLoginInformation)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntentLoginBinding.inflate(layoutInflater)
        binding.root.consumeInsets()
        setContentView(binding.root)
        val loadingLayout = findViewById<LinearLayout>(R.id.loading_layout)
        val errorContainer = findViewById<CardView>(R.id.error_container)
        val errorTextView = findViewById<TextView>(R.id.error_text)
        logger.info("Created IntentLoginActivity")

        val contract = ActivityResultContracts.StartActivityForResult()
        // Registered during onCreate, before the activity starts, as the result API requires. Only
        // RESULT_CANCELED is handled, and any other result code leaves the loading layout showing.
        val launcher = registerForActivityResult(contract) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                loadingLayout.visibility = View.GONE
                val error = getSerializableExtra(
                    activityResult.data,
                    "error",
                    BackendError::class.java
                )
                if (error != null) {
                    // Unauthorized gets a message specific to intent login, Unexpected gets a
                    // generic server error text, and every other BackendError gets its own
                    // localized message.
                    errorTextView.text = if (error == BackendError.Unauthorized) {
                        getString(R.string.error_unauthorized_login_intent)
                    } else {
                        when (error) {
                            is BackendError.Unexpected -> getString(R.string.error_internal_server_error)
                            else -> error.getLocalizedMessage(this)
                        }
                    }
                    errorContainer.visibility = View.VISIBLE
                } else {
                    // A cancellation without an error extra closes this screen with nothing shown.
                    finish()
                }
            }
        }

        // Reads the token details back under the same key that getIntent stored them with; if they
        // are absent, no login is started.
        getSerializableExtra(
            intent,
            /* name = */ "extraTokenLoginInformation",
            /* clazz = */ TokenLoginInformation::class.java
        )?.let {
            launcher.launch(
                LoginActivity.getIntent(
                    applicationContext,
                    it
                )
            )
        } ?: run {
            logger.info("No intent extra 'extraTokenLoginInformation' was passed to the activity.")
            loadingLayout.visibility = View.GONE
            errorTextView.text = getString(R.string.error_unauthorized_login_intent)
            errorContainer.visibility = View.VISIBLE
        }
    }
}
