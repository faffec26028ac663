package com.sollalix.zhuishushenqi.ui;

/**
 * The kinds of notifications, each shown by its own NotifFragment.
 */
public enum NotifFragment$Type{
    IMPORTANT,
    UNIMPORTANT
}
