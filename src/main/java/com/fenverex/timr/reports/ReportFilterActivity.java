/*
 * Hosts a results fragment supplied by subclasses inside a plain container layout. It copies the
 * "results" Parcelable list from the launching Intent into the fragment's arguments, and forwards
 * permission results to that fragment.
 */
package com.fenverex.timr.reports;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.TimrBaseActivity;

public abstract class ReportFilterActivity extends TimrBaseActivity {
  private ReportExpandableListFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.fragment_container);

    Bundle args = new Bundle();
    // Uses the same "results" key that ReportFragment uses when it starts this activity with the
    // filtered records.
    args.putParcelableArrayList("results", getIntent().getParcelableArrayListExtra("results"));

    fragment = getFragment();
    fragment.setArguments(args);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // replace leaves exactly one fragment in the container.
    getFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .commit();
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // The activity does nothing with permission results itself; they go to the fragment created in
    // onCreate.
    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  protected abstract ReportExpandableListFragment getFragment();
}
