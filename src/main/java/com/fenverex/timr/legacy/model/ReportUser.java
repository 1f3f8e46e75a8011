package com.fenverex.timr.legacy.model;

import com.fenverex.timr.json.model.User;

/**
 * {@link User} with {@link #toString()} only returning the fullname.
 */
public class ReportUser extends User {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -6117158230826851620L;
    
    @Override
    public String toString() {
        return getFullname();
    }
}
