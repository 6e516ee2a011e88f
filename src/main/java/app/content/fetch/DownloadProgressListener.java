/*
 * Turns Ion download progress for UpdateManager into a percentage for its update view.
 */
package app.content.fetch;

import com.koushikdutta.ion.ProgressCallback;

public final class DownloadProgressListener implements ProgressCallback {
    public final UpdateManager manager;

    public DownloadProgressListener(UpdateManager updateManager) {
        this.manager = updateManager;
    }

    @Override
    public final void onProgress(long downloaded, long total) {
        // With no content length the total is unknown (0 or -1), so no share can be shown.
        if (total <= 0) return;
        // Float math keeps fractions: 512 of 2048 bytes gives 25.0.
        this.manager.updateView.onProgress(downloaded * 100.0F / total);
    }
}
