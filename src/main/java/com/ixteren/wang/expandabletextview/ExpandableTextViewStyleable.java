/*
 * Holds one fixed table of twelve int values that is read by index, so their order matters.
 */
package com.ixteren.wang.expandabletextview;

public final class ExpandableTextViewStyleable {


    public static final int[] attrs = {

        2130968631, 2130968851, 2130968853, 2130968942, 2130968951, 2130968952, 2130969088,
        2130969089, 2130969090, 2130969091, 2130969092, 2130969525
    };

}
