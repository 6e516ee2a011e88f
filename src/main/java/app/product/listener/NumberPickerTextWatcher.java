/*
 * Turns each edit of the number picker's text field into a numeric value and reports it to the
 * picker's listener.
 */
package app.product.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.invoice.ui.QuantityChangeListener;

import ir.prinenor.shopmorrche.view.CustomNumberPicker;

import kotlin.jvm.internal.Intrinsics;

public final class NumberPickerTextWatcher implements TextWatcher
{
    public final CustomNumberPicker picker;


    @Override
    public void afterTextChanged(Editable editable)
    {
        EditText editText = picker.getEditText();
        if (editText == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        CharSequence text = editText.getText();
        // An empty field is reported as 0, for example after the user deletes every digit.
        boolean empty = text.length() == 0;

        // Any other text goes through Long.parseLong. A lone "-", a non-digit character, or a
        // number outside the long range throws from inside the text change.
        long count = empty ? 0 : Long.parseLong(picker.getEditText().getText().toString());
        CustomNumberPicker.ValueListener valueListener = picker.getListener();

        if (valueListener != null)
            ((QuantityChangeListener) valueListener).onValueChanged(count);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}


    public NumberPickerTextWatcher(CustomNumberPicker picker) {
        this.picker = picker;
    }
}
