/*
 * Scans QR codes with the back camera to start a token login, and shows an error panel for any
 * other code, a refused camera permission or a login that returns cancelled with an error.
 * onViewCreated builds the BarcodeScanner and requests the camera permission; a grant calls
 * startScanner, and each decoded batch reaches barcodeResultListener. A recognised connect code
 * stops scanning and launches LoginActivity through activityLauncher, whose cancelled result
 * either restarts scanning or fills the error panel. The visibility of errorLayout and
 * buttonAskPermission acts as shared state that onResume reads to decide whether to restart the
 * camera.
 */
package com.fenverex.timr.ui.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.fenverex.timr.AppLink
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.databinding.FragmentQrCodeLoginBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.ui.viewelements.HorizontalInfoViewPagerAdapter
import com.fenverex.timr.ui.viewelements.InfoViewPagerItem
import com.fenverex.timr.util.BarcodeScanner
import com.fenverex.timr.util.getSerializableExtra
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ConnectQRCodeFragment::class.java)

class ConnectQRCodeFragment : DaggerTimrBaseFragment() {
    private lateinit var adapter: HorizontalInfoViewPagerAdapter
    private lateinit var barcodeScanner: BarcodeScanner

    // Set in onCreateView and cleared in onDestroyView; binding throws while it is null, so view
    // access is only valid between those two callbacks.
    private var _binding: FragmentQrCodeLoginBinding? = null
    private val binding get() = _binding!!

