/*
 * Binds an update screen to an UpdateInfo state and a Typefaces style: texts for the current
 * version, received amount, size and percent, an action button and a round progress bar. Setters
 * and the state's property notifications, registered as local field 0, set dirty bits.
 * executeBindings snapshots and clears those bits, computes texts and visibilities, and writes
 * only the views whose bits are set. While the state is not enabled the progress bar and percent
 * show; once enabled, the button shows in their place. The version text comes from the
 * PackageManager entry for the app's own package.
 */
package app.binding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.Typefaces;
import app.ui.UpdateInfo;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.view.CustomShapeBlurView;

public class UpdateBindingImpl extends UpdateBinding {
    /**
     * Three views are found by id rather than by binding tag and go into slots 7, 8 and 9 of the
     * ten-slot array.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.update_shapeBlurView, 7);
        viewIndexes.put(R.id.update_content_layout, 8);
        viewIndexes.put(R.id.update_logo_imageView, 9);
    }
    public final ConstraintLayout rootLayout_;
    public long dirtyFlags_ = -1;

    public UpdateBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, viewIndexes));
    }

    private UpdateBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slot order: 0 root, 1 version, 2 receiving, 3 volume, 4 button, 5 progress bar, 6
        // percent, 7 blur, 8 content, 9 logo. The casts must follow this order.
        super(component, root, 1, (ConstraintLayout) bindings[8], (TextView) bindings[1], (ImageView) bindings[9], (TextView) bindings[2], (TextView) bindings[6], (Button) bindings[4], (RoundCornerProgressBar) bindings[5], (CustomShapeBlurView) bindings[7], (TextView) bindings[3]);
        rootLayout_ = (ConstraintLayout) bindings[0];
        rootLayout_.setTag(null);
        versionText_.setTag(null);
        receivingText_.setTag(null);
        percentText_.setTag(null);
        actionButton_.setTag(null);
        progressBar_.setTag(null);
        volumeText_.setTag(null);
        // Associates this binding with the root view so it can be found from that view.
        setRootTag(root);
        // Sets the flags to 0x20 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void setTextStyle(Typefaces textStyle) {
        this.textStyle = textStyle;
        synchronized (this) {
            // Bit 0x2 affects only the typefaces, through mask 0x22.
            dirtyFlags_ |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setUpdateState(UpdateInfo updateState) {
        // Observes the state as local field 0, replacing any earlier one, so its property changes
        // reach onChangeUpdateState.
        updateRegistration(0, updateState);
        this.updateState = updateState;
        synchronized (this) {
            dirtyFlags_ |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int propertyId) {
        switch (localFieldId) {
            case 0:
                return onChangeUpdateState((UpdateInfo) object, propertyId);
        }
        return false;
    }
    /**
     * Maps state property ids to dirty bits: 0 to 0x1, 7 to 0x4 (visibility, mask 0x25), 10 to 0x8
     * (bar value, mask 0x29), 5 to 0x10 (percent text, mask 0x31). The three texts under 0x21 have
     * no bit of their own, so they refresh only when the whole state changes or on a full pass.
     */
    public final boolean onChangeUpdateState(UpdateInfo UpdateState, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                dirtyFlags_ |= 0x1L;
            }
            return true;
        }
        else if (propertyId == 7) {
            synchronized (this) {
                dirtyFlags_ |= 0x4L;
            }
            return true;
        }
        else if (propertyId == 10) {
            synchronized (this) {
                dirtyFlags_ |= 0x8L;
            }
            return true;
        }
        else if (propertyId == 5) {
            synchronized (this) {
                dirtyFlags_ |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so changes that arrive mid-pass go to
            // the next pass.
            dirtyFlags = dirtyFlags_;
            dirtyFlags_ = 0L;
        }
        final Typefaces textStyle = this.textStyle;
        final UpdateInfo updateState = this.updateState;
        String versionText = null;
        Typeface typeface;
        if ((dirtyFlags & 0x22L) != 0L && textStyle != null) {
            typeface = textStyle.regularTypeface;
        } else {
            typeface = null;
        }
        int buttonVisibility = 0;
        String percentText;
        String volumeText;
        String receivingText;
        int progressVisibility;
        float progress;
        // 0x3d is every bit except 0x2, so a style change alone skips all the state-driven work.
        if ((dirtyFlags & 0x3dL) != 0L) {
            // The cast truncates rather than rounds: a progress of 42.7 gives "42 %" and 99.9
            // gives "99 %". A null state gives "0 %".
            percentText = (dirtyFlags & 0x31L) != 0L ? (updateState != null ? (int) updateState.progress : 0) + " %" : null;
            if ((dirtyFlags & 0x21L) != 0L) {
                String volume = null;
                String versionName;
                String receivedVolume;
                if (updateState != null) {
                    volume = updateState.getFormattedSize();
                    Context context = updateState.appContext;
                    if (context != null) {
                        // version name of the installed app
                        try {
                            Context applicationContext = context.getApplicationContext();
                            PackageManager packageManager = applicationContext.getPackageManager();
                            versionName = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            // When the package lookup fails, or the context is null, the version
                            // argument becomes "". With a null state, both the version and the
                            // received amount are null.
                            versionName = "";
                        }
                    } else {
                        versionName = "";
                    }
                    receivedVolume = updateState.receivedVolume;
                } else {
                    versionName = null;
                    receivedVolume = null;
                }
                // Each text is built from a format resource with a single argument; the size is
                // null when there is no state.
                volumeText = volumeText_.getResources().getString(R.string.volume_2, volume);
                versionText = versionText_.getResources().getString(R.string.current_version_2, versionName);
                receivingText = receivingText_.getResources().getString(R.string.receiving_2, receivedVolume);
            } else {
                receivingText = null;
                volumeText = null;
            }
            long visibilityFlags = dirtyFlags & 0x25L;
            if (visibilityFlags != 0L) {
                boolean showUpdateButton;
                if (updateState != null) {
                    showUpdateButton = updateState.enabled;
                } else {
                    showUpdateButton = false;
                }
                if (visibilityFlags != 0L) {
                    // Enabled shows the button and makes the bar and percent INVISIBLE, not GONE,
                    // so they keep their layout space. Not enabled, or a null state, does the
                    // reverse.
                    if (showUpdateButton) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                progressVisibility = showUpdateButton ? View.INVISIBLE : View.VISIBLE;
                buttonVisibility = showUpdateButton ? View.VISIBLE : View.INVISIBLE;
            } else {
                progressVisibility = 0;
            }
            // The bar is set to 0 when no state is bound.
            progress = (dirtyFlags & 0x29L) != 0L && updateState != null ? updateState.progress : 0.0F;
        } else {
            receivingText = null;
            volumeText = null;
            percentText = null;
            progress = 0.0F;
            progressVisibility = 0;
        }
        if (((dirtyFlags & 0x21L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText_, versionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivingText_, receivingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.volumeText_, volumeText);
        }
        if (((dirtyFlags & 0x22L) != 0)) {
            this.versionText_.setTypeface(typeface);
            this.receivingText_.setTypeface(typeface);
            this.volumeText_.setTypeface(typeface);
        }
        if (((dirtyFlags & 0x31L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentText_, percentText);
        }
        if (((dirtyFlags & 0x25L) != 0)) {
            // The percent text and the bar share one visibility, so they appear and hide together,
            // always opposite to the button.
            this.percentText_.setVisibility(progressVisibility);
            this.actionButton_.setVisibility(buttonVisibility);
            this.progressBar_.setVisibility(progressVisibility);
        }
        if (((dirtyFlags & 0x29L) != 0)) {
            this.progressBar_.setProgress(progress);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x20, so this replacement rebinds every view
            // on the next pass.
            dirtyFlags_ = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 9 and 11 match what setTextStyle and setUpdateState notify. Any other id returns
        // false.
        if (9 == variableId) {
            setTextStyle((Typefaces) variable);
        } else if (11 == variableId) {
            setUpdateState((UpdateInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags_ != 0) {
                return true;
            }
        }
        return false;
    }
}
