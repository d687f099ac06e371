/*
 * Inflates, under the app theme, every layout in the data binding mapper's internal lookup table.
 * Each must yield a binding that is registered on its root view and can execute its pending
 * bindings. Failures are collected rather than stopping at the first, and one layout's id fields
 * are also checked.
 */
package dk.ixlaren.trygoverskud

import android.util.SparseIntArray
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every layout the app's mapper knows inflates into its binding, with its tagged and id views found. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The table is a private static field read through reflection; its keys are layout
        // resource ids.
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        val failures = mutableListOf<String>()
        var bound = 0
        for (i in 0 until lookup.size()) {
            val layout = lookup.keyAt(i)
            val name = context.resources.getResourceEntryName(layout)
            try {
                val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, layout, null, false)
                assertNotNull(name, binding)
                assertEquals(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding!!.root))
                binding.executePendingBindings()
                bound++
            } catch (e: Throwable) {
                failures += "$name: $e"
            }
        }
        val welcome = DataBindingUtil.inflate<app.binding.TextPairBinding>(inflater, R.layout.fragment_welcome, null, false)
        assertEquals(R.id.titleText, welcome.titleText.id)
        assertEquals(R.id.subtitleText, welcome.subtitleText.id)
        println("Bound $bound of ${lookup.size()} mapped layouts")
        // The joined failures form the assertion message, one line per layout.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
