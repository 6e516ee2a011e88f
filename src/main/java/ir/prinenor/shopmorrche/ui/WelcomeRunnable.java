/*
 * Runnable that moves WelcomeActivity on through navigateToMain. Kinds 0 and 1 do the same, and
 * any other kind throws NullPointerException when run.
 */
package ir.prinenor.shopmorrche.ui;

public final class WelcomeRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public WelcomeRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.kind == 0) {
            WelcomeActivity.navigateToMain((WelcomeActivity) this.target);
        } else if (this.kind == 1) {
            WelcomeActivity.navigateToMain((WelcomeActivity) this.target);
        } else {
            throw null;
        }
    }
}
