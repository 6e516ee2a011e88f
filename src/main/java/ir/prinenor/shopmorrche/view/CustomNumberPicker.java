/*
 * Builds a quantity input from view_number_picker and keeps the buttons and the typed number in
 * step. The constructor finds the three views before building RepeatCounter.Config, since the
 * counter receives them as its buttons and input, and both the field and the counter start at 1.
 * Changes reach the listener only through NumberPickerTextWatcher on the field, and listener stays
 * null until setListener is called.
 */
package ir.prinenor.shopmorrche.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.databinding.ViewIds;
import app.navigation.RepeatCounter;
import app.product.listener.NumberPickerTextWatcher;

import ir.prinenor.shopmorrche.R;

/**
 * Quantity picker: a number field between a minus and an add button. RepeatCounter steps the
 * field (one step per tap, repeating while a button is held, never below 1), and every edit of
 * the field reaches the value listener through NumberPickerTextWatcher.
 */
public final class CustomNumberPicker extends LinearLayout {
    public interface ValueListener {
        void onValueChanged(long value);
    }

    public final EditText editText;
    public final ImageView addImageView;
    public final ImageView minusImageView;
    public final RepeatCounter counter;
    public ValueListener listener;

    public CustomNumberPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.view_number_picker, this);
        editText = findViewById(ViewIds.numberPickerView_count_editText);
        addImageView = findViewById(ViewIds.numberPickerView_addCount_imageView);
        minusImageView = findViewById(ViewIds.numberPickerView_minusCount_imageView);
        // Set before the watcher is added below, so the first 1 does not reach
        // NumberPickerTextWatcher.
        editText.setText(String.valueOf(1));
        RepeatCounter.Config config = new RepeatCounter.Config();
        config.incrementButton = addImageView;
        config.decrementButton = minusImageView;
        config.valueInput = editText;
        // minValue 1 is the floor the counter steps down to. Typed text is not held to it here,
        // and getValue returns 0 for an empty field.
        config.minValue = 1;
        config.value = 1;
        counter = new RepeatCounter(config, null);
        editText.addTextChangedListener(new NumberPickerTextWatcher(this));
    }

    /** The number in the field; an empty field counts as 0. */
    public final int getValue() {
        String text = editText.getText().toString();
        // Integer.parseInt throws NumberFormatException for text that is not a whole number within
        // int range, such as a lone minus sign or 3000000000.
        return text.length() == 0 ? 0 : Integer.parseInt(text);
    }

    public final EditText getEditText() {
        return editText;
    }

    public final ImageView getAddImageView() {
        return addImageView;
    }

    public final ImageView getMinusImageView() {
        return minusImageView;
    }

    public final ValueListener getListener() {
        return listener;
    }

    public final void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public final void setTypeface(Typeface typeface) {
        editText.setTypeface(typeface);
    }
}
