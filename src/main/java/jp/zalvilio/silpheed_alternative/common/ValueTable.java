/*
 * A fixed lookup of 15 ints: index 0 gives 0, indexes 1 to 8 give themselves, indexes 9 to 13 give
 * one more than the index, and index 14 gives 9.
 */
package jp.zalvilio.silpheed_alternative.common;

final class ValueTable {
    private final int[] table = new int[15];

    ValueTable() {
        table[1] = 1;
        table[2] = 2;
        table[3] = 3;
        table[4] = 4;
        table[5] = 5;
        table[6] = 6;
        table[7] = 7;
        table[8] = 8;
        table[9] = 10;
        table[10] = 11;
        table[11] = 12;
        table[12] = 13;
        table[13] = 14;
        table[14] = 9;
    }

	/**
	 * There is no range check, so an index outside 0 to 14 throws ArrayIndexOutOfBoundsException.
	 * For example, valueAt(9) returns 10.
	 */
	final int valueAt(int index) {
        return table[index];
    }
}
