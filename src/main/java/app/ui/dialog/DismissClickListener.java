/*
 * Closes the UnusableCouponsDialog it was built with; that dialog attaches one to its OK button.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissClickListener
implements View.OnClickListener {
	public DismissClickListener(UnusableCouponsDialog unusableCouponsDialog) {
		this.dialog = unusableCouponsDialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}

	public final UnusableCouponsDialog dialog;
}
