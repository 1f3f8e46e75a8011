/*
 * Declares conversion of an api-model LastUsedInfo into the data-model LastUsedInfo.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.LastUsedInfo;

public interface LastUsedInfoMapper {
    LastUsedInfo map(com.fenverex.timr.api.model.LastUsedInfo last);
}
