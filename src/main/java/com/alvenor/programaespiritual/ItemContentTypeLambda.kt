package com.alvenor.programaespiritual

/**
 * Content type lambda for LazyColumn items: maps an index to the content type of the item at that position.
 */
internal class ItemContentTypeLambda<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    /**
     * Index must be in range of items, or the list read throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
