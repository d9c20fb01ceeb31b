package com.netease.lottery.galaxy;

public interface Identifiable {
    String getId();
}
