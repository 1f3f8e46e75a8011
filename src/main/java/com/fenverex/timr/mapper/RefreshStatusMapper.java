/*
 * Declares conversion of an api-model RefreshStatus into its data-model counterpart.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.RefreshStatus;

public interface RefreshStatusMapper {
  RefreshStatus map(com.fenverex.timr.api.model.RefreshStatus r);
}
