package app.data.model;

public final class ReminderDraft {

    public final String title;

    public long created_on;
    public long updated_on;
    public int priority;
    public int repeat_count;
    public float progress;
    public long due_date;
    public int status;

    public ReminderDraft(String title) {
        this.title = title;
        this.status = 1;
    }

}
