package com.valvirex.bronga.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Every binding class of this package that is in the build inflates its own layout through its own
// inflate(): a view the binding expects that the layout lacks (or of another type) fails it.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * The binding classes come from the test's own package and from two other modules' databinding
     * packages.
     */
    private fun bindingClasses(): List<Class<*>> =
        listOf(BindingsInflateTest::class.java.`package`!!.name, "com.valvirex.common.ui.databinding", "com.valvirex.wallet.barclays.databinding").flatMap { bindingClasses(it) }

    private fun bindingClasses(pkg: String): List<Class<*>> {
        // getResources can return several classpath roots. The first one that is a directory
        // holding *Binding.class files is used, and if none is found the package contributes no
        // classes.
        val dir = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .map { File(it.toURI()) }
            .firstOrNull { d -> d.listFiles()?.any { it.name.endsWith("Binding.class") } == true }
            ?: return emptyList()
        // Names containing '$' are nested classes and are skipped. Sorting keeps the order stable
        // between runs.
        return dir.listFiles()!!.map { it.name }.filter { it.endsWith("Binding.class") && '$' !in it }
            .sorted().map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
    }

    @Test
    fun `every binding inflates its layout`() {
        // The theme wrapper lets theme attributes referenced by the layouts resolve during
        // inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses()
        // Requiring more than ten classes keeps the test from passing when the scan finds nothing.
        assertTrue("no binding classes found", classes.size > 10)
        val failures = mutableListOf<String>()
        for (cls in classes) {
            // A new parent for each binding keeps views attached by earlier bindings out of this
            // one.
            val parent = FrameLayout(context)
            try {
                // the bindings name their inflaters differently (inflate, inflateInto, inflateAndAttach, ...)
                val statics = cls.methods.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.returnType == cls }
                // Parameter types must match exactly, so a Boolean parameter must be the primitive
                // type.
                fun with(vararg types: Class<*>?) = statics.firstOrNull { it.parameterTypes.contentEquals(arrayOf(*types)) }
                val three = with(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                val two = with(LayoutInflater::class.java, ViewGroup::class.java)
                val one = with(LayoutInflater::class.java)
                val binding = when {
                    // The three-argument form is preferred, and it is not asked to attach to the
                    // parent.
                    three != null -> three.invoke(null, inflater, parent, false)
                    // <merge> layouts: inflate(inflater, parent) attaches to the parent
                    two != null -> two.invoke(null, inflater, parent)
                    one != null -> one.invoke(null, inflater)
                    else -> {
                        // Turns the class name into its layout name: "ItemCart2RowBinding" becomes
                        // "ItemCart2Row", then "Item_Cart2_Row", then "item_cart2_row".
                        val layout = cls.simpleName.removeSuffix("Binding").replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
                        // Reflection on R.layout throws if no layout has that name, and the catch
                        // below records it as a failure.
                        val id = R.layout::class.java.getField(layout).getInt(null)
                        // a <merge> layout binds its parent
                        val merge = context.resources.getLayout(id).use { x ->
                            while (x.next() != org.xmlpull.v1.XmlPullParser.START_TAG) Unit
                            x.name == "merge"
                        }
                        // A <merge> layout must be inflated into the parent with attach set to
                        // true, and the parent is then the view handed to bind.
                        val root = if (merge) parent.also { inflater.inflate(id, it, true) } else inflater.inflate(id, parent, false)
                        cls.getMethod("bind", android.view.View::class.java).invoke(null, root)
                    }
                }
                // A binding that comes back without a root counts as a failure.
                if (binding == null || cls.getMethod("getRoot").invoke(binding) == null) failures += "${cls.simpleName}: no root"
            } catch (e: InvocationTargetException) {
                // A reflective call wraps whatever the binding threw, so the recorded message is
                // that inner exception.
                failures += "${cls.simpleName}: ${e.targetException}"
            } catch (e: Exception) {
                failures += "${cls.simpleName}: $e"
            }
        }
        // The message counts and lists every failing binding, not just the first one.
        assertTrue("${failures.size} of ${classes.size} bindings failed:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}
