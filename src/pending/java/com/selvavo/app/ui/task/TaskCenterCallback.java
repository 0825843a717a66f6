/*
 * Forwards one argument to one of two TaskCenterActivity helpers as a Kotlin Function1. The index
 * chosen at construction decides both the helper and the argument type.
 */
package com.selvavo.app.ui.task;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TaskCenterCallback implements Function1 {
    public final int index;
    public final TaskCenterActivity activity;

    public TaskCenterCallback(TaskCenterActivity taskCenterActivity, int index) {
        this.index = index;
        this.activity = taskCenterActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 casts to a raw List. Any other index casts to Integer, which stays boxed, so
        // null passes through.
        switch (this.index) {
            case 0:
                return TaskCenterActivity.p(this.activity, (List) obj);
            default:
                return TaskCenterActivity.q(this.activity, (Integer) obj);
        }
    }
}
