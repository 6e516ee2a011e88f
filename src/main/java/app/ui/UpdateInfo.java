/*
 * Holds update details for data binding, copied from a SearchOptions in the constructor, and
 * formats the stored byte count for display. getFormattedSize divides the size by 1024 until it is
 * at most 1024, rounds to two decimals and appends a unit suffix picked by how many divisions were
 * made.
 */
package app.ui;

import android.content.Context;

import app.data.model.SearchOptions;

import java.util.ArrayList;

public final class UpdateInfo extends androidx.databinding.BaseObservable {

    public final Context appContext;

    public String changelog;

    public ArrayList<String> lastChanges;

    public long sizeBytes;

    public float progress;

    public boolean forced;

    public boolean enabled;

    public String url;

    public UpdateListener callback;

    /** The downloaded amount, as the update screen shows it. */
    public String receivedVolume = "";

    public interface UpdateListener {
    }

    /**
     * Example: 1,572,864 bytes divides twice, to 1536 and then 1.5, so i = 2 and the result is 1.5
     * with that branch's suffix; exactly 1024 bytes is not divided and stays 1024.0.
     */
    public final String getFormattedSize() {
        float size = (float) this.sizeBytes;
        int i = 0;
        float sizeMb = size;
        // Divide by 1024 until the value fits the unit
        while (sizeMb > 1024.0f) {
            sizeMb /= 1024.0f;
            i++;
        }
        double d = (double) sizeMb;
        float sizeMb2 = Math.round(d * 100.0d) / 100.0f;
        if (i == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(sizeMb2);
            sb.append(" \u06a9\u06cc\u0644\u0648 \u0628\u0627\u06cc\u062a");
            return sb.toString();
        } else if (i == 2) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(sizeMb2);
            sb2.append(" \u0645\u06af\u0627 \u0628\u0627\u06cc\u062a");
            return sb2.toString();
        } else if (i != 3) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(sizeMb2);
            sb3.append(" \u0628\u0627\u06cc\u062a");
            return sb3.toString();
        } else {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(sizeMb2);
            sb4.append(" \u06af\u06cc\u06af\u0627 \u0628\u0627\u06cc\u062a");
            return sb4.toString();
        }
    }

    public UpdateInfo(Context context, SearchOptions updateModel) {
        super();
        // progress takes price, changelog query, lastChanges selectedTags, forced loading, url
        // sortOrder and sizeBytes timestamp; a null model throws through the Kotlin check.
        if (updateModel != null) {
            this.appContext = context;
            this.progress = updateModel.price;
            this.changelog = updateModel.query;
            this.lastChanges = updateModel.selectedTags;
            this.forced = updateModel.loading;
            this.url = updateModel.sortOrder;
            this.sizeBytes = updateModel.timestamp;
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "updateModel");
        throw null;
    }

    public UpdateInfo() {
        this(null, null, 3);
    }

    public UpdateInfo(Context context, SearchOptions updateModel, int i) {
        // Bit 1 of i nulls the context and bit 2 replaces the model with a new SearchOptions, so
        // mask 3 from the no-argument constructor never reaches the null check.
        this((i & 1) != 0 ? null : context, (i & 2) != 0 ? new SearchOptions() : updateModel);
    }
}
