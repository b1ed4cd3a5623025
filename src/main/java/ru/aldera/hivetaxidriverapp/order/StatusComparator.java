/*
 * Compares statuses by their rank in a lookup table, so status 7 sorts between 1 and 2; equal
 * statuses give 0.
 */
package ru.aldera.hivetaxidriverapp.order;

public final class StatusComparator {

    public boolean enabled = false;
    public int status = 0;

    private static int[] rankTable = {0, 1, 3, 4, 5, 6, 7, 2};

    public static int compareRank(int thiz, int that) {
        if (thiz == that) {
            return 0;
        }

        return rankTable[thiz] > rankTable[that] ? 1 : -1;
    }
}
