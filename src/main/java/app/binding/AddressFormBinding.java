/*
 * Holds final references to every view of an address entry form, together with the AddressState
 * the form shows. Each field has a text input and a surrounding TextInputLayout, and the form also
 * has a country picker, a save button, a scroll container and a top ConstraintLayout. A subclass
 * passes all of these views in once through the protected constructor. The address is kept in the
 * bindable mAddress field and read through getAddress, while setAddress is left to that subclass.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualaro.robin.kotlin.ui.addaddress.widget.savebutton.SaveButtonWidget;

import app.viewmodel.AddressState;

public abstract class AddressFormBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText address2Input;

  /**
   * Country is the one field backed by an AutoCompleteTextView rather than a TextInputEditText, so
   * it can show suggestions while the user types.
   */
  @NonNull
  public final AutoCompleteTextView countryInput;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputEditText stateInput;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText companyInput;

  @NonNull
  public final SaveButtonWidget saveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout address2Layout;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout companyLayout;

  /**
   * Holds null until something assigns it; getAddress hands back exactly this value.
   */
  @Bindable
  protected AddressState mAddress;

  /**
   * The first three arguments go to ViewDataBinding and the rest fill the view fields. Many
   * parameters share the type TextInputEditText or TextInputLayout, so a caller that swaps two of
   * them still compiles but wires the wrong view to the field.
   */
  protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextInputEditText firstNameInput, TextInputEditText lastNameInput,
      TextInputEditText addressInput, TextInputEditText address2Input,
      AutoCompleteTextView countryInput, TextInputEditText cityInput, TextInputEditText stateInput,
      TextInputEditText zipInput, TextInputEditText phoneInput, TextInputEditText companyInput,
      SaveButtonWidget saveButton, ScrollView scrollView, TextInputLayout firstNameLayout,
      TextInputLayout lastNameLayout, TextInputLayout addressLayout,
      TextInputLayout address2Layout, TextInputLayout countryLayout, TextInputLayout cityLayout,
      TextInputLayout stateLayout, TextInputLayout zipLayout, TextInputLayout phoneLayout,
      TextInputLayout companyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.addressInput = addressInput;
    this.address2Input = address2Input;
    this.countryInput = countryInput;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.zipInput = zipInput;
    this.phoneInput = phoneInput;
    this.companyInput = companyInput;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.addressLayout = addressLayout;
    this.address2Layout = address2Layout;
    this.countryLayout = countryLayout;
    this.cityLayout = cityLayout;
    this.stateLayout = stateLayout;
    this.zipLayout = zipLayout;
    this.phoneLayout = phoneLayout;
    this.companyLayout = companyLayout;
  }

  /**
   * Abstract here, so the subclass decides how a new address, including null, is stored.
   */
  public abstract void setAddress(@Nullable AddressState address);

  @Nullable
  public AddressState getAddress() {
    return mAddress;
  }
}
