/*
 * Converts API options into the data-model TimrOptions that RefreshStatusMapperImpl stores.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.TimrOptions;

public interface TimrOptionsMapper {

  TimrOptions map(com.fenverex.timr.api.model.TimrOptions options);
}
