package com.sollalix.zhuishushenqi.util;

/**
 * What a book-list page hands out as its adapter.
 */
public interface AdapterHolder{
}
