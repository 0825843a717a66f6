/*
 * Supplies the label each SlideBar entry draws; null labels are skipped.
 */
package com.ixteren.wang.srecyclerview.widget;

/**
 * 侧边索引栏的一项：显示 getLetter()
 */
public interface ILetter {

    String getLetter();
}
