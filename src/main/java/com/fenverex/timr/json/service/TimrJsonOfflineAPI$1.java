package com.fenverex.timr.json.service;

import com.google.gson.t.a;
import com.fenverex.timr.json.model.Task;

import java.util.Collection;

/**
 * A subclass with a concrete type argument keeps Collection<Task> available at runtime.
 */
class TimrJsonOfflineAPI$1 extends a<Collection<Task>> {

}
