/*
 * Inflates the dynamic-widget binding for category tree rows without attaching it, since
 * RecyclerView attaches row views itself.
 */
package adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TemplateDynamicWidgetBinding

internal object WidgetBindingInflater : (LayoutInflater, ViewGroup) -> TemplateDynamicWidgetBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): TemplateDynamicWidgetBinding {
        return TemplateDynamicWidgetBinding.inflate(layoutInflater, root, false)
    }
}
