package com.alvenor.programaespiritual

/**
 * A null key makes LazyColumn fall back to position-based item keys.
 */
internal val DefaultItemKey: (Any?) -> Any? = { null }
