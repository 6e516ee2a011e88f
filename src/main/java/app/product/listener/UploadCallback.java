package app.product.listener;

import java.io.File;

import app.data.model.SearchOptions;

/**
 * Reports upload progress, the upload result, a ready URL and the compressed file.
 */
public interface UploadCallback {
  void onUploadFinished(SearchOptions response);

  void onProgress(float progress);

  void onUrlReady(String url);

  void onFileReady(File compressedImage);
}
