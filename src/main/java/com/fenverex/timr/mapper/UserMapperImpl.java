package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.User;

public class UserMapperImpl implements UserMapper {

    /**
     * Null input yields null. Otherwise a new User gets all six fields.
     */
    @Override
    public User map(com.fenverex.timr.api.model.User user) {
        if ( user == null ) {
            return null;
        }

        User user1 = new User();

        user1.setId( user.getId() );
        user1.setUserId( user.getUserId() );
        user1.setLogin( user.getLogin() );
        user1.setFirstname( user.getFirstname() );
        user1.setLastname( user.getLastname() );
        user1.setFullname( user.getFullname() );

        return user1;
    }
}
