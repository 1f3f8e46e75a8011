/*
 * Stores a titled message with date and type in an ORMLite table and supplies a DiffUtil callback
 * so list adapters can diff message lists. Items count as the same entry when their ids match, and
 * as unchanged when equals holds over id, date, title, message and type.
 */
package com.fenverex.timr.data.model;

import androidx.recyclerview.widget.DiffUtil;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.Objects;

@DatabaseTable
public class TimrMessage {
  /**
   * ORMLite assigns this id on insert; until then it stays 0.
   */
  @DatabaseField(generatedId = true)
  private int id = 0;

  @DatabaseField
  private String title;

  @DatabaseField
  private String message;

  /**
   * Stored as epoch milliseconds in a long column.
   */
  @DatabaseField(dataType = DataType.DATE_LONG)
  private Date date;

  @DatabaseField
  private TimrMessageType type;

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
    // Combines the same fields that equals compares, so equal messages produce equal hashes.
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

  @Override
  public String toString() {
    // The type is not printed here.
    return "TimrMessage(" +
      "id=" + id +
      ", title='" + title + '\'' +
      ", message='" + message + '\'' +
      ", date=" + date +
      ')';
  }

  /**
   * Two messages not yet inserted both have id 0 and so are treated as the same list item.
   */
  public static DiffUtil.ItemCallback<TimrMessage> DIFF_CALLBACK =
    new DiffUtil.ItemCallback<TimrMessage>() {
      @Override
      public boolean areContentsTheSame(
        TimrMessage oldItem, TimrMessage newItem) {
        // Relies on equals, which also checks the id along with the content.
        return oldItem.equals(newItem);
      }

      @Override
      public boolean areItemsTheSame(
        TimrMessage oldItem, TimrMessage newItem) {
        return oldItem.getId() == newItem.getId();
      }
    };

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TimrMessage that = (TimrMessage) o;

    if (id != that.id) return false;
    if (!Objects.equals(date, that.date)) return false;
    if (!Objects.equals(title, that.title)) return false;
    if (!Objects.equals(message, that.message)) return false;
    // Enum constants are compared by identity.
    return type == that.type;
  }
}
