/*
 * Converts positions in both directions between the data and api models. The data-to-api map
 * gathers eight fields into locals and passes them to the api constructor, while the api-to-data
 * map fills a new data object through setters. A null argument returns null in both directions.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.Position;

import java.util.Date;

public class PositionMapperImpl implements PositionMapper {

    @Override
    public Position map(com.fenverex.timr.data.model.Position position) {
        if ( position == null ) {
            return null;
        }

        long id = 0L;
        Float latitude = null;
        Float longitude = null;
        Float horizontalAccuracy = null;
        Float verticalAccuracy = null;
        Date timestamp = null;
        String timestampZone = null;
        String formattedAddress = null;

        id = position.getId();
        latitude = position.getLatitude();
        longitude = position.getLongitude();
        horizontalAccuracy = position.getHorizontalAccuracy();
        verticalAccuracy = position.getVerticalAccuracy();
        timestamp = position.getTimestamp();
        timestampZone = position.getTimestampZone();
        formattedAddress = position.getFormattedAddress();

        // Positional order must match the api Position constructor: id, latitude, longitude,
        // horizontal and vertical accuracy, timestamp, zone, address.
        Position position1 = new Position( id, latitude, longitude, horizontalAccuracy, verticalAccuracy, timestamp, timestampZone, formattedAddress );

        return position1;
    }

    @Override
    public com.fenverex.timr.data.model.Position map(Position position) {
        if ( position == null ) {
            return null;
        }

        com.fenverex.timr.data.model.Position position1 = new com.fenverex.timr.data.model.Position();

        // The accuracies are set only when they are non-null, so a null accuracy leaves the value
        // from the data class's constructor. The remaining fields are set unconditionally, nulls
        // included.
        if ( position.getHorizontalAccuracy() != null ) {
            position1.setHorizontalAccuracy( position.getHorizontalAccuracy() );
        }
        if ( position.getVerticalAccuracy() != null ) {
            position1.setVerticalAccuracy( position.getVerticalAccuracy() );
        }
        position1.setId( position.getId() );
        position1.setLatitude( position.getLatitude() );
        position1.setLongitude( position.getLongitude() );
        position1.setTimestamp( position.getTimestamp() );
        position1.setTimestampZone( position.getTimestampZone() );
        position1.setFormattedAddress( position.getFormattedAddress() );

        return position1;
    }
}
