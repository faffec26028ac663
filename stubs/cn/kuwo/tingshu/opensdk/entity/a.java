// Stand-in for the Kuwo audiobook SDK's book, read from the user's JSON data.
package cn.kuwo.tingshu.opensdk.entity;

public class a{

    private int id;
    private String name;
    private String summary;
    private String imgUrl;
    private int count;
    private long updateTime;

    public int getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public String getSummary(){
        return summary;
    }

    public String getImgUrl(){
        return imgUrl;
    }

    // chapters in the book
    public int getCount(){
        return count;
    }

    public long getUpdateTime(){
        return updateTime;
    }
}
