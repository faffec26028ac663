package com.sollalix.zhuishushenqi.event;

/**
 * Posted when a login has been saved.
 */
public class LoginEvent{
}
