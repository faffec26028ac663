// Stand-in for the Ximalaya open SDK's album tag, read from the user's JSON data.
package com.ximalaya.ting.android.opensdk.model.tag;

public class Tag{

    private String tagName;
    private String kind;

    public String getTagName(){
        return tagName;
    }

    public String getKind(){
        return kind;
    }

    public void setKind(String kind){
        this.kind = kind;
    }
}
