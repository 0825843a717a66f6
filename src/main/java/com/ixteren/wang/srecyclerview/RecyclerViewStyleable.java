/*
 * Holds two fixed int tables, of three and five values, that are read by index, so their order
 * matters.
 */
package com.ixteren.wang.srecyclerview;

public final class RecyclerViewStyleable {

    public static final int[] attrs = {

        2130969378, 2130969379, 2130969399

    };

    public static final int[] extraAttrs = {
        2130969721,
                2130969722,
                2130969723,
                2130969724,
                2130969725
    };
}
