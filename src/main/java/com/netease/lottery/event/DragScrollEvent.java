/*
 * Carries one float, given at construction, in a public and mutable field.
 */
package com.netease.lottery.event;

public class DragScrollEvent {

    public float percent;

    public DragScrollEvent(float percent) {
        this.percent = percent;
    }
}
