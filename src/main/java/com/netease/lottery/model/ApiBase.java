package com.netease.lottery.model;

import java.io.Serializable;

/**
 * The server's reply envelope: code (200 = success) and message; each reply type adds its data.
 */
public class ApiBase implements Serializable {
    public int code;
    public String message;
}
