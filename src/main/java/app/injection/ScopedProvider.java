/*
 * Wraps a Provider so its first get() result is computed once, cached in cachedValue and returned
 * on later calls; the class also serves as a dagger Lazy. of() returns a delegate unchanged when
 * it is already a ScopedProvider. get() uses double-checked locking on the volatile cachedValue,
 * and checkRecursion rejects a nested get() that cached a different object.
 */
package app.injection;

import dagger.Lazy;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T>, Lazy<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object cachedValue = UNINITIALIZED;

    public ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        return delegate instanceof ScopedProvider ? delegate : new ScopedProvider<>(delegate);
    }

    // Fails if a re-entrant call already stored a different value.
    public static Object checkRecursion(Object expected, Object currentValue) {
        boolean initialized = expected != UNINITIALIZED;
        if (initialized && expected != currentValue) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + expected + " & " + currentValue + ". This is likely due to a circular dependency.");
        }
        return currentValue;
    }

    @Override
    public T get() {
        Object currentValue = this.cachedValue;
        if (currentValue == UNINITIALIZED) {
            synchronized (this) {
                currentValue = this.cachedValue;
                if (currentValue == UNINITIALIZED) {
                    currentValue = this.provider.get();
                    // cachedValue is read again here because provider.get() may have called get()
                    // re-entrantly on the same thread and cached a value.
                    checkRecursion(this.cachedValue, currentValue);
                    this.cachedValue = currentValue;
                    // Once a value is cached, the fast path returns it without touching provider,
                    // so the reference is dropped.
                    this.provider = null;
                }
            }
        }
        return (T) currentValue;
    }
}
