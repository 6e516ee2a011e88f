package app.cache;

/**
 * What ThreadCacheRegistry offers as a whole; it declares no members of its own.
 */
public interface CacheScope {
}
