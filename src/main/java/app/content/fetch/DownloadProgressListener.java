package app.content.fetch;

import com.koushikdutta.ion.ProgressCallback;

public final class DownloadProgressListener implements ProgressCallback {
    public final UpdateManager manager;

    public DownloadProgressListener(UpdateManager updateManager) {
        this.manager = updateManager;
    }

    @Override
    public final void onProgress(long downloaded, long total) {
        this.manager.updateView.onProgress(downloaded * 100.0F / total);
    }
}
