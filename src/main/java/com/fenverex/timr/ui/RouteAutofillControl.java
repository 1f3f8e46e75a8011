/*
 * Route entry panel for a drive log, with start and end position tags, a route field and a visited
 * field. QR scan icons show only while their field has focus. updateLocation takes the listener's
 * last location, reverse-geocodes it on a background task, and writes the address into both
 * position tags. The taskRunning and taskCompleted flags stop a second lookup while one is running
 * and stop further lookups after one succeeds. Start-screen or running-screen mode decides which
 * views are visible and how getRoute joins the texts; the mode and the lookup result are saved and
 * re-applied across recreation.
 */
package com.fenverex.timr.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.fenverex.timr.R;
import com.fenverex.timr.databinding.FragmentDrivelogRouteControlBinding;
import com.fenverex.timr.extensions.AddressExKt;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.util.TimrUtils;

import java.io.IOException;
import java.util.List;

public class RouteAutofillControl extends LinearLayout {
    private static final String TAG = RouteAutofillControl.class.getSimpleName();

    private FragmentDrivelogRouteControlBinding binding;
    private LocationListener locationListener;
    /**
     * True from launch until onPostExecute, whether the lookup succeeds or fails. It is not saved,
     * so it is false after recreation.
     */
    private boolean taskRunning;
    /**
     * Set only after a successful lookup. Because it is saved, a restored control does not geocode
     * again.
     */
    private boolean taskCompleted;
    private String resolvedAddress;
    /**
     * Records the mode last applied, so onRestoreInstanceState can apply it again.
     */
    private boolean isStartScreen;

    private class FillRouteTask extends AsyncTask<Void, java.lang.Integer, android.location.Address> {
        private final Context context;
        private final Location location;

        public FillRouteTask(Context context, Location location) {
            this.context = context;
            this.location = location;
        }

        @Override
        protected android.location.Address doInBackground(Void... params) {
            Log.d(TAG, "FillRouteTask started");

            try {
                Geocoder geocoder = new Geocoder(context);
                List<Address> list = geocoder.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address address = list.get(0);

                    return address;
                }
            } catch (IOException e) {
                Log.e("error", "Geocoder error: " + e.getMessage(), e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Address address) {
            super.onPostExecute(address);

            // A null result, or an address with no lines, counts as failure. The hints revert,
            // taskCompleted stays false, and the next updateLocation call tries again.
            if (address == null || address.getMaxAddressLineIndex() == -1) {
                taskRunning = false;
                binding.editTextStartPosition.setHint(getContext().getString(R.string.hint_start_position));
                binding.editTextEndPosition.setHint(getContext().getString(R.string.hint_end_position));
                return;
            }

            String routeInfo = prepareAddress(address);

            // Both tags receive the same text; which of them is visible depends on the screen
            // mode.
            binding.editTextStartPosition.setText(routeInfo);
            binding.editTextEndPosition.setText(routeInfo);
            binding.editTextStartPosition.setHint(getContext().getString(R.string.hint_start_position));
            binding.editTextEndPosition.setHint(getContext().getString(R.string.hint_end_position));

            resolvedAddress = routeInfo;
            taskCompleted = true;
            taskRunning = false;
        }

        private String prepareAddress(Address address) {
            return AddressExKt.getRouteInfo(address);
        }
    }

    public RouteAutofillControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteAutofillControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public interface ClearedCallback {
        void onCleared();
    }

    public void appendRoute(String route) {
        // Example: a route of "A" followed by appendRoute("B") gives "A >> B". An empty field
        // takes the value with no separator.
        if (binding.editTextRoute.getText().length() > 0) {
            binding.editTextRoute.append(" >> " + route);
        } else {
            binding.editTextRoute.setText(route);
        }
    }

    public void appendVisited(String visited) {
        // Joins the same way as appendRoute, but on the visited field.
        if (binding.visitedLayout.editTextVisited.getText().length() > 0) {
            binding.visitedLayout.editTextVisited.append(" >> " + visited);
        } else {
            binding.visitedLayout.editTextVisited.setText(visited);
        }
    }

    public String getRawRoute() {
        return binding.editTextRoute.getText().toString();
    }

    /**
     * Returns the concatenated raw start position, route and end position of the views.
     */
    public String getRoute() {
        // get text, not returning the hint
        String text = binding.editTextRoute.getText().toString();

        // Start-screen layout (end hidden, start shown): start text and route are joined with ";
        // ", so "Home" and "A1" give "Home; A1". A blank start adds nothing, and a blank route
        // drops both its text and the separator.
        if (binding.editTextEndPosition.getVisibility() == View.GONE && binding.editTextStartPosition.getVisibility() == View.VISIBLE) {
            return ((TimrUtils.isBlank(binding.editTextStartPosition.getEditText()) ? "" : binding.editTextStartPosition.getText().toString()) + (TimrUtils.isBlank(binding.editTextRoute) ? "" : "; " + text));
        } else if (binding.editTextStartPosition.getVisibility() == View.GONE && binding.editTextEndPosition.getVisibility() == View.VISIBLE) {
            return ((TimrUtils.isBlank(binding.editTextRoute) ? "" : text) + (TimrUtils.isBlank(binding.editTextEndPosition.getEditText()) ? "" : " > " + binding.editTextEndPosition.getText().toString()));
        }

        // Any other combination of visibilities returns the route text alone.
        return binding.editTextRoute.getText().toString();
    }

