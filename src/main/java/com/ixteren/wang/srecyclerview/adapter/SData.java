package com.ixteren.wang.srecyclerview.adapter;

/**
 * 列表数据：dataId 标识同一条数据（replace 比较新旧列表、update 查找位置时使用），
 * equals 判断内容是否变化
 */
public interface SData {

    String dataId();
}
