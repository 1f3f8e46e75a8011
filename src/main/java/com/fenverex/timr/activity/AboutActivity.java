/*
 * Builds the about screen: it inflates the view binding, applies window insets, fills in the
 * version text and toolbar, and wires each row to a handler. Diagnose mode ties three pieces
 * together: a long press on the header enables it through diagnosticService, the disable row turns
 * it off, and after either change updateDiagnosticButtonVisibility re-reads preferences to show or
 * hide the diagnose rows. The preferences field must be assigned by the time onCreate reaches that
 * visibility update, since it is read there. The terms, privacy and imprint rows open URLs from
 * string resources in a custom tab with a fallback dialog.
 */
package com.fenverex.timr.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.mikepenz.aboutlibraries.LibsBuilder;
import com.fenverex.timr.R;
import com.fenverex.timr.databinding.ActivityAboutBinding;
import com.fenverex.timr.extensions.CustomTabsIntentExKt;
import com.fenverex.timr.extensions.view.ViewExKt;
import com.fenverex.timr.service.DiagnosticService;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimrUtils;

public class AboutActivity extends DaggerTimrBaseActivity {

    /**
     * Package-visible so AboutActivity_MembersInjector can assign these from outside the class.
     */
    Preferences preferences;
    DiagnosticService diagnosticService;

    private ActivityAboutBinding binding;

    /**
     * Both diagnose views follow the same flag, so they always change together: true makes both
     * VISIBLE, false makes both GONE, taking no layout space.
     */
    private void updateDiagnosticButtonVisibility() {
        binding.diagnoseModeEnabled.setVisibility(preferences.getDiagnoseMode() ? View.VISIBLE : View.GONE);
        binding.cardViewDiagnoseMode.setVisibility(preferences.getDiagnoseMode() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before any of its views are used, and insets go on the toolbar
        // (top) and the decor view (bottom) before the root becomes the content view.
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        ViewExKt.consumeTopInsets(binding.toolbar);
        ViewExKt.consumeBottomInset(getWindow().getDecorView());
        setContentView(binding.getRoot());

        // The resource prefix and the version string are joined directly, with no separator added
        // here.
        binding.textVersion.setText(getString(R.string.version) + TimrUtils.getSoftwareVersion(AboutActivity.this));

        // The getSupportActionBar calls below rely on this toolbar having been installed first.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(getString(R.string.menu_about));
        getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);

        updateDiagnosticButtonVisibility();

        binding.layoutOpenSourceLicenses.setOnClickListener(v -> onOpenSourceLicencesClicked());
        binding.layoutSendDiagnoseInfo.setOnClickListener(v -> sendDiagnoseInfo());
        binding.layoutDisableDiagnoseMode.setOnClickListener(v -> disableDiagnoseMode());
        binding.layoutTerms.setOnClickListener(v -> showTerms());
        binding.layoutPrivacy.setOnClickListener(v -> showPrivacyPolicy());
        binding.layoutImprint.setOnClickListener(v -> showImprint());
        // Returning true from enabledDiagnoseMode marks the long press as handled.
        binding.header.setOnLongClickListener(v -> enabledDiagnoseMode());
    }

    void disableDiagnoseMode() {
        diagnosticService.disableDiagnose();
        updateDiagnosticButtonVisibility();
    }

    boolean enabledDiagnoseMode() {
        diagnosticService.enableDiagnose();
        updateDiagnosticButtonVisibility();

        return true;
    }

    /**
     * Opens the library's license list with its icon and version header hidden and a localized
     * title.
     */
    void onOpenSourceLicencesClicked() {
        new LibsBuilder()
                .withAboutIconShown(false)
                .withVersionShown(false)
                .withActivityTitle(getString(R.string.title_activity_open_source_licenses))
                .start(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, as back navigation; other items fall through to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    void sendDiagnoseInfo() {
        diagnosticService.upload(this);
    }

    /**
     * The imprint, privacy and terms handlers differ only in which string-resource URL they open.
     */
    void showImprint() {
        CustomTabsIntentExKt.launchUrlWithFallbackDialog(TimrUtils.getCustomTabIntent(), this,
                Uri.parse(getString(R.string.about_imprint_url)));
    }

    void showPrivacyPolicy() {
        CustomTabsIntentExKt.launchUrlWithFallbackDialog(TimrUtils.getCustomTabIntent(), this,
                Uri.parse(getString(R.string.signup_privacy_url)));
    }

    void showTerms() {
        CustomTabsIntentExKt.launchUrlWithFallbackDialog(TimrUtils.getCustomTabIntent(), this,
                Uri.parse(getString(R.string.signup_terms_url)));
    }
}
