/*
 * Reads the category from the intent, shows it as the title and hosts a BookCategoryFragment for
 * it in the content view.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;

/**
 * Shows the books of the category in the "category" extra.
 */
public class BookCategoryListActivity extends BaseActivity{

    String categoryType;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        categoryType = getIntent().getStringExtra("category");
        setTitleText(categoryType);
        // After a restore the fragment manager re-adds the fragment itself, so adding it again
        // here would stack two.
        if(savedInstanceState == null){
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content,BookCategoryFragment.newInstance(categoryType)).commit();
        }
    }

    public String getCategoryType(){
        return categoryType;
    }
}
