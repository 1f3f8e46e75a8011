// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.LocationBias: the
// type of the area that autocomplete results are preferred in (RectangularBounds).
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
