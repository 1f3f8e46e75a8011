/*
 * Declares a Gson TypeToken subclass that captures the generic type Collection<Task>.
 */
package com.fenverex.timr.json.service;

import com.google.gson.reflect.TypeToken;
import com.fenverex.timr.json.model.Task;

import java.util.Collection;

class TimrJsonOfflineAPI$1 extends TypeToken<Collection<Task>> {

}
