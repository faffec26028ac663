/*
 * Empty fragment with no views or behaviour of its own.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.support.v4.app.Fragment;

public class AudioBookPlayFragment extends Fragment {
}
