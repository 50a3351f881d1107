/*
 * Inflates the space-widget binding without attaching it, since RecyclerView attaches row views
 * itself.
 */
package adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SpaceWidgetBinding

internal object TreeItemBindingInflater : (LayoutInflater, ViewGroup) -> SpaceWidgetBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): SpaceWidgetBinding {
        return SpaceWidgetBinding.inflate(layoutInflater, root, false)
    }
}
