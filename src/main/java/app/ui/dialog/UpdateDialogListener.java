/*
 * Implements UpdateInfo.UpdateListener and keeps the UpdateDialog it serves; UpdateDialog.onCreate
 * installs one as the UpdateInfo callback.
 */
package app.ui.dialog;

import app.ui.UpdateInfo;

public final class UpdateDialogListener
implements UpdateInfo.UpdateListener {
	public final UpdateDialog dialog;

	public UpdateDialogListener(UpdateDialog updateDialog) {
		this.dialog = updateDialog;
	}
}