    // Registered as a property initializer so the launcher exists before the fragment starts, as
    // the Activity Result API requires; result codes other than RESULT_CANCELED are ignored here.
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        // A cancelled login shows the returned error, if any; otherwise scanning resumes
        if (result.resultCode == Activity.RESULT_CANCELED) {
            // A missing result intent or a missing "error" extra both give null, which restarts
            // the scanner instead of showing an error.
            when (val backendError = getSerializableExtra(result.data, "error", BackendError::class.java)) {
                null -> startScanner()
                else -> {
                    binding.scanErrorText.text = when (backendError) {
                        // Unauthorized is matched by equality, Unexpected by type, and every other
                        // BackendError falls back to its own localized message.
                        BackendError.Unauthorized ->  getString(R.string.error_unauthorized_login_qr_code)
                        is BackendError.Unexpected -> getString(R.string.error_internal_server_error)
                        else -> backendError.getLocalizedMessage(requireContext())
                    }
                    // The camera card is hidden so the error replaces the preview; the rescan
                    // button keeps its previous visibility, so the user can restart scanning from
                    // it.
                    binding.cardView.visibility = View.INVISIBLE
                    binding.errorLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    // Only the first scanned string decides the outcome; any further entries in the list are
    // ignored.
    internal fun barcodeResultListener(barcodes: List<String>) {
        logger.info("Barcode scanned")
        val appLink = AppLink.getAppLink(Uri.parse(barcodes.firstOrNull()))
        // Non-null only when the first string parses as a Connect app link, carrying its token and
        // on-premise URL.
        val tokenInformation =
            if (appLink is AppLink.Connect) TokenLoginInformation(appLink.token, appLink.onPremiseURL) else null

        // Branches are tried in order and the first match wins; a null first string matches none,
        // so the scanner keeps running and the panel is unchanged.
        when {
            tokenInformation != null -> {
                logger.info("Scanned a valid Acme QR-Setup Code")
                // Scanning stops before LoginActivity opens, so no further codes are handled while
                // it is on top; a cancel with no error restarts it.
                stopScanner()
                val intent = LoginActivity.getIntent(requireContext(), tokenInformation)
                activityLauncher.launch(intent)
            }

            // Terminal codes are recognised by a string prefix and answered with a message telling
            // the user this code is the wrong kind for this screen.
            barcodes.firstOrNull()
                ?.startsWith("https://terminal.acme.example/login") == true -> {
                logger.info("Scanned terminal QR-Code")
                binding.scanErrorText.text = getString(R.string.scanned_terminal_qr_code_to_login)
                binding.errorLayout.visibility = View.VISIBLE
                stopScanner()
            }

            barcodes.firstOrNull()
                ?.startsWith("https://terminal.acme.example/connect") == true -> {
                logger.info("Scanned QR-Code to add new terminal")
                binding.scanErrorText.text = getString(R.string.scanned_qr_code_to_add_new_terminal)
                binding.errorLayout.visibility = View.VISIBLE
                stopScanner()
            }

            // Any other non-null text lands here, including strings that parse as app links of a
            // type other than Connect.
            barcodes.firstOrNull() != null -> {
                logger.info("Scanned an invalid QR-Code")
                binding.scanErrorText.text = getString(R.string.qr_code_no_setup_code)
                binding.errorLayout.visibility = View.VISIBLE
                stopScanner()
            }
        }
    }

    // Does nothing when the fragment is detached or the permission is missing, because a null
    // context yields null, which never equals PERMISSION_GRANTED.
    private fun startScanner() {
        logger.info("Start Barcode Scanner")
        if (context?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.CAMERA
                )
            } == PackageManager.PERMISSION_GRANTED) {
            // Clears any earlier error state and shows the preview and rescan button before the
            // camera starts.
            binding.buttonAskPermission.visibility = View.GONE
            binding.buttonRescan.visibility = View.VISIBLE
            binding.errorLayout.visibility = View.GONE
            binding.cardView.visibility = View.VISIBLE
            val scanView = binding.scanView
            barcodeScanner.startScanner(scanView)
        }
    }

    // Only hides the preview; each caller sets the error text and panel itself.
    private fun stopScanner() {
        logger.info("Stop Barcode Scanner")
        barcodeScanner.stopScanner()
        binding.cardView.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, so the same adapter is reused when the view is recreated; only the
        // third page passes a second string, the documentation link.
        adapter = HorizontalInfoViewPagerAdapter(
            requireActivity(),
            listOf(
                InfoViewPagerItem(getString(R.string.info_view_pager_qr_login_scan_screen_text1), null),
                InfoViewPagerItem(getString(R.string.info_view_pager_qr_login_scan_screen_text2), null),
                InfoViewPagerItem(
                    getString(R.string.info_view_pager_qr_login_scan_screen_text3),
                    getString(R.string.timr_get_qrCode_Documentation_link)
                ),
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrCodeLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Calls the scanner directly, leaving view visibility untouched so onResume can still tell
        // whether an error was showing.
        barcodeScanner.stopScanner()
    }

    override fun onResume() {
        super.onResume()
        // An error left visible by a scan survives pause and resume. A permission error is checked
        // again, since the permission may have been granted in the settings meanwhile.
        // Scanning restarts only through the rescan button or a granted permission.
        if (binding.errorLayout.visibility != View.VISIBLE ||
            binding.buttonAskPermission.visibility == View.VISIBLE
        ) {
            startScanner()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted: Boolean ->
                if (isGranted) {
                    startScanner()
                } else {
                    binding.cardView.visibility = View.INVISIBLE
                    binding.buttonRescan.visibility = View.GONE
                    binding.buttonAskPermission.visibility = View.VISIBLE
                    binding.scanErrorText.text =
                        getString(R.string.camera_permission_required_barcode_scanner)
                    binding.errorLayout.visibility = View.VISIBLE

                    // A true rationale means the user may be asked again; false after a permanent
                    // denial, so the button text switches to opening the settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(), Manifest.permission.CAMERA
                        )
                    ) {
                        binding.buttonAskPermission.text =
                            getString(R.string.permission_button_ask_again)
                    } else {
                        binding.buttonAskPermission.text =
                            getString(R.string.permission_button_open_settings)
                    }
                }
            }

        binding.viewPager.adapter = adapter
        // The empty configuration lambda gives the tabs no text, leaving them as plain page
        // indicators.
        TabLayoutMediator(
            binding.intoTabLayout,
            binding.viewPager
        ) { _, _ -> }.attach()

        binding.buttonLoginCredentials.setOnClickListener {
            // Leaves this screen by popping it immediately off the parent's back stack.
            parentFragmentManager.popBackStackImmediate()
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.buttonRescan.setOnClickListener { startScanner() }

        // The same rationale check as the denial branch, so the click matches the button text;
        // returning from the settings triggers onResume, which retries because this button is
        // visible.
        binding.buttonAskPermission.setOnClickListener {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.CAMERA
                )
            ) {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The package URI points the settings screen at this app's own details page.
                intent.data = Uri.fromParts("package", requireActivity().packageName, null);
                startActivity(intent)
            }
        }

        // Created before the permission request, so the grant callback and onResume find the
        // lateinit field already set.
        barcodeScanner = BarcodeScanner(requireContext(), CameraSelector.DEFAULT_BACK_CAMERA, this) {
            barcodeResultListener(it)
        }
        // Asked on every view creation; when the permission is already held, the callback receives
        // true without a dialog and starts scanning.
        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    companion object
}
