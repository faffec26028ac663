// Stand-in for the Kuwo audiobook SDK's catalog (a kind of book), read from the user's JSON data.
package cn.kuwo.tingshu.opensdk.entity;

public class KwChildCatalog{

    private int id;
    private String name;

    public int getId(){
        return id;
    }

    public String getName(){
        return name;
    }
}
