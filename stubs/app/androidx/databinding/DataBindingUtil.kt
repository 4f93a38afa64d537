/*
 * Stand-in for the data-binding runtime's DataBindingUtil: inflates a layout and binds it with the
 * layout's own binding class, found by the layout's resource name as the generated mapper would
 * (n_cell_item -> <package>.databinding.NCellItemBinding).
 */
package androidx.databinding

import android.view.LayoutInflater
import android.view.ViewGroup

object DataBindingUtil {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val view = inflater.inflate(layoutId, parent, false)
        if (attachToParent) parent?.addView(view)
        val name = inflater.context.resources.getResourceEntryName(layoutId)
            .split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        val bindingClass = Class.forName("${inflater.context.packageName}.databinding.${name}Binding")
        return bindingClass.getMethod("bind", android.view.View::class.java).invoke(null, view) as T
    }
}
