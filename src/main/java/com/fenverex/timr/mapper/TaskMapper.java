/*
 * Converts API tasks to data-model tasks, into either a new or an existing object.
 */
package com.fenverex.timr.mapper;

import com.fenverex.timr.data.model.Task;

public interface TaskMapper {
  Task map(com.fenverex.timr.api.model.Task task);
  void update(com.fenverex.timr.api.model.Task input, Task output);
}
