/*
 * Waits for the first global layout of an expandable view, hands the view to the static
 * layout-ready hook, then unregisters itself so later passes skip it.
 */
package widget.expandable;

import android.view.ViewTreeObserver;

public class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ExpandableView expandable;

    public ExpandLayoutListener(ExpandableView expandable) {
        this.expandable = expandable;
    }

    @Override
    public void onGlobalLayout() {
        ExpandableView.onLayoutReady(expandable);
        // Only needed for the first layout pass
        expandable.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
