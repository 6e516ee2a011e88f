/*
 * Drives a numeric stepper: two buttons and an optional text field share one long value with
 * optional bounds. The constructor copies the settings from Config, wires listeners onto both
 * buttons, and reports the starting value. A tap steps once. A long press sets a direction flag
 * and schedules RepeatTask on the shared handler, which repeats until a touch release clears the
 * flag. Each step reads the text field first.
 */
package app.navigation;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RepeatCounter {
    public final View decrementButton;
    public boolean decrementing;
    public final View incrementButton;
    public boolean incrementing;
    /**
     * Milliseconds before the first repeat and between later repeats.
     */
    public int interval = 50;
    public final CounterListener listener;
    /**
     * A value of -1 marks a bound as absent, both in the checks and as a wrap target.
     */
    public long maxValue = -1;
    public long minValue = -1;
    public long step = 1;
    public final EditText valueInput;
    public long value;
    public boolean wrapAround;
    /**
     * A Handler built with no looper needs the constructing thread to have one, such as the UI
     * thread.
     */
    public final Handler handler = new Handler();
    /**
     * Both buttons share one task, so the flags alone pick the direction.
     */
    public final RepeatTask repeater = new RepeatTask(this);

    public interface CounterListener {
        void onDecrement(View view, long value);

        void onIncrement(View view, long value);
    }

    /**
     * Settings are copied once by the constructor, so later edits to a Config do not reach a built
     * counter.
     */
    public static final class Config {
        public View decrementButton;
        public View incrementButton;

        public CounterListener listener;
        public long maxValue = -1;
        public long minValue = -1;
        public long step = 1;
        public EditText valueInput;
        public long value;
        public boolean wrapAround;
        public int interval = 50;
    }

    // The marker argument is not used; it only marks this constructor.
    public RepeatCounter(Config config, DefaultConstructorMarker marker) {
        decrementButton = config.decrementButton;
        incrementButton = config.incrementButton;
        valueInput = config.valueInput;
        minValue = config.minValue;
        maxValue = config.maxValue;
        value = config.value;
        step = config.step;
        interval = config.interval;
        wrapAround = config.wrapAround;
        listener = config.listener;

        View view = incrementButton;
        // Both buttons are required. A null one throws here, and a null decrement button throws
        // only after the increment listeners are already set.
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        view.setOnClickListener(new IncrementClickListener(this));
        incrementButton.setOnLongClickListener(new IncrementLongClickListener(this));
        incrementButton.setOnTouchListener(new IncrementTouchListener(this));
        view = decrementButton;
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        view.setOnClickListener(new DecrementClickListener(this));
        decrementButton.setOnLongClickListener(new DecrementLongClickListener(this));
        decrementButton.setOnTouchListener(new DecrementTouchListener(this));
        // The starting value goes to both callbacks, decrement first.
        CounterListener counterListener = listener;
        if (counterListener != null) {
            counterListener.onDecrement(decrementButton, value);
        }
        counterListener = listener;
        if (counterListener != null) {
            counterListener.onIncrement(incrementButton, value);
        }
    }


    // Moves the value down by one step; a bound of -1 means unbounded.
    public static final void decrement(RepeatCounter counter) {
        EditText editText = counter.valueInput;
        if (editText != null) {
            CharSequence text = editText.getText();
            // A non-empty field is parsed as the current value, and non-numeric text makes
            // Long.parseLong throw. An empty field falls back to minValue.
            counter.value = (!(text.length() == 0) ? Long.parseLong(counter.valueInput.getText().toString()) : counter.minValue);
        }

        long val = counter.value;
        long min = counter.minValue;
        if (min != -1) {
            long next = val - counter.step;
            // When the next value would pass below min, the value stays unless wrapAround is set,
            // in which case it jumps to maxValue, or 0 with no max. With min 1, max 10 and value
            // 1, the next value 0 wraps to 10.
            if (next >= min) {
                val = next;
            } else if (counter.wrapAround) {
                val = counter.maxValue;
                if (val == -1) {
                    val = 0;
                }
            }
        } else {
            val -= counter.step;
        }

        // The callback and the field update only on a real change, so a press at a bound without
        // wrapping does nothing.
        if (val != counter.value) {
            counter.value = val;
            CounterListener lis = counter.listener;
            if (lis != null) {
                lis.onDecrement(counter.decrementButton, counter.value);
            }

            EditText input = counter.valueInput;
            if (input != null) {
                input.setText(String.valueOf(counter.value));
            }
        }
    }


    // Moves the value up by one step; a bound of -1 means unbounded.
    public static final void increment(RepeatCounter counter) {
        EditText editText = counter.valueInput;
        if (editText != null) {
            CharSequence text = editText.getText();
            // An empty field becomes minValue minus step, so the coming step lands on minValue:
            // min 5 with step 2 starts at 3 and becomes 5.
            counter.value = (!(text.length() == 0) ? Long.parseLong(counter.valueInput.getText().toString()) : counter.minValue - counter.step);
        }
        long val = counter.value;
        long max = counter.maxValue;
        if (max != -1) {
            long next = val + counter.step;
            // Past max, the value stays put, or wraps to minValue (0 if there is no min) when
            // wrapAround is set.
            if (next <= max) {
                val = next;
            } else if (counter.wrapAround) {
                val = counter.minValue;
                if (val == -1) {
                    val = 0;
                }
            }
        } else {
            val = val + counter.step;
        }
        if (val != counter.value) {
            counter.value = val;
            CounterListener lis = counter.listener;
            if (lis != null) {
                lis.onIncrement(counter.incrementButton, counter.value);
            }

            EditText input = counter.valueInput;
            if (input != null) {
                input.setText(String.valueOf(counter.value));
            }
        }
    }
}
