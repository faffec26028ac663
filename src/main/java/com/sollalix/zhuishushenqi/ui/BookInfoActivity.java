/*
 * createIntent builds the Intent that opens the page, with only the book id set. The caller starts
 * it and adds any flags.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;

/**
 * A book's page, opened with the book's id in the "book_id" extra.
 */
public class BookInfoActivity extends BaseActivity{

    public static Intent createIntent(Context context,String bookId){
        return new Intent(context,BookInfoActivity.class).putExtra("book_id",bookId);
    }
}
