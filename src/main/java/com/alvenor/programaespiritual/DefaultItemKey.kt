package com.alvenor.programaespiritual

/**
 * A null key makes LazyColumn fall back to position-based item keys.
 */
private val DefaultItemKey: (Any?) -> Any? = { null }
