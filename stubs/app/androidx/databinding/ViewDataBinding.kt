/*
 * Stand-in for the data-binding runtime (androidx.databinding), which no registry serves as a
 * plain library: the base of the hand-written binding classes in com.example.ligup.ligup.databinding.
 */
package androidx.databinding

import android.view.View
import androidx.lifecycle.LifecycleOwner

abstract class ViewDataBinding(val root: View) {
    var lifecycleOwner: LifecycleOwner? = null
}
