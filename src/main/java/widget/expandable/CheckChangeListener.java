/*
 * Bridges a compound button to a checkable expandable view: any check change, checked or
 * unchecked, calls expand on the held view.
 */
package widget.expandable;

import android.widget.CompoundButton;

public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckableExpandableView expandable;

    public CheckChangeListener(CheckableExpandableView expandable) {
        this.expandable = expandable;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        expandable.expand();
    }
}
