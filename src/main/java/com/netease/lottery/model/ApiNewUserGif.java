package com.netease.lottery.model;

/**
 * Reply of taking the new user's gift pack; only the code is read.
 */
public class ApiNewUserGif extends ApiBase {
}
