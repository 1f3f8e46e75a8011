/*
 * Maps one row of the user table through ORMLite, with a getter and a setter for each of six
 * columns. Equality and hashing cover all six fields together, so a user whose name changed
 * becomes a different key in hash sets and maps.
 */
package com.fenverex.timr.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A user of the account as stored in the "user" table: the logged-in user and the users the
 * reports can be filtered by. The numeric id is the primary key; userId is the server's UUID.
 */
@DatabaseTable(tableName = "user")
public class User implements Serializable {

    /**
     * id = true marks this as a primary key that the code assigns itself, unlike ORMLite's
     * generatedId.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField()
    private String userId;

    @DatabaseField()
    private String login;

    @DatabaseField()
    private String firstname;

    @DatabaseField()
    private String lastname;

    @DatabaseField()
    private String fullname;

    /**
     * ORMLite needs this no-argument constructor to create instances when it reads rows.
     */
    public User() {
    }

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getLogin() {
        return login;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // Two users with the same id are still unequal if any name or the login differs.
        return id == user.id
                && Objects.equals(userId, user.userId)
                && Objects.equals(login, user.login)
                && Objects.equals(firstname, user.firstname)
                && Objects.equals(lastname, user.lastname)
                && Objects.equals(fullname, user.fullname);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal users always share a hash.
        return Objects.hash(id, userId, login, firstname, lastname, fullname);
    }

    @Override
    public String toString() {
        // Names are left out of the output; only id, userId and login appear.
        return "User{id=" + id + ", userId='" + userId + "', login='" + login + "'}";
    }
}
