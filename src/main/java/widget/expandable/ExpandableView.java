// Stand-in for the ExpandableView base of com.tokopedia.expandable (the piece missing from this
// partial copy): a vertical layout with a header, built by the subclass, over a container that is
// shown only while the view is expanded. Children declared inside the view in XML go into that
// container. The title comes from android:text; bindView runs once the first layout is ready.
package widget.expandable;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ExpandableView extends LinearLayout {

    /** Title applied to the header; set through setTitleText. */
    protected String titleText;
    /**
     * Mirrors the container's visibility. setExpand is the only method that changes it, and it
     * changes both together, so onSaveInstanceState can read this field instead of the view.
     */
    private boolean expanded;
    private final View header;
    private final LinearLayout expandableContainer;

    public ExpandableView(Context context) {
        this(context, null);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setOrientation(VERTICAL);

        // The header comes from the abstract hook while the base constructor is still running, so
        // the subclass's own field initialisers have not run yet when onCreateHeader is called.
        header = onCreateHeader(context);
        header.setId(ResourceIds.content_header_option);
        // The header becomes child 0 and the container child 1. onFinishInflate tells them apart
        // from inflated children by identity, not by position.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        expandableContainer = new LinearLayout(context);
        expandableContainer.setOrientation(VERTICAL);
        expandableContainer.setId(ResourceIds.expandable_view);
        // Starts collapsed, matching the false default of expanded.
        expandableContainer.setVisibility(GONE);
        addView(expandableContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Only android:text is requested, so index 0 is that attribute. If the attribute is
        // absent, the result is null and titleText is left unset.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text}, defStyle, defStyleRes);
        try {
            String title = a.getString(0);
            if (title != null) {
                setTitleText(title);
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even if setTitleText throws.
            a.recycle();
        }

        // The listener is registered once, from the constructor. According to onLayoutReady's
        // contract, it leads to bindView after the first layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ExpandLayoutListener(this));
    }

    /** Builds the header shown above the expandable content. */
    protected abstract View onCreateHeader(Context context);

    /** Wires the header once the first layout is ready. */
    public abstract void bindView(View anchor);

    /** Called once, on the first layout pass after the view was created. */
    public static void onLayoutReady(ExpandableView expandable) {
        // The header built in the constructor is the anchor, so subclasses wire up the view they
        // created themselves.
        expandable.bindView(expandable.header);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children inflated from XML are the expandable content.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header && child != expandableContainer) {
                // A view must be detached from this layout before another parent can take it.
                removeViewAt(i);
                expandableContainer.addView(child, 0);
            }
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpand(true);
    }

    /** Shows (true) or hides (false) the expandable content. */
    public void setExpand(boolean expand) {
        expanded = expand;
        // GONE rather than INVISIBLE, so the collapsed content takes up no layout space.
        expandableContainer.setVisibility(expand ? VISIBLE : GONE);
    }

    public void setTitleText(String title) {
        titleText = title;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the base state so that LinearLayout's own saved state is kept.
        ExpandableState state = new ExpandableState(super.onSaveInstanceState());
        state.expanded = expanded;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable goes straight to the base class, and the current expanded state is
        // left as it is.
        if (!(state instanceof ExpandableState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ExpandableState expandableState = (ExpandableState) state;
        // The base class gets back its own unwrapped state. setExpand then restores both the flag
        // and the container's visibility.
        super.onRestoreInstanceState(expandableState.getSuperState());
        setExpand(expandableState.expanded);
    }
}
