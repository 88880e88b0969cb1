package com.alvenor.programaespiritual

/**
 * Key lambda for LazyColumn items: maps an index to the key of the item at that position.
 */
internal class ItemKeyLambda<T>(private val key: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    /**
     * Index must be in range of items, or the list read throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
