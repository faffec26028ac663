/*
 * Reuses NotifLoadTask with the count of shown notifications as its offset, so the results are
 * appended.
 */
package com.sollalix.zhuishushenqi.ui;

/**
 * Loads the page of notifications that follows the shown ones (param token).
 */
public class NotifDataTask extends NotifLoadTask{

    public NotifDataTask(NotifFragment fragment){
        // With no notifications shown the offset is 0, and the task then clears and reloads like a
        // first-page load.
        super(fragment,fragment.notifications.size());
    }
}
