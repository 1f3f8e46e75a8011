/*
 * Declares the conversion from the API User to the data-model User.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.User;

public interface UserMapper {
    User map(com.fenverex.timr.api.model.User user);
}
