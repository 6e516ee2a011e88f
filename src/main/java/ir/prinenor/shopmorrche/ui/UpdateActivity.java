/*
 * Downloads an update file into the app's cache and hands it to the package installer. onCreate
 * copies the version name, size and file address from the launching intent into a SearchOptions,
 * builds the UpdateInfo the layout binds to, and starts download at once. Ion's progress and
 * completion go to listeners built around an UpdateManager that holds this activity as its
 * UpdateCallback, which is how onProgress, onFileReady and onUpdateFailed are reached. viewModel's
 * enabled flag, progress and receivedVolume are the state the layout shows, and every change is
 * published with notifyChange.
 */
package ir.prinenor.shopmorrche.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.binding.UpdateBinding;
import app.cart.LocaleBaseActivity;
import app.cart.UpdateProgressTask;
import app.content.fetch.DownloadProgressListener;
import app.content.fetch.FileDownloadCallback;
import app.content.fetch.UpdateManager;
import app.data.model.SearchOptions;
import app.product.listener.UpdateCallback;
import app.ui.Typefaces;
import app.ui.UpdateInfo;

import com.koushikdutta.ion.Ion;

import es.dmoral.toasty.Toasty;

import ir.prinenor.shopmorrche.R;

import java.io.File;

/**
 * The update screen: opened by UpdateDialogListener with the new version's name, size and file
 * address, it downloads the file with progress, offers a retry when the download fails, and hands
 * the finished file to the package installer.
 */
public final class UpdateActivity extends LocaleBaseActivity implements UpdateCallback {
    public UpdateInfo viewModel;
    public UpdateBinding binding;

    public static final UpdateInfo getViewModel(UpdateActivity activity) {
        return activity.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update);
        Intent intent = getIntent();
        SearchOptions updateModel = new SearchOptions();
        // The extra keys are string resources, so the sender must use the same strings. A missing
        // size reads as 0, and a missing name or address reads as null.
        updateModel.query = intent.getStringExtra(getString(R.string.shared_version_name));
        updateModel.timestamp = intent.getLongExtra(getString(R.string.shared_size), 0L);
        updateModel.sortOrder = intent.getStringExtra(getString(R.string.shared_url));
        viewModel = new UpdateInfo(this, updateModel);
        // Runs after viewModel is set because receivedVolume reads viewModel.sizeBytes.
        viewModel.receivedVolume = receivedVolume(0.0F);
        binding.setUpdateState(viewModel);
        binding.setTextStyle(new Typefaces(this));
        binding.actionButton_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                download();
            }
        });
        download();
    }

    /** Starts (or restarts) the download; the retry button hides while it runs. */
    public final void download() {
        viewModel.enabled = false;
        viewModel.progress = 0.0F;
        viewModel.notifyChange();
        // Falls back to the internal cache when external storage gives no directory.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        UpdateManager manager = new UpdateManager(this, this);
        Ion.with(this).load(viewModel.url)
                .progress(new DownloadProgressListener(manager))
                .write(new File(dir, "update.apk"))
                .setCallback(new FileDownloadCallback<File>(manager));
    }

    /** The part of the file's size that a progress percentage stands for, formatted as the size is. */
    public final String receivedVolume(float progress) {
        // With sizeBytes 20,000,000 and progress 25, part.sizeBytes is 20,000,000 × 25 / 100 =
        // 5,000,000, which getFormattedSize then formats; the arithmetic is done in float.
        UpdateInfo part = new UpdateInfo();
        part.sizeBytes = (long) (viewModel.sizeBytes * progress / 100.0F);
        return part.getFormattedSize();
    }

    @Override
    public void onProgress(float progress) {
        // Ion reports progress off the main thread.
        runOnUiThread(new UpdateProgressTask(this, progress));
    }

    @Override
    public void onFileReady(File file) {
        // Forces the full bar and the full size, whatever the last progress report said.
        viewModel.progress = 100.0F;
        viewModel.receivedVolume = receivedVolume(100.0F);
        viewModel.notifyChange();
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Android 7 and later refuse file:// links; the installer reads the file through the provider.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri. getUriForFile throws if no
        // FileProvider with this authority covers the cache directory.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }

    /** A failed download (FileDownloadCallback passes null): the retry button shows. */
    @Override
    public void onUpdateFailed(String message) {
        viewModel.enabled = true;
        // Keeps the progress reached, so the size label shows how much had arrived before the
        // failure.
        viewModel.receivedVolume = receivedVolume(viewModel.progress);
        viewModel.notifyChange();
        Toasty.error(this, getString(R.string.connection_error)).show();
    }

    @Override
    public void onUpdateChecked(SearchOptions response) {
    }
}
