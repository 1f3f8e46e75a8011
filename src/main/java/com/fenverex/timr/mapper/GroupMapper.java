/*
 * Declares conversion of an api-model Group into the data-model Group.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.Group;

public interface GroupMapper {
    Group map(com.fenverex.timr.api.model.Group g);
}
