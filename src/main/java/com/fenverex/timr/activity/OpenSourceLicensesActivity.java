/*
 * Lists third-party libraries with their licenses. The static list fixes the entries and their
 * order, and onCreate inflates one license view per entry into the license container in that
 * order. onOptionsItemSelected makes the action bar's home arrow act like Back. Each entry holds
 * string resource ids, with author and year optional, and addLicenseInformation uses them to
 * decide whether the license text is formatted or shown as stored.
 */
package com.fenverex.timr.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenverex.timr.R;

import java.util.ArrayList;

public class OpenSourceLicensesActivity extends TimrBaseActivity {

  /**
   * A double-brace initializer: an anonymous ArrayList subclass that fills itself. Entries built
   * with the two-argument constructor carry no author or year.
   */
  private static java.util.List<LicenseInformation> licences = new ArrayList<LicenseInformation>() {{
    add(new LicenseInformation(R.string.appcompat_v7_name, R.string.apache2_license, R.string.android_author, 2015));
    add(new LicenseInformation(R.string.material_tabstrip_name, R.string.apache2_license, R.string.material_tabstrip_author, 2013));
    add(new LicenseInformation(R.string.butterknife_name, R.string.apache2_license, R.string.butterknife_author, 2013));
    add(new LicenseInformation(R.string.floating_action_button_library_name, R.string.apache2_license,
        R.string.floating_action_button_library_author, 2015));
    add(new LicenseInformation(R.string.gson_name, R.string.apache2_license, R.string.google_author, 2008));
    add(new LicenseInformation(R.string.material_dialogs_name, R.string.material_dialog_license));
    add(new LicenseInformation(R.string.ormlite_name, R.string.ormlite_license));
  }
  };

  private void addLicenseInformation(LayoutInflater inflater, ViewGroup viewGroup, LicenseInformation licenseInformation) {
    // Inflated against the container so it gets layout parameters, but not attached, because
    // addView at the end attaches it.
    View v = inflater.inflate(R.layout.open_source_license, viewGroup, false);
    TextView licenseTitle = (TextView) v.findViewById(R.id.license_title);
    TextView licenseTextView = (TextView) v.findViewById(R.id.license_text);

    String licenseText;
    licenseTitle.setText(licenseInformation.name);
    // Both values must be present. For the butterknife entry, the license string is formatted with
    // 2013 as its first argument and the resolved author string as its second. If either value is
    // null, the text is used unformatted.
    if (licenseInformation.year != null && licenseInformation.author != null) {
      licenseText = getString(licenseInformation.text, licenseInformation.year, getString(licenseInformation.author));
    } else {
      licenseText = getString(licenseInformation.text);
    }
    licenseTextView.setText(licenseText);

    viewGroup.addView(v);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_open_source_licenses);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    ViewGroup viewGroup = (ViewGroup) findViewById(R.id.license_container);
    LayoutInflater inflater = LayoutInflater.from(this);
    for (LicenseInformation info : licences) {
      addLicenseInformation(inflater, viewGroup, info);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private static class LicenseInformation {

    public final int name;
    public final int text;
    /**
     * Integer rather than int, so that null can mark an entry with no author or year.
     */
    public final Integer author;
    public final Integer year;

    public LicenseInformation(int name, int text, Integer author, Integer year) {
      this.name = name;
      this.text = text;
      this.author = author;
      this.year = year;
    }

    public LicenseInformation(int name, int text) {
      this(name, text, null, null);
    }
  }
}
