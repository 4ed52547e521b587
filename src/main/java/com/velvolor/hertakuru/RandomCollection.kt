/*
 * Picks items with probability proportional to their integer weights. Each item is stored under
 * the running total of weights in a sorted map, and a random point in the range from 0 up to the
 * total is then looked up.
 */
package com.velvolor.hertakuru

import java.util.TreeMap
import kotlin.random.Random

/**
 * Simulate a weighted random collection (lootbox, etc.)
 */
class RandomCollection<T>(vararg data: Pair<Int, T>) {
    private var total = 0.0
    private val map = TreeMap<Double, T>()
    private val random = Random.Default

    init {
        for (item in data) {
            add(item.first, item.second)
        }
    }

    fun clear() {
        map.clear()
        total = 0.0
    }

    fun add(weight: Int, result: T): RandomCollection<T> {
        // Weights of zero or less are ignored.
        if (weight <= 0) {
            return this
        }
        total += weight
        // For example, weights 2 and 1 give the keys 2.0 and 3.0.
        map[total] = result
        return this
    }

    fun random(): T {
        val value = random.nextDouble() * total
        var nextEntry: Map.Entry<Double, T>?
        do {
            // higherEntry returns the entry with the smallest key strictly above the value. With
            // keys 2.0 and 3.0, values below 2 pick the first item and values from 2 up to 3 pick
            // the second.
            nextEntry = map.higherEntry(value)
        } while (nextEntry?.value == null)
        return nextEntry!!.value
    }
}
