package com.fenverex.timr.mapper;

import com.fenverex.timr.api.model.ProjectTime;
import com.fenverex.timr.api.model.Task;

import java.util.ArrayList;

public interface ProjectTimeMapper {
    ProjectTime map(com.fenverex.timr.data.model.ProjectTime projectTime);

    com.fenverex.timr.data.model.ProjectTime map(ProjectTime projectTime);

    // Only the task id is carried over; the other fields get placeholder values.
    default Task mapTask(com.fenverex.timr.data.model.Task task) {
        // The caller must pass a non-null task, because getTaskId is called without a check.
        return new Task(task.getTaskId(), 0L, "", null, new ArrayList<>(), "", true, true, false, false, 0,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
