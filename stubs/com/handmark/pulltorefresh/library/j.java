// Stand-in for the pull-to-refresh library's listener told that a list's last item is visible.
package com.handmark.pulltorefresh.library;

public interface j{

    void onLastItemVisible();
}
