/*
 * Holds final references to the views of a zipcode check panel: a card, an edit text for the code,
 * a divider, a check button and a text view for the delivery status. A subclass supplies them
 * together with the ViewDataBinding arguments.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.qualaro.widget.other.FontButton;
import com.qualaro.widget.other.FontEditText;
import com.qualaro.widget.other.FontTextView;

public abstract class ZipcodeValidatorBinding extends ViewDataBinding {
  @NonNull
  public final FontButton checkButton;

  @NonNull
  public final CardView zipcodeCard;

  @NonNull
  public final FontEditText zipcodeInput;

  @NonNull
  public final FontTextView deliveryStatusText;

  /**
   * Typed as a plain View because only its place in the layout is used here.
   */
  @NonNull
  public final View divider;

  protected ZipcodeValidatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontButton checkButton, CardView zipcodeCard, FontEditText zipcodeInput,
      FontTextView deliveryStatusText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.zipcodeCard = zipcodeCard;
    this.zipcodeInput = zipcodeInput;
    this.deliveryStatusText = deliveryStatusText;
    this.divider = divider;
  }
}
