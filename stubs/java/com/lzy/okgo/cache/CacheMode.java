// Stand-in for OkGo 3.x (com.lzy.okgo): cache modes of a request.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is stored. */
    NO_CACHE,
    /** A stored answer younger than the cache time goes to onCacheSuccess first, then the network answer to onSuccess (and is stored). */
    FIRST_CACHE_THEN_REQUEST
}