    public EditText getRouteEditText() {
        return binding.editTextRoute;
    }

    public String getVisited() {
        return binding.visitedLayout.editTextVisited.getText().toString();
    }

    public EditText getVisitedEditText() {
        return binding.visitedLayout.editTextVisited;
    }

    public void hideEndPositionTag() {
        binding.editTextEndPosition.setVisibility(View.GONE);
    }

    public void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        binding = FragmentDrivelogRouteControlBinding.inflate(inflater, this, true);
        // Each scan icon is visible only while its own field has focus and is hidden again when
        // focus leaves.
        binding.editTextRoute.setOnFocusChangeListener((v, hasFocus) -> binding.imageViewQrScannerRoute.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
        binding.visitedLayout.editTextVisited.setOnFocusChangeListener((v, hasFocus) -> binding.visitedLayout.imageViewQrScannerVisited.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Log.d(TAG, "onRestoreInstanceState");
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        taskCompleted = ss.taskCompleted;
        resolvedAddress = ss.resolvedAddress;

        isStartScreen = ss.isStartScreen;

        // The setters below change visibilities, so the saved mode is applied again to bring back
        // the same layout after recreation.
        if (isStartScreen) {
            setStartScreen();
        } else {
            setRunningScreen();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);
        ss.taskCompleted = taskCompleted;
        ss.resolvedAddress = resolvedAddress;
        ss.isStartScreen = isStartScreen;

        return ss;
    }

    public void setLocationListener(LocationListener listener) {
        this.locationListener = listener;
    }

    public void setOnAddDestinationClickListener(OnClickListener listener) {
        binding.buttonAddDestination.setOnClickListener(listener);
    }

    public void setOnAddStopoverClickListener(OnClickListener listener) {
        binding.buttonAddStopover.setOnClickListener(listener);
    }

    public void setOnEndTagClearedCallback(ClearedCallback callback) {
        binding.editTextEndPosition.setOnClearedCallback(callback);
    }

    public void setOnRouteScanClickListener(OnClickListener listener) {
        binding.imageViewQrScannerRoute.setOnClickListener(listener);
    }

    public void setOnStartTagClearedCallback(ClearedCallback callback) {
        binding.editTextStartPosition.setOnClearedCallback(callback);
    }

    public void setOnVisitedScanClickListener(OnClickListener listener) {
        binding.visitedLayout.imageViewQrScannerVisited.setOnClickListener(listener);
    }

    public void setRoute(String route) {
        binding.editTextRoute.setText(route);
    }

    /**
     * Only the start tag's visibility changes here.
     */
    public void setRunningScreen() {
        isStartScreen = false;

        binding.editTextStartPosition.setVisibility(View.GONE);
    }

    /**
     * The start screen hides the end tag, the dividers, both add buttons and the visited section,
     * leaving the start tag and the route field.
     */
    public void setStartScreen() {
        isStartScreen = true;

        binding.editTextEndPosition.setVisibility(View.GONE);
        binding.divider1.setVisibility(View.GONE);
        binding.divider2.setVisibility(View.GONE);
        binding.divider3.setVisibility(View.GONE);
        binding.buttonAddStopover.setVisibility(View.GONE);
        binding.buttonAddDestination.setVisibility(View.GONE);
        binding.visitedLayout.editTextVisited.setVisibility(View.GONE);
        binding.visitedLayout.getRoot().setVisibility(View.GONE);
    }

    public void setVisited(String visited) {
        binding.visitedLayout.editTextVisited.setText(visited);
    }

    public void updateLocation() {
        // Without fine location permission the call does nothing. With permission,
        // setLocationListener must already have been called.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = locationListener.getLastBroadcastedLocation();

            // After a successful lookup, or with no known location, nothing happens. Otherwise the
            // hints switch to the resolving text, even if a lookup is already running.
            if (!taskCompleted && location != null) {
                binding.editTextStartPosition.setHint(getContext().getString(R.string.resolving_start_position));
                binding.editTextEndPosition.setHint(getContext().getString(R.string.resolving_end_position));

                // Start task
                if (!taskRunning) {
                    new FillRouteTask(getContext(), location).execute();

                    // Setting the flag after execute is fine: onPostExecute also runs on the main
                    // thread, so it cannot clear the flag before this line runs.
                    taskRunning = true;
                }
            }
        }
    }

    static class SavedState extends BaseSavedState {
        boolean taskCompleted;
        String resolvedAddress;
        boolean isStartScreen;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);

            // Read order must match writeToParcel: taskCompleted, resolvedAddress, then
            // isStartScreen, with the booleans sent as 1 or 0.
            this.taskCompleted = in.readInt() == 1;
            this.resolvedAddress = in.readString();
            this.isStartScreen = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(this.taskCompleted ? 1 : 0);
            out.writeString(this.resolvedAddress);
            out.writeInt(this.isStartScreen ? 1 : 0);
        }

        /**
         * A plain Creator is enough here because the fields are only ints and a string, so no
         * class loader is needed.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
