/*
 * Creates ViewModels for ViewModelProvider by finding a Provider in the class-keyed map, trying
 * the exact class first and then scanning for keys assignable to the requested type.
 */
package com.fenverex.timr.dependencyinjection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ViewModelFactory implements ViewModelProvider.Factory {

	private final Map<Class<? extends ViewModel>, Provider> creators;

	public ViewModelFactory(Map<Class<? extends ViewModel>, Provider> creators) {
		this.creators = creators;
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		Provider creator = creators.get(modelClass);
		if (creator == null) {
			// fall back to a creator registered for a subclass of the requested type
			Iterator<Map.Entry<Class<? extends ViewModel>, Provider>> iterator = creators.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Class<? extends ViewModel>, Provider> entry = iterator.next();
				// The first assignable key in the map's iteration order wins, so with several
				// registered subclasses of the requested type the pick depends on that order.
				if (modelClass.isAssignableFrom(entry.getKey())) {
					creator = entry.getValue();
					break;
				}
			}
		}
		if (creator == null) {
			throw new IllegalArgumentException("unknown model class " + modelClass);
		}
		try {
			// The cast is unchecked, and any exception thrown by the Provider is rewrapped as a
			// RuntimeException.
			return (T) creator.get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
