/*
 * Declares overloaded conversions of Position between the data and api models.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.Position;

public interface PositionMapper {
    Position map(com.fenverex.timr.data.model.Position p);
    com.fenverex.timr.data.model.Position map(Position position);
}
