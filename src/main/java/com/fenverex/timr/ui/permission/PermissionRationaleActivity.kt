/*
 * Shows a full-screen explanation before a runtime permission request and returns the user's
 * choice to the caller as an activity result. The caller builds the launch intent with getIntent,
 * which stores the permission type and a detail message as extras. onCreate reads both back, picks
 * the image and headline for that type, and shows the message beneath them. "Ask me" finishes with
 * RESULT_OK and "Not now" with RESULT_CANCELED, so the caller decides whether to request the
 * permission itself.
 */
package com.fenverex.timr.ui.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityPermissionRationaleBinding
import com.fenverex.timr.extensions.view.consumeInsets

class PermissionRationaleActivity  : DaggerTimrBaseActivity() {
    enum class PermissionType {
        LOCATION, NOTIFICATION
    }

    private lateinit var binding: ActivityPermissionRationaleBinding

    companion object {
        /**
         * The extra keys must match the ones read in onCreate; the enum is stored as a
         * Serializable extra.
         */
        fun getIntent(context: Context, permissionType: PermissionType, message: String): Intent {
            return Intent(context, PermissionRationaleActivity::class.java).apply {
                putExtra("permissionType", permissionType)
                putExtra("message", message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionRationaleBinding.inflate(layoutInflater)

        window.decorView.consumeInsets()
        setContentView(binding.root)

        // Both extras are required, so launching with an intent that lacks either one makes
        // onCreate throw instead of showing a blank screen.
        val type =
            IntentCompat.getSerializableExtra(intent, "permissionType", PermissionType::class.java)
                ?: throw RuntimeException("No PermissionType passed to Activity")
        val message =
            intent.getStringExtra("message")
                ?: throw RuntimeException("No valid message passed to Activity")

        when (type) {
            PermissionType.LOCATION -> {
                binding.image.setImageResource(R.drawable.img_location_permission)
                binding.text.text = getString(R.string.location_permission_text)
            }

            PermissionType.NOTIFICATION -> {
                binding.image.setImageResource(R.drawable.img_notification_permission)
                binding.text.text = getString(R.string.notification_permission_text)
            }
        }

        binding.detailText.text = message

        binding.buttonAskMe.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        binding.buttonNotNow.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
