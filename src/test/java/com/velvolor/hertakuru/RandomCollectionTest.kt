/*
 * Checks that RandomCollection draws only entries with a positive weight, in proportion to that
 * weight, and that clear drops everything added before it.
 */
package com.velvolor.hertakuru

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomCollectionTest {
    @Test
    fun picksFollowPositiveWeights() {
        val collection = RandomCollection(Pair(0, "none"), Pair(2, "a"), Pair(-1, "less"), Pair(1, "b"))
        val counts = (1..3000).groupingBy { collection.random() }.eachCount()
        assertEquals(setOf("a", "b"), counts.keys)
        // With weights 2 and 1, "a" should come up about 2000 times in 3000; the range allows for
        // chance.
        assertTrue(counts.getValue("a") in 1700..2300)
    }

    @Test
    fun clearLeavesOnlyWhatIsAddedLater() {
        val collection = RandomCollection(Pair(5, "old"))
        collection.clear()
        collection.add(1, "new")
        assertEquals(setOf("new"), (1..100).map { collection.random() }.toSet())
    }
}
