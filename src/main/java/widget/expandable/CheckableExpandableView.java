package widget.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

public abstract class CheckableExpandableView extends ExpandableView {

    /**
     * Null means nobody is notified; set through setOnRadioCheckChangedListener.
     */
    public OnExpandChangedListener listener;

    /**
     * Interface definition for a callback to be invoked when the view is
     * expanded through its checkable button.
     */
    public interface OnExpandChangedListener {
        /**
         * Called when the view has been expanded.
         *
         * @param expandable The check button view whose state has changed.
         *
         * @param checkedId  The unique identifier of the newly checked view,
         *
         * @param isChecked  The new checked state of expandable.
         */
        void onExpandChanged(CheckableExpandableView expandable,
                             int checkedId,
                             boolean isChecked);
    }

    @Override
    public void expand() {
        // Notifies only on a collapsed-to-expanded change, so isChecked is always true and
        // repeated calls notify once.
        if (!isExpanded()) {
            setExpand(true);
            if (listener != null) {
                listener.onExpandChanged(this, getId(), true);
            }
        }
    }

    @Override
    public void setTitleText(String title) {
        if (getCheckable() != null)
            getCheckable().setText(title);
        // Stored so bindView can apply the title to a button that is only available later.
        titleText = title;
    }

    public CheckableExpandableView(Context c) {
        super(c);
    }

    public CheckableExpandableView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public CheckableExpandableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckableExpandableView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void bindView(View anchor) {
        CompoundButton checkable = getCheckable();
        if (checkable != null) {
            getCheckable().setText(titleText);
            // Synced before the listener is attached, so this setChecked cannot call back into
            // expand().
            checkable.setChecked(isExpanded());
            checkable.setOnCheckedChangeListener(new CheckChangeListener(this));
        }
        // The argument equals isExpanded(), so setExpand skips the button and only re-applies the
        // base state.
        setExpand(isExpanded());
    }

    /**
     * May return null; every caller here checks before use.
     */
    public abstract CompoundButton getCheckable();

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (getCheckable() != null)
            getCheckable().setEnabled(enabled);
    }

    /**
     * 展开折叠，如不需要关联radio，直接重写此方法
     *
     * @param expand 是否展开
     */
    @Override
    public void setExpand(boolean expand) {
        // Runs while isExpanded() still holds the old state. Checking re-enters expand() through
        // CheckChangeListener, which notifies the listener and runs super.setExpand(true) an extra
        // time. Unchecking reaches expand(), which returns early.
        if (expand != isExpanded()) {
            CompoundButton button = getCheckable();
            if (button != null)
                button.setChecked(expand);
        }
        super.setExpand(expand);
    }

    public void setOnRadioCheckChangedListener(OnExpandChangedListener listener) {
        this.listener = listener;
    }
}
