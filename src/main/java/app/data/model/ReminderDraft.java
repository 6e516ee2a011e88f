/*
 * A reminder draft with a fixed title; status starts at 1 and every other field at zero.
 */
package app.data.model;

public final class ReminderDraft {

    public final String title;

    public long createdAt;
    public long updatedAt;
    public int priority;
    public int repeatCount;
    public float progress;
    public long dueAt;
    public int status;

    public ReminderDraft(String title) {
        this.title = title;
        this.status = 1;
    }

}
