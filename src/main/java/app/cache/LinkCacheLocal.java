/*
 * Gives each thread its own IdentityMapHolder, built with a null argument the first time that
 * thread calls get().
 */
package app.cache;

public class LinkCacheLocal extends ThreadLocal<ThreadCacheRegistry.IdentityMapHolder<Object>> {

            @Override
            public ThreadCacheRegistry.IdentityMapHolder<Object> initialValue() {
               return new ThreadCacheRegistry.IdentityMapHolder<>(null);
            }

            public LinkCacheLocal(ThreadCacheRegistry cacheRegistry) {
            }
        }
