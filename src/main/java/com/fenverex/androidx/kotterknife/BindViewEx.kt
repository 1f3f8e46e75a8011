package com.fenverex.androidx.kotterknife

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Find a view and return a property delegate for it.
 */
fun <V : View> Activity.bindActivityView(id: Int): ReadOnlyProperty<Activity, V> =
    requiredView<Activity, V>(id, activityViewFinder())

/**
 * Find a view and return a property delegate for it.
 */
fun <V : View> View.bindViewInView(id: Int): ReadOnlyProperty<View, V> =
    requiredView<View, V>(id, viewViewFinder())

/**
 * Find a view and return a property delegate for it.
 */
fun <V : View> Fragment.bindFragmentView(id: Int): ReadOnlyProperty<Fragment, V> =
    requiredView<Fragment, V>(id, fragmentViewFinder())

/**
 * Find a view and return a property delegate for it.
 */
fun <V : View> RecyclerView.ViewHolder.bindViewHolderView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    requiredView<RecyclerView.ViewHolder, V>(id, viewHolderViewFinder())

/**
 * Each finder ignores its receiver and looks up the view on the object passed to the delegate at
 * read time.
 */
private fun Activity.activityViewFinder(): (Activity, Int) -> View? = { activity, id ->
    activity.findViewById(id)
}

private fun View.viewViewFinder(): (View, Int) -> View? = { view, id ->
    view.findViewById(id)
}

/**
 * Throws if the property is first read while the fragment has no view, such as before onCreateView
 * or after the view is destroyed.
 */
private fun Fragment.fragmentViewFinder(): (Fragment, Int) -> View? = { fragment, id ->
    fragment.view!!.findViewById(id)
}

private fun RecyclerView.ViewHolder.viewHolderViewFinder(): (RecyclerView.ViewHolder, Int) -> View? = { holder, id ->
    holder.itemView.findViewById(id)
}

@Suppress("UNCHECKED_CAST")
private fun <T, V : View> requiredView(id: Int, finder: (T, Int) -> View?): Lazy<T, V> =
    Lazy { ref: T, desc: KProperty<*> ->
        finder(ref, id) as V? ?: notFoundError(id, desc)
    }

/**
 * Returns Nothing so it can sit on the right of the elvis, for example "View ID 123 for 'title'
 * not found."
 */
private fun notFoundError(id: Int, desc: KProperty<*>): Nothing =
    error("View ID $id for '${desc.name}' not found.")

/**
 * Like Kotlin's lazy delegate, but the initializer receives the target and the property, so one
 * delegate finds its view on whichever object it is read from. The value is kept after the first
 * read.
 */
private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object EMPTY

    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
