/*
 * Binds a CheckoutOrder and an OrderListAdapter to one order row. The constructor maps the eight
 * views by id, marks the binding dirty and asks for a rebind. Each setter stores its variable,
 * sets its dirty bit, notifies observers and asks for a rebind again. executeBindings clears the
 * flags and, when an order is present, writes its texts, color and button visibility, then wires
 * both buttons to the adapter if one is set. Every method touches mDirtyFlags only inside
 * synchronized(this).
 */
package app.binding;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.orders.OrderListAdapter;
import co.tapcart.app.id_LQlxpVYk5f.BR;
import co.tapcart.app.id_LQlxpVYk5f.R;
import com.qualaro.model.CheckoutOrder;

/**
 * Variables arrive either through setVariable by BR id or through the typed setters; both paths
 * end in requestRebind.
 */
public class OrderStatusBindingImpl extends OrderStatusBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is the root, so the
        // root plus seven children need eight slots, which is the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_id, 1);
        sViewsWithIds.put(R.id.tv_order_date, 2);
        sViewsWithIds.put(R.id.tv_order_total, 3);
        sViewsWithIds.put(R.id.tv_order_status, 4);
        sViewsWithIds.put(R.id.tv_payment_status, 5);
        sViewsWithIds.put(R.id.btn_track_order, 6);
        sViewsWithIds.put(R.id.btn_reorder, 7);
    }

    /**
     * Starts with all bits set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to a single bit.
     */
    private long mDirtyFlags = -1L;

    public OrderStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the slots from sViewsWithIds; sIncludes is null,
        // so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        // Clears the root's tag, then setRootTag stores this binding on root so the view can be
        // mapped back to it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value forces a full rebind, because executeBindings reads no
                // individual bits and rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for unknown ids, so the caller knows the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((OrderListAdapter) variable);
        } else if (BR.order == variableId) {
            setOrder((CheckoutOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(@Nullable OrderListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // OR-ing keeps other pending bits; observers of BR.adapter are notified before the
            // rebind is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        requestRebind();
    }

    public void setOrder(@Nullable CheckoutOrder Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.order);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the variables are read, so a setter that runs during this
            // pass marks the binding dirty again.
            mDirtyFlags = 0;
        }
        OrderListAdapter adapter = mAdapter;
        CheckoutOrder order = mOrder;
        // With no order, the pass stops here and every view keeps whatever an earlier bind wrote.
        if (order == null) {
            return;
        }
        orderIdText.setText(order.getOrderIdTranslateKey() + ": #" + order.getOrderId());
        orderDateText.setText(order.getOrderDateTranslateKey() + ": " + order.getCreatedAt());
        orderTotalText.setText(order.getOrderTotalTranslateKey() + ": " + order.getNote());
        orderStatusText.setText(order.getOrderStatusKey() + ": " + order.getOrderStatusLabel());
        orderStatusText.setTextColor(Color.parseColor(order.getRandomOrderID()));
        paymentStatusText.setText(order.getOrderPaymentStatusTranslateKey() + ": " + order.getFinancialStatus());
        trackOrderButton.setText(order.getShopifyWebCheckoutURL());
        trackOrderButton.setVisibility(order.getOrderStatusUrl().isEmpty() ? View.GONE : View.VISIBLE);
        reorderButton.setText(order.getOrderReOrderTranslateKey());
        reorderButton.setVisibility(order.getInclusiveTax() ? View.VISIBLE : View.GONE);
        // Without an adapter, the buttons keep any listeners set earlier. Each lambda captures
        // this pass's order, so a later setOrder reaches the buttons only after the next rebind
        // replaces the listeners.
        if (adapter != null) {
            trackOrderButton.setOnClickListener(v -> adapter.trackOrder(order));
            reorderButton.setOnClickListener(v -> adapter.reorder(order.getOrderId()));
        }
    }
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): order
        flag 2 (0x3L): null
    flag mapping end*/
}
