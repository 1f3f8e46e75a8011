/*
 * Contract for writing an AccountInfo's account and plan data into an existing TimrOptions.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.AccountInfo;
import com.fenverex.timr.data.model.TimrOptions;

public interface AccountInfoMapper {
    void map(AccountInfo accountInfo, TimrOptions timrOptions);
}
