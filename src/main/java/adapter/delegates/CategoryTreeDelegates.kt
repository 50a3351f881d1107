package adapter.delegates

import app.binding.SpaceWidgetBinding
import items.ListItem
import state.AddOnWidgetState
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Delegate for displaying the space widget of [AddOnWidgetState] items.
 */
fun createSpaceWidgetDelegate(): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<AddOnWidgetState, ListItem, SpaceWidgetBinding>(
    TreeItemBindingInflater,
    { item, _, _ -> item is AddOnWidgetState },
    TreeParentInflater,
    TreeDelegateConfigurer
)
