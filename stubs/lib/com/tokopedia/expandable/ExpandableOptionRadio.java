// Stand-in for com.tokopedia.expandable.ExpandableOptionRadio (tokopedia expandable library),
// built on the partial copy of its base in widget/expandable: an option whose header is a radio
// button (getCheckable, the label from android:text) and whose content shows while it is checked.
// Checking it collapses (unchecks) the other ExpandableOptionRadio views of the same parent, so
// sibling options act as one radio group. isChecked tells whether it is the chosen option.
package com.tokopedia.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import widget.expandable.CheckableExpandableView;
import widget.expandable.ResourceIds;

public class ExpandableOptionRadio extends CheckableExpandableView {

    public ExpandableOptionRadio(Context context) {
        super(context);
    }

    public ExpandableOptionRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableOptionRadio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateHeader(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        AppCompatRadioButton radio = new AppCompatRadioButton(context);
        radio.setId(ResourceIds.radio_button);
        // The expanded state is saved by the option itself; every option's radio has the same id.
        radio.setSaveEnabled(false);
        header.addView(radio, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return header;
    }

    @Override
    public CompoundButton getCheckable() {
        return (CompoundButton) findViewById(ResourceIds.radio_button);
    }

    public boolean isChecked() {
        return getCheckable().isChecked();
    }

    @Override
    public void expand() {
        boolean wasExpanded = isExpanded();
        super.expand();
        if (!wasExpanded) {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View sibling = group.getChildAt(i);
                    if (sibling != this && sibling instanceof ExpandableOptionRadio
                            && ((ExpandableOptionRadio) sibling).isExpanded()) {
                        ((ExpandableOptionRadio) sibling).setExpand(false);
                    }
                }
            }
        }
    }
}
