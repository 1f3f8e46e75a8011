/*
 * Represents a message entry stored in its own ORMLite table with a generated id, a type, a title,
 * a text and a date kept as epoch milliseconds. equals and hashCode cover the same five fields, id
 * included, so two messages with the same content but different ids are not equal.
 */
package com.fenverex.timr.json.model;

import androidx.recyclerview.widget.DiffUtil;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class TimrMessage {
    public static DiffUtil.ItemCallback<TimrMessage> DIFF_CALLBACK = new DiffUtil.ItemCallback<TimrMessage>() {
    };
    /**
     * ORMLite generates the id on insert; it stays 0 until the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id = 0;
    /**
     * Enum column; equals compares it with ==, which is correct for enum constants.
     */
    @DatabaseField
    private TimrMessageType type;
    @DatabaseField
    private String title;
    @DatabaseField
    private String message;
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date date;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimrMessage that = (TimrMessage) o;

        if (id != that.id) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        return type == that.type;

    }

    public Date getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public TimrMessageType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(TimrMessageType type) {
        this.type = type;
    }
}
