/*
 * Wraps one token string, set once in the constructor.
 */
package com.sollalix.zhuishushenqi.model;

public class Account{

    private String token;

    public Account(String token){
        this.token = token;
    }

    public String getToken(){
        return token;
    }
}
