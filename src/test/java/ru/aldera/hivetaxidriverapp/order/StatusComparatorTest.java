/*
 * Checks the ordering StatusComparator.compareRank gives: status 7 ranks after 1 but before 2, 6
 * ranks after 5, and equal statuses compare as 0.
 */
package ru.aldera.hivetaxidriverapp.order;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusComparatorTest {

    @Test
    public void statusSevenRanksRightAfterOne() {
        assertEquals(-1, StatusComparator.compareRank(1, 7));
        assertEquals(-1, StatusComparator.compareRank(7, 2));
        assertEquals(1, StatusComparator.compareRank(6, 5));
        assertEquals(0, StatusComparator.compareRank(3, 3));
    }
}
