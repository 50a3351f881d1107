/*
 * Supplies the LayoutInflater from the parent's context for the space-widget delegate.
 */
package adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

internal object TreeParentInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
