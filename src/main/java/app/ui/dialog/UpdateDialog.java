package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.DialogBinding;
import app.data.model.SearchOptions;
import app.product.listener.VisibilityListener;
import app.ui.Typefaces;
import app.ui.UpdateInfo;
import kotlin.jvm.internal.Intrinsics;

import ir.prinenor.shopmorrche.R;

public final class UpdateDialog extends Dialog {
	public final SearchOptions updateModel;
	public VisibilityListener updateListener;
	/**
	 * Set once the cancel-and-notify step has run, so the listener that setOnCancelListener
	 * registers triggers that step at most once, when the dialog is cancelled.
	 */
	public boolean cancelled;

	public UpdateDialog(Context context, SearchOptions updateModel) {
		super(context);
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "context");
			throw null;
		}
		if (updateModel == null) {
			Intrinsics.checkNotNullParameter(null, "updateModel");
			throw null;
		}
		this.updateModel = updateModel;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(R.color.transparent);
		}
		Context context = this.getContext();
		UpdateInfo updateState = new UpdateInfo(context, this.updateModel);
		// The callback is attached before the binding receives the state.
		updateState.callback = new UpdateDialogListener(this);
		ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.dialog_update, null, false);
		DialogBinding dialogBinding = (DialogBinding) viewDataBinding;
		dialogBinding.setUpdateState(updateState);
		Context context2 = this.getContext();
		dialogBinding.setTextStyle(new Typefaces(context2));
		View root = dialogBinding.getRoot();
		// The binding root is inflated without a parent and becomes the whole dialog content.
		this.setContentView(root);
	}

	@Override
	public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		super.setOnCancelListener(dialog -> {
		if (onCancelListener != null) onCancelListener.onCancel(dialog);
		if (!this.cancelled) {
			this.cancelled = true;
			this.cancel();
			VisibilityListener visibilityListener = this.updateListener;
			if (visibilityListener != null) {
				visibilityListener.onHide();
			}

		}
		});
	}

	/**
	 * The OK button: closes the dialog and lets the listener open the update screen.
	 */
	public final void onConfirm() {
		this.dismiss();
		VisibilityListener visibilityListener = this.updateListener;
		if (visibilityListener != null) {
			visibilityListener.onShow();
		}
	}

	/**
	 * Sets the flag before cancelling so the listener from setOnCancelListener does not notify again.
	 * onHide fires on every call here.
	 */
	public final void dismissAndNotify() {
		this.cancelled = true;
		this.cancel();
		VisibilityListener visibilityListener = this.updateListener;
		if (visibilityListener != null) {
			visibilityListener.onHide();
		}

	}
}
