package com.fenverex.timr.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import com.fenverex.timr.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Inflates every layout through its binding class with the app's theme, so that a missing view, a
 * view of the wrong type or a layout that does not inflate fails here. A Group, Barrier or Layer
 * acts only on views that stand beside it in its ConstraintLayout, so one that references none of
 * those fails too.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Timr)
        val inflater = LayoutInflater.from(context)
        val dir = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        val failures = mutableListOf<String>()
        for (name in bindings.sorted()) {
            val cls = Class.forName("com.fenverex.timr.databinding.$name")
            val parent = FrameLayout(context)
            try {
                // Bindings of included layouts have only bind(); their layouts inflate with their includer.
                val inflate = cls.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterTypes.size } ?: continue
                val binding = if (inflate.parameterTypes.size == 3) {
                    inflate.invoke(null, inflater, parent, false)
                } else {
                    inflate.invoke(null, inflater, parent)
                }
                val root = cls.getDeclaredField("rootView").apply { isAccessible = true }.get(binding) as View
                if (root.parent == null) parent.addView(root)
                helpersWithoutTheirViews(parent).forEach { failures += "$name: $it" }
            } catch (e: InvocationTargetException) {
                var cause: Throwable = e.targetException
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                failures += "$name: $cause"
            }
        }
        assertTrue("only ${bindings.size} bindings found in $dir", bindings.size > 100)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    private fun helpersWithoutTheirViews(view: View): List<String> {
        if (view !is ViewGroup) return emptyList()
        val children = (0 until view.childCount).map { view.getChildAt(it) }
        val faults = children.filterIsInstance<ConstraintHelper>().filter { helper ->
            val ids = helper.referencedIds
            ids.isEmpty() || ids.any { (view as? ConstraintLayout)?.getViewById(it)?.parent !== view }
        }.map { "${it.resources.getResourceEntryName(it.id)} references views that are not its siblings" }
        return faults + children.flatMap { helpersWithoutTheirViews(it) }
    }
}
