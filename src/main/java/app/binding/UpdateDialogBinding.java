/*
 * Binds an update dialog's views to an UpdateInfo state and a Typefaces style, using the androidx
 * data binding dirty-flag scheme. The setters, setVariable and property changes from the
 * registered UpdateInfo each set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears the flags under the same lock and pushes only the affected values into the
 * views. Style bits drive the typefaces; state bits drive the changelog, status and size texts and
 * their visibility. The full-rebind bit also attaches the two click listeners, whose clicks come
 * back through onClicked with the number each ClickListener was given.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.listener.VisibilityListener;
import app.ui.Typefaces;
import app.ui.UpdateInfo;
import app.ui.dialog.UpdateDialog;
import app.ui.dialog.UpdateDialogListener;
import app.ui.listener.ClickListener;

import ir.prinenor.shopmorrche.R;

public class UpdateDialogBinding extends DialogBinding implements ClickListener.Callback {

    /**
     * Maps a layout view id to its index in the array that mapBindings returns.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // 0x1: update state changed, 0x2: text style changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout root;
    public final View.OnClickListener confirmClickListener;
    public final View.OnClickListener dismissClickListener;

    static {
        // The guideline lands at index 7, the last of the eight slots the public constructor asks
        // mapBindings for.
        viewIdMap.put(R.id.updateDialog_centerOfButtons_guideline, 7);
    }

    @Override
    public void setTextStyle(Typefaces textStyle) {
        this.dialogStyle = textStyle;
        // The bit is set under the lock that executeBindings uses to read and clear, so a change
        // made during a rebind is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same ids, 9 and 11, that setVariable dispatches on.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setUpdateState(UpdateInfo updateState) {
        // Registering at local id 0 makes later property changes on this UpdateInfo arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, updateState);
        this.dialogState = updateState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public UpdateDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 8 views from the layout, then delegates to the private constructor
        // that casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private UpdateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root; the other seven entries go to the parent class in the order it
        // takes them, and each cast throws if the layout's view at that index has another type.
        super(bindingComponent, root, 1,
                (Button) bindings[6],
                (Guideline) bindings[7],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (Button) bindings[5]);
        this.root = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings relied on, so the views carry no binding tags
        // afterwards.
        this.root.setTag(null);
        this.positiveButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.moreInfoText.setTag(null);
        this.statusText.setTag(null);
        this.negativeButton.setTag(null);
        setRootTag(root);
        // Number 2 goes with the positive button and number 1 with the negative one; onClicked
        // switches on these same numbers.
        confirmClickListener = new app.ui.listener.ClickListener(this, 2);
        dismissClickListener = new app.ui.listener.ClickListener(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings applies style, state and
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (9 == variableId) {
            setTextStyle((Typefaces) variable);
        } else if (11 == variableId) {
            setUpdateState((UpdateInfo) variable);
        } else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this binding.
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops bits already pending, since 0x4 also selects the 0x1
            // and 0x2 work through the masks 0x5 and 0x6 in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, the UpdateInfo set in setUpdateState;
                // any other slot reports no change.
                return onViewModelChanged((UpdateInfo) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(UpdateInfo object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the state dirty; other field ids return false and schedule no
            // rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen in one locked step; flags set after this point wait for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Typefaces textStyle = this.dialogStyle;
        java.lang.String viewModelVersion = null;
        android.graphics.Typeface regularTypeface = null;
        boolean viewModelIsForced = false;
        java.lang.CharSequence textChangelog = null;
        java.lang.String uiMessageText = null;
        android.graphics.Typeface boldTypeface = null;
        java.util.ArrayList<String> viewModelLastChanges = null;
        boolean viewModelLastChangesSizeGt0 = false;
        java.lang.String uiStatusText = null;
        int lastChangesVisibility = 0;
        app.ui.UpdateInfo updateState = this.dialogState;
        // 0x6 matches a style change or a full rebind; a null style leaves both typefaces null,
        // and they are applied as null below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (textStyle != null) {
                regularTypeface = textStyle.regularTypeface;
                boldTypeface = textStyle.boldTypeface;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (updateState != null) {
                // Builds one indented bullet per entry, joined by <BR/>; for lastChanges ["Fix",
                // "Speed"] the result is four non-breaking spaces and "- Fix", a line break, then
                // the same prefix and "- Speed". An empty list gives an empty string.
                java.lang.String changelog_html = "";
                for (int changelog_i = 0, viewModelLastChangesSize_ = updateState.lastChanges.size();
                     changelog_i < viewModelLastChangesSize_; changelog_i++) {
                    changelog_html = changelog_html
                            + ((changelog_i > 0) ? "<BR/>" : "") + "&nbsp;&nbsp;&nbsp;&nbsp;- "
                            + updateState.lastChanges.get(changelog_i);
                }
                // The overload that takes flags exists from API 24; older versions use the
                // single-argument form.
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    textChangelog = android.text.Html.fromHtml(changelog_html, android.text.Html.FROM_HTML_MODE_COMPACT);
                } else {
                    textChangelog = android.text.Html.fromHtml(changelog_html);
                }
            }
            if (updateState != null) {
                // The formatted size is kept only as an argument of the more-info string built
                // below.
                uiMessageText = updateState.getFormattedSize();
                viewModelIsForced = updateState.forced;
                viewModelLastChanges = updateState.lastChanges;
                // The field named changelog fills the version slot of the more-info string.
                viewModelVersion = updateState.changelog;
            }
            lastChangesVisibility = 0;
            if ((dirtyFlags & 0x5L) != 0) {
                // A forced update shows the outdated message; otherwise, including when the state
                // is null, the new-version message is shown.
                if (viewModelIsForced) {
                    dirtyFlags |= 0x10L;
                    uiStatusText = statusText.getResources().getString(R.string.app_is_outdated_message);
                } else {
                    dirtyFlags |= 0x8L;
                    uiStatusText = statusText.getResources().getString(R.string.new_version_message);
                }
            }
            // Runs even for a null state, in which case both format arguments are null.
            uiMessageText = moreInfoText.getResources().getString(R.string.updateDialog_moreInfo,viewModelVersion,uiMessageText);
            // A null or empty list counts as no changes.
            viewModelLastChangesSizeGt0 = ((viewModelLastChanges != null) ? viewModelLastChanges.size() : 0) > 0;
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModelLastChangesSizeGt0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // GONE rather than INVISIBLE, so the hidden title and changelog take no space.
            lastChangesVisibility = viewModelLastChangesSizeGt0 ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // requests once.
        if ((dirtyFlags & 0x4L) != 0) {
            positiveButton.setOnClickListener(confirmClickListener);
            negativeButton.setOnClickListener(dismissClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            positiveButton.setTypeface(regularTypeface);
            titleText.setTypeface(boldTypeface);
            messageText.setTypeface(regularTypeface);
            moreInfoText.setTypeface(regularTypeface);
            statusText.setTypeface(regularTypeface);
            negativeButton.setTypeface(regularTypeface);
        }
        // Title and changelog visibility share one value, so the two always show or hide together.
        if ((dirtyFlags & 0x5L) != 0) {
            titleText.setVisibility(lastChangesVisibility);
            messageText.setVisibility(lastChangesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(messageText,textChangelog);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(moreInfoText, uiMessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, uiStatusText);
        }
    }

    @Override
    public final void onClicked(int sourceId, View currentView) {
        switch (sourceId) {
            // Negative button: dismisses the dialog reached through the state's callback, then
            // tells the dialog's listener that it is hidden; a null state or callback does
            // nothing.
            case 1 :
                app.ui.UpdateInfo updateState = this.dialogState;
                boolean callbackNotNull = updateState != null;
                if (callbackNotNull) {
                    app.ui.UpdateInfo.UpdateListener callback = updateState.callback;
                    boolean attachListener = callback != null;
                    if (attachListener) {
                        // The callback must be an UpdateDialogListener, or this cast throws.
                        UpdateDialog dialog = ((UpdateDialogListener) callback).dialog;
                        dialog.dismiss();
                        VisibilityListener visibilityListener = dialog.updateListener;
                        if (visibilityListener != null) {
                            visibilityListener.onHide();
                        }
                    }
                }
                break;
            // Positive button: hands the confirmation to the dialog, behind the same null guards.
            case 2 :
                app.ui.UpdateInfo updateState_ = this.dialogState;
                boolean callbackNotNull_ = updateState_ != null;
                if (callbackNotNull_) {
                    app.ui.UpdateInfo.UpdateListener callback = updateState_.callback;
                    boolean attachListener = callback != null;
                    if (attachListener) {
                        ((UpdateDialogListener) callback).dialog.onConfirm();
                    }
                }
                break;
        }
    }
}
