/*
 * Implementers receive the check result, the download's progress and outcome, or a failure
 * message; the calling code defines the progress scale.
 */
package app.product.listener;

import java.io.File;

import app.data.model.SearchOptions;

/**
 * Reports the update check's result, the download's progress, a failed check or download, and the
 * downloaded file.
 */
public interface UpdateCallback {
  void onUpdateChecked(SearchOptions response);

  void onProgress(float progress);

  void onUpdateFailed(String message);

  void onFileReady(File file);
}
