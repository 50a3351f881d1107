/*
 * Declares the view references and two bindable variables for one order row inflated from
 * template_order_status_kt. inflate goes through DataBindingUtil, which creates the concrete
 * subclass for the layout. Setting the adapter or order through that subclass stores it in
 * mAdapter or mOrder and schedules a rebind that writes order data into these views. The getters
 * only read the stored fields, so they return null until a setter has run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.orders.OrderListAdapter;
import co.tapcart.app.id_LQlxpVYk5f.R;
import com.qualaro.model.CheckoutOrder;

/**
 * Base data binding for one row of the order list (template_order_status_kt); OrderStatusBindingImpl binds the
 * variables `adapter` and `order` to the views.
 */
public abstract class OrderStatusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView orderDateText;

  @NonNull
  public final TextView orderTotalText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView paymentStatusText;

  @NonNull
  public final Button trackOrderButton;

  @NonNull
  public final Button reorderButton;

  /**
   * Protected so the subclass setters can write it; read back by getAdapter and by the rebind that
   * attaches the button click listeners.
   */
  @Bindable
  protected OrderListAdapter mAdapter;

  /**
   * Null until setOrder runs; while it is null, the subclass rebind leaves every view untouched.
   */
  @Bindable
  protected CheckoutOrder mOrder;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 0 because it
   * observes no fields.
   */
  protected OrderStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView orderIdText, TextView orderDateText, TextView orderTotalText,
      TextView orderStatusText, TextView paymentStatusText, Button trackOrderButton, Button reorderButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.orderIdText = orderIdText;
    this.orderDateText = orderDateText;
    this.orderTotalText = orderTotalText;
    this.orderStatusText = orderStatusText;
    this.paymentStatusText = paymentStatusText;
    this.trackOrderButton = trackOrderButton;
    this.reorderButton = reorderButton;
  }

  public abstract void setAdapter(@Nullable OrderListAdapter adapter);

  @Nullable
  public OrderListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setOrder(@Nullable CheckoutOrder order);

  @Nullable
  public CheckoutOrder getOrder() {
    return mOrder;
  }

  @NonNull
  public static OrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.inflate applies attachToRoot itself, unlike the view bindings in this
    // package, which always inflate detached and then call addView.
    return DataBindingUtil.inflate(inflater, R.layout.template_order_status_kt, root, attachToRoot);
  }
}
