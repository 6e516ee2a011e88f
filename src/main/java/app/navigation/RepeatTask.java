/*
 * Steps the counter once per run while a direction flag is set, then reposts itself after interval
 * milliseconds. Once both flags are false it returns without reposting, which ends the repeat.
 */
package app.navigation;

public final class RepeatTask implements Runnable {

    public final RepeatCounter owner;

    @Override
    public void run() {
        if (owner.decrementing) {
            RepeatCounter.decrement(owner);
        } else if (owner.incrementing) {
            RepeatCounter.increment(owner);
        } else {
            return;
        }
        owner.handler.postDelayed(this, owner.interval);
    }

    public RepeatTask(RepeatCounter owner) {
        this.owner = owner;
    }
}
