package com.netease.lottery.galaxy;

public interface Identifiable {
    String getIdentifier();
}
