// Stand-in for the Ximalaya open SDK's tag list, read from the user's JSON data ({"tagList": [...]}).
package com.ximalaya.ting.android.opensdk.model.tag;

import java.util.ArrayList;
import java.util.List;

public class TagList{

    private List<Tag> tagList = new ArrayList<>();

    public List<Tag> getTagList(){
        return tagList;
    }
}
