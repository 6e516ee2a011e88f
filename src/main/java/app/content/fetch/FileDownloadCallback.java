/*
 * Hands the downloaded update file to UpdateManager's view, or reports failure when the download
 * produced no file.
 */
package app.content.fetch;

import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

public final class FileDownloadCallback<T> implements FutureCallback<File> {
    public final UpdateManager manager;


    @Override
    public void onCompleted(Exception e, File file) {
        if (file != null) {
            this.manager.updateView.onFileReady(file);
        } else {
            // The exception is not passed on; the view gets null.
            this.manager.updateView.onUpdateFailed(null);
        }
    }

    public FileDownloadCallback(UpdateManager updateManager) {
        this.manager = updateManager;
    }
}
