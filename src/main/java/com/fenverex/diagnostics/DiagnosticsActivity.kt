package com.fenverex.diagnostics

import android.app.ActivityManager
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fenverex.diagnostics.databinding.DiagnosticsBinding
import insets.InsetsUtil

/**
 * Activity for capturing and uploading diagnostic information.
 *
 * This activity allows the user to initiate the diagnostic upload process
 * and reports progress or errors.
 *
 * @see DiagnosticsLauncher
 */
class DiagnosticsActivity : AppCompatActivity() {
    /** Paths to files that should be included in the diagnostic archive. */
    private var paths: java.util.ArrayList<String>? = null

    /** Slack webhook URL passed to the diagnostic service. */
    private var slackWebhook: String? = null

    /** Storage path passed to the diagnostic service. */
    private var storagePath: String? = null

    /** Name of the archive created with diagnostic files. */
    private var archiveName: String? = null

    /** Support email address shown on failure. */
    private var supportEmail: String? = null

    private lateinit var binding: DiagnosticsBinding

    /**
     * Checks if the app is running in a Firebase Test Lab environment.
     *
     * @return true if running in Firebase Test Lab, false otherwise
     */
    private fun isFirebaseTestLab(): Boolean {
        val testLabSetting = Settings.System.getString(contentResolver, "firebase.test.lab")
        return "true" == testLabSetting
    }

    /**
     * Starts the diagnostic upload process.
     *
     * This method updates the UI and starts the upload.
     * The process is skipped if the app is running in a monkey test or Firebase Test Lab.
     */
    private fun startDiagnostics() {
        if (ActivityManager.isUserAMonkey() || isFirebaseTestLab()) return
        binding.infoText.visibility = View.GONE
        binding.statusText.text = getString(R.string.uploading)
        binding.progressBar.progress = 0
        binding.progressBar.visibility = View.VISIBLE
        binding.startButton.isEnabled = false
        sendDiagnostics()
    }

    /**
     * Creates and configures the diagnostic service to send diagnostic information.
     */
    private fun sendDiagnostics() {
        val diagnosticService =
            DiagnosticService(
                this,
                archiveName,
                storagePath,
                paths ?: emptyList(),
                slackWebhook,
            )
        diagnosticService.uploadDiagnostics(
            object : DiagnosticService.UploadListener {
                override fun onProgress(progress: Double) {
                    binding.progressBar.progress = progress.toInt()
                }

                override fun onSuccess(downloadUrl: String) {
                    binding.statusText.text = getString(R.string.uploadSuccess)
                    binding.statusText.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            android.R.color.holo_green_dark,
                        ),
                    )
                    binding.progressBar.visibility = View.GONE
                    binding.startButton.isEnabled = false
                }

                override fun onFailure(exception: Exception) {
                    binding.statusText.text =
                        supportEmail?.let {
                            getString(R.string.uploadFailedWithEmail, it)
                        } ?: getString(R.string.uploadFailed)
                    binding.startButton.isEnabled = true
                }
            },
        )
    }

    /**
     * Initializes the activity with proper UI configuration.
     *
     * Configures edge-to-edge display, initializes view binding, sets up the toolbar,
     * and retrieves diagnostic parameters from intent extras.
     *
     * @param savedInstanceState Bundle containing the activity's previous state, if applicable
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Configure edge-to-edge display
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(0, 0),
            navigationBarStyle = SystemBarStyle.auto(0, 0),
        )

        super.onCreate(savedInstanceState)

        binding = DiagnosticsBinding.inflate(layoutInflater)
        val root = binding.root
        InsetsUtil.applyInsets(root)
        setContentView(binding.root)

        // Set up toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        slackWebhook = intent.getStringExtra("slack_webhook")
        storagePath = intent.getStringExtra("storage_path")
        paths = intent.getStringArrayListExtra("paths")
        archiveName = intent.getStringExtra("archive_name")
        supportEmail = intent.getStringExtra("support_email")
        val enableForceCrash = intent.getBooleanExtra("enable_force_crash", false)
        if (enableForceCrash) {
            binding.forceCrashView.setOnLongClickListener {
                throw RuntimeException("Force crash")
            }
        } else {
            binding.forceCrashView.visibility = View.GONE
        }
        binding.startButton.setOnClickListener { startDiagnostics() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
}
