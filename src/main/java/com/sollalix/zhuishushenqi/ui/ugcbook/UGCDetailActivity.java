package com.sollalix.zhuishushenqi.ui.ugcbook;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * A book list's page, opened with the list's id in the "book_id" extra.
 */
public class UGCDetailActivity extends BaseActivity{
}
