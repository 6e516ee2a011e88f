/*
 * Decides whether to offer an app update, using the array fetched by UpdateManager.checkForUpdate.
 * Values from the first element under the version, version name, essential version, file size,
 * download and last changes keys are copied into a SearchOptions. That object then gets two flags:
 * loading, when the installed build is below the essential version, and exhausted, when an update
 * should be shown. With no reply, it retries once through checkForUpdate(false) and then reports
 * failure.
 */
package app.content.fetch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import app.data.model.SearchOptions;

import app.util.ViewHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.koushikdutta.async.future.FutureCallback;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCheckCallback<T> implements FutureCallback<JsonArray> {
	public final boolean retry;
	public final UpdateManager manager;

	@Override
	public void onCompleted(Exception e, JsonArray it) {
		if (it != null) {
			// Only the first element of the reply is read; any further elements are ignored.
			JsonObject jsonObject = ViewHelper.getObjectAt(it, 0, "result.get(0)");
			SearchOptions searchOptions = new SearchOptions();
			searchOptions.page = ViewHelper.getInt(manager.context, R.string.shared_version, jsonObject, "jsonObject.get(context.g\u2026R.string.shared_version))");
			searchOptions.query = ViewHelper.getString(manager.context, R.string.shared_version_name, jsonObject, "jsonObject.get(context.g\u2026ing.shared_version_name))", "jsonObject.get(context.g\u2026d_version_name)).asString");
			searchOptions.total = ViewHelper.getInt(manager.context, R.string.shared_essential_version, jsonObject, "jsonObject.get(context.g\u2026hared_essential_version))");
			searchOptions.timestamp = ViewHelper.getAmount(manager.context, R.string.shared_file_size, jsonObject, "jsonObject.get(context.g\u2026string.shared_file_size))");
			searchOptions.sortOrder = ViewHelper.getString(manager.context, R.string.shared_download, jsonObject, "jsonObject.get(context.g\u2026.string.shared_download))", "jsonObject.get(context.g\u2026hared_download)).asString");
			String string = manager.context.getString(R.string.shared_last_changes);
			JsonArray lastChangesJsonArray = (JsonArray) jsonObject.get(string);
			for (int i = 0; i < lastChangesJsonArray.size(); i++) {
				ArrayList<String> arrayList = searchOptions.selectedTags;
				JsonElement change = lastChangesJsonArray.get(i);
				Intrinsics.checkExpressionValueIsNotNull(change, "lastChangesJsonArray.get(i)");
				arrayList.add(change.getAsString());
			}
			Context context = manager.context;
			if (context == null) {
				Intrinsics.checkNotNullParameter(null, "context");
				throw (null);
			}


			int versionCode;
			try {
				// On API 28 and up getLongVersionCode is used, and the int cast keeps its low 32
				// bits, which hold the plain versionCode; older releases read versionCode
				// directly.
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				if (Build.VERSION.SDK_INT >= 28) {
					Intrinsics.checkExpressionValueIsNotNull(packageInfo, "pInfo");
					versionCode = (int) packageInfo.getLongVersionCode();
				}
				else
					versionCode = packageInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
				// If the package cannot be found, the installed version counts as 0, so any
				// positive essential version marks the update as required.
				versionCode = 0;
			}


			// For example, installed 10 with essential 11 sets loading true; installed 11, or
			// essential 0, leaves it false.
			searchOptions.loading = versionCode < searchOptions.total;
			UpdateManager updateManager = manager;
			int latestVersion = searchOptions.page;
			int essentialVersion = searchOptions.total;
			Context context2 = updateManager.context;
			if (context2 == null) {
				Intrinsics.checkNotNullParameter(null, "context");
				throw (null);
			}
			// The installed version is looked up again the same way, and it stays 0 if the lookup
			// fails.
			int installedVersion = 0;
			try {
				PackageInfo packageInfo2 = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
				if (Build.VERSION.SDK_INT >= 28) {
					Intrinsics.checkExpressionValueIsNotNull(packageInfo2, "pInfo");
					installedVersion = (int) packageInfo2.getLongVersionCode();
				}
				else {
					installedVersion = packageInfo2.versionCode;
				}
			} catch (PackageManager.NameNotFoundException e12) {
				e12.printStackTrace();
			}


			// An essential update is always shown; a newer one only when not dismissed within the last day
			boolean showUpdate = false;
			// For example, installed 10 with essential 11 goes to the else branch and always
			// shows. Installed 11 with latest 12, where version 12 was dismissed two hours ago,
			// shows nothing until 86400000 ms, one day, have passed.
			if (essentialVersion <= 0 || installedVersion >= essentialVersion) {
				if (installedVersion < latestVersion) {
					SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(updateManager.context);
					int dismissedVersion = defaultSharedPreferences.getInt(updateManager.context.getString(R.string.shared_dismissed_version), 0);
					long dismissDate = defaultSharedPreferences.getLong(updateManager.context.getString(R.string.shared_dismiss_update_date), 0);
					long currentTimeMillis = System.currentTimeMillis();
					// Any of three conditions shows the offer: it was never dismissed, the
					// dismissal is at least a day old, or the dismissed version differs from the
					// latest one, so a newer release reappears at once.
					if (dismissDate <= 0 || currentTimeMillis - dismissDate >= 86400000 || latestVersion != dismissedVersion) {
						showUpdate = true;
					}
				}
			}
			else {
				showUpdate = true;
			}
			searchOptions.exhausted = showUpdate;
			manager.updateView.onUpdateChecked(searchOptions);
		}
		else if (retry) {
			// This callback's retry flag is true only for a check made on the primary URL, so this
			// second attempt uses the secondary URL and passes retry false, which prevents any
			// loop.
			manager.checkForUpdate(false);
		}
		else {
			manager.updateView.onUpdateFailed(null);
		}
	}

	public UpdateCheckCallback(UpdateManager updateManager, boolean retry) {
		manager = updateManager;
		this.retry = retry;
	}
}
