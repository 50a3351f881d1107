package adapter.delegates

import app.binding.SpaceWidgetBinding
import items.ListItem
import state.AddOnWidgetState

/**
 * Delegate for displaying the space widget of [AddOnWidgetState] items.
 */
fun createDelegate(): o5.b_2<List<ListItem>> = p5.b_2<AddOnWidgetState, ListItem, SpaceWidgetBinding>(
    TreeItemBindingInflater,
    { item, _, _ -> item is AddOnWidgetState },
    TreeDelegateConfigurer,
    TreeParentInflater
)
