// Stand-in for the Places SDK's autocomplete fragment, which the served Places (6.1.0) no longer ships. It is the
// search field the app sets up, and hands the place chosen to the listener. Finding places by name takes Google's
// service, which cannot be had here: a run hands the listener a Place built with the SDK's own Place.builder().
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    PlaceSelectionListener listener;
    String country;
    List<Place.Field> placeFields;
    private CharSequence hint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText input = new EditText(inflater.getContext());
        input.setId(R.id.places_autocomplete_search_input);
        input.setSingleLine();
        input.setHint(hint);
        return input;
    }

    public AutocompleteSupportFragment setHint(CharSequence hint) {
        this.hint = hint;
        if (getView() != null) {
            ((EditText) getView()).setHint(hint);
        }
        return this;
    }

    public AutocompleteSupportFragment setCountry(String country) {
        this.country = country;
        return this;
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }
}
