package com.netease.lottery.base;

/**
 * A page whose list items can be selected and deleted; its item views reach the delete mode
 * through it.
 */
public interface DeleteItemHost {
    DeleteItemManager getDeleteItemManager();
}
