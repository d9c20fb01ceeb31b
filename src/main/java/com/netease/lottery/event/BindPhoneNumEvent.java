package com.netease.lottery.event;

/**
 * Posted when a phone number was bound to the account.
 */
public class BindPhoneNumEvent {
}
