/*
 * One category page of an audiobook browser, chosen by the "index" argument from 0 to 4.
 * onCreateView empties the tag lists and requests tags, initialises AudioHelper, builds the
 * pull-to-refresh list with a hidden footer, then empties the album lists and calls loadCategory.
 * loadCategory picks a random category name from that index's string array and requests up-to-date
 * albums for it three times, with calc_dimension 2, 1 and 3. Results arrive through
 * TagsLoadCallback, AlbumLoadCallback and CatalogLoadCallback objects that are given this
 * fragment, and the static helpers take the fragment as a parameter and work on its fields.
 * Tapping the no-data image repeats both loads.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.kuwo.tingshu.opensdk.entity.KwChildCatalog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.adapter.AlbumAdapter;
import com.sollalix.zhuishushenqi.ui.AudiobookCategoryActivity;
import com.sollalix.zhuishushenqi.util.AudioHelper;
import com.sollalix.zhuishushenqitest.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioBookListFragment extends Fragment
        implements View.OnClickListener {

    AudiobookCategoryActivity activity;
    PullToRefreshListView refreshListView;
    ListView listView;
    AlbumAdapter adapter;
    /**
     * Read from the "index" argument in filterTags and loadCategory; values 0 to 4 pick a category
     * and any other value loads nothing.
     */
    int index;
    Tag tag;
    View loadingView;
    TextView emptyText;
    ImageView noDataImage;
    View footerView;
    private CommonRequest request;
    int requestPage = 0;
    private int pageSize = 0;
    private String selectedCategory;
    /**
     * String-array resource for the current index; selectedCategory is one random element of it
     * and is sent as tag_name.
     */
    private String[] categories;
    List<String> cityNames = new ArrayList();
    List<String> subCategoryNames = new ArrayList();
    /**
     * One tag list per page index: cityTags for 0, historyTags 1, fantasyTags 2, suspenseTags 3,
     * publishingTags 4; filterTags fills them and clearTagLists empties them.
     */
    List<Tag> cityTags = new ArrayList();
    List<Tag> historyTags = new ArrayList();
    List<Tag> fantasyTags = new ArrayList();
    List<Tag> suspenseTags = new ArrayList();
    List<Tag> publishingTags = new ArrayList();
    /**
     * Emptied together with albums by clearAlbums.
     */
    List<Album> cityAlbums = new ArrayList();
    List<Album> oldAlbums = new ArrayList();
    List<Album> kehuanAlbums = new ArrayList();
    /**
     * The list the AlbumAdapter is constructed with.
     */
    List<Album> albums = new ArrayList();
    PullToRefreshListView.OnLastItemVisibleListener refreshListener = new AlbumRefreshListener(this);

    // Keeps the tags that belong to the category page of this fragment's index.
    static void filterTags(AudioBookListFragment fragment, TagList list) {
        List<Tag> tagList = list.getTagList();
        // An empty tag list leaves every list and index unchanged.
        if (tagList.size() != 0) {
            // Reread from the arguments, so the fragment must have been made by newInstance.
            fragment.index = fragment.getArguments().getInt("index");
            switch (fragment.index) {
                // Each case keeps, in input order, the tags whose name equals one of a fixed set
                // of names for that page; matches are appended without clearing, so a second call
                // without clearTagLists adds them again.
                case 0:
                    for (int i = 0; i < tagList.size(); i++) {
                        String tagName = tagList.get(i).getTagName();
                        if (tagName != null && tagName != "" && ("\u90fd\u5e02\u751f\u6d3b".equals(tagName)
                                || "\u6d6a\u6f2b\u8a00\u60c5".equals(tagName) || "\u8a00\u60c5".equals(tagName)
                                || "\u9752\u6625\u6821\u56ed".equals(tagName) || "\u90fd\u5e02".equals(tagName)
                                || "\u53e4\u8a00\u5bab\u6597".equals(tagName)
                                || "\u5b98\u573a\u5546\u6218".equals(tagName))) {
                            fragment.cityTags.add(tagList.get(i));
                        }
                    }
                    break;
                case 1:
                    for (int i = 0; i < tagList.size(); i++) {
                        String tagName = tagList.get(i).getTagName();
                        if (tagName != null && tagName != "" && ("\u6587\u5b66".equals(tagName)
                                || "\u5386\u53f2\u519b\u4e8b".equals(tagName) || "\u5386\u53f2".equals(tagName)
                                || "\u6587\u5b66\u540d\u8457".equals(tagName))) {
                            fragment.historyTags.add(tagList.get(i));
                        }
                    }
                    break;
                case 2:
                    for (int i = 0; i < tagList.size(); i++) {
                        String tagName = tagList.get(i).getTagName();
                        if (tagName != null && tagName != "" && ("\u7384\u5e7b\u5947\u5e7b".equals(tagName)
                                || "\u6b66\u4fa0\u4ed9\u4fa0".equals(tagName) || "\u5e7b\u60f3".equals(tagName)
                                || "\u6b66\u4fa0".equals(tagName) || tagName.equals("QQ\u9605\u8bfb")
                                || "\u7a7f\u8d8a\u67b6\u7a7a".equals(tagName))) {
                            fragment.fantasyTags.add(tagList.get(i));
                        }
                    }
                    break;
                case 3:
                    for (int i = 0; i < tagList.size(); i++) {
                        String tagName = tagList.get(i).getTagName();
                        if (tagName != null && tagName != "" && ("\u6050\u6016\u60ac\u7591".equals(tagName)
                                || "\u60ac\u7591".equals(tagName) || "\u5211\u4fa6\u63a8\u7406".equals(tagName)
                                || "\u6e38\u620f\u7ade\u6280".equals(tagName))) {
                            fragment.suspenseTags.add(tagList.get(i));
                        }
                    }
                    break;
                case 4:
                    for (int i = 0; i < tagList.size(); i++) {
                        String tagName = tagList.get(i).getTagName();
                        if (tagName != null && tagName != "" && ("\u9177\u6211\u51fa\u54c1".equals(tagName)
                                || "\u7ecf\u7ba1".equals(tagName) || "\u793e\u79d1".equals(tagName)
                                || "\u535a\u96c6\u5929\u5377".equals(tagName)
                                || "\u8bfb\u5ba2\u56fe\u4e66".equals(tagName)
                                || tagName.equals("\u63a8\u7406\u4e16\u754c")
                                || "\u78e8\u94c1\u9605\u8bfb".equals(tagName)
                                || "\u4e2d\u4fe1\u51fa\u7248".equals(tagName)
                                || "\u679c\u9ea6\u6587\u5316".equals(tagName)
                                || tagName.equals("\u901f\u64ad\u4e13\u533a") || tagName.equals("\u84dd\u72ee\u5b50")
                                || "\u6b63\u80fd\u91cf\u6709\u58f0\u542c\u4e66".equals(tagName))) {
                            fragment.publishingTags.add(tagList.get(i));
                        }
                    }
                    break;
                // An index outside 0 to 4 keeps no tags.
                default:
                    break;
            }
        }
    }

    // Marks the first tag named like the catalog with the catalog's id as its kind.
    static boolean applyCatalogKind(AudioBookListFragment fragment, TagList list, KwChildCatalog catalog) {
        // Scans in order and stops at the first tag whose name equals the catalog name, setting
        // its kind to the catalog id as a decimal string, so id 12 gives "12"; returns false and
        // changes nothing when no name matches.
        boolean found = false;
        List<Tag> tagList = list.getTagList();
        for (int i = 0; i < tagList.size(); i++) {
            if (catalog.getName().equals(tagList.get(i).getTagName())) {
                tagList.get(i).setKind("" + catalog.getId());
                found = true;
                break;
            }
        }
        return found;
    }

    static void loadKwCatalogs(AudioBookListFragment fragment, TagList list) {
        // Requests catalogs with ParentId "4" through f.a, with a CatalogLoadCallback that holds
        // this fragment and the tag list.
        Map<String, String> map = new HashMap<>();
        map.put("ParentId", "4");
        cn.kuwo.tingshu.opensdk.http.f.a(map, new CatalogLoadCallback(fragment, list));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be an AudiobookCategoryActivity or this cast throws.
        this.activity = ((AudiobookCategoryActivity) getActivity());
        // Fields outlive the view, so the tag lists are emptied before the new tag request to keep
        // a recreated view from adding the same tags twice.
        clearTagLists();
        loadTags();
        // init is called before getRequest reads the request.
        AudioHelper.init();
        this.request = AudioHelper.getRequest();
        View view = inflater.inflate(R.layout.audiobooklist_fragmrnt, container,
                false);
        this.refreshListView = ((PullToRefreshListView) view.findViewById(R.id.audio_book_cate_listView));

        this.listView = this.refreshListView.getRefreshableView();

        cn.kuwo.tingshu.opensdk.http.b.a(getActivity(), this.listView);
        this.loadingView = view.findViewById(R.id.pb_loading);
        this.emptyText = ((TextView) view.findViewById(R.id.empty_text));
        this.noDataImage = ((ImageView) view.findViewById(R.id.audio_book_no_data_image));
        this.noDataImage.setOnClickListener(this);

        this.footerView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_item, null);
        if (cn.kuwo.tingshu.opensdk.http.b.n()) {
            this.listView.setFooterDividersEnabled(false);
        }
        // The footer is added before setAdapter below, which older platform versions require.
        this.listView.addFooterView(this.footerView);
        this.footerView.setVisibility(View.GONE);
        this.listView.setOnItemClickListener(new CategoryItemClickListener(this));
        this.refreshListView.setOnRefreshListener(new AlbumListRefreshListener(this));
        this.refreshListView.setOnLastItemVisibleListener(this.refreshListener);

        // Album lists are emptied before loadCategory issues new requests and before the adapter
        // is built on albums.
        clearAlbums();
        loadCategory();

        this.adapter = new AlbumAdapter(this.albums, this.activity, inflater);
        this.listView.setAdapter(this.adapter);

        return view;
    }

    final void loadCategory() {
        // Only cases 0 to 4 set categories and selectedCategory; for any other index they keep
        // their earlier values and no request is sent.
        this.index = getArguments().getInt("index");
        switch (this.index) {
            case 0:
                this.categories = getResources().getStringArray(R.array.audio_book_cate_city_string);
                this.selectedCategory = pickRandomCategory(this.categories);
                // Three requests for the same category name differ only in calc_dimension, and
                // each AlbumLoadCallback is given its own dimension so responses can be told
                // apart.
                loadAlbums(this.selectedCategory, 2);
                loadAlbums(this.selectedCategory, 1);
                loadAlbums(this.selectedCategory, 3);
                break;
            case 1:
                this.categories = getResources().getStringArray(R.array.audio_book_cate_old_string);
                this.selectedCategory = pickRandomCategory(this.categories);
                loadAlbums(this.selectedCategory, 2);
                loadAlbums(this.selectedCategory, 1);
                loadAlbums(this.selectedCategory, 3);
                break;
            case 2:
                this.categories = getResources().getStringArray(R.array.audio_book_cate_huan_string);
                this.selectedCategory = pickRandomCategory(this.categories);
                loadAlbums(this.selectedCategory, 2);
                loadAlbums(this.selectedCategory, 1);
                loadAlbums(this.selectedCategory, 3);
                break;
            case 3:
                this.categories = getResources().getStringArray(R.array.audio_book_cate_kehuan_string);
                this.selectedCategory = pickRandomCategory(this.categories);
                loadAlbums(this.selectedCategory, 2);
                loadAlbums(this.selectedCategory, 1);
                loadAlbums(this.selectedCategory, 3);
                break;
            case 4:
                this.categories = getResources().getStringArray(R.array.audio_book_cate_chuban_string);
                this.selectedCategory = pickRandomCategory(this.categories);
                loadAlbums(this.selectedCategory, 2);
                loadAlbums(this.selectedCategory, 1);
                loadAlbums(this.selectedCategory, 3);
        }
    }

    /**
     * Empties all five tag lists so filterTags can fill them again.
     */
    final void clearTagLists() {
        if (!this.cityTags.isEmpty()) {
            this.cityTags.clear();
        }
        if (!this.historyTags.isEmpty()) {
            this.historyTags.clear();
        }
        if (!this.fantasyTags.isEmpty()) {
            this.fantasyTags.clear();
        }
        if (!this.suspenseTags.isEmpty()) {
            this.suspenseTags.clear();
        }
        if (!this.publishingTags.isEmpty())
            this.publishingTags.clear();
    }

    /**
     * Requests the first page of 20 up-to-date albums in category_id 3 for the tag name; every
     * value is sent as a string, so calcDimension 2 becomes "2".
     */
    private void loadAlbums(String tagName, int calcDimension) {
        Map<String, String> map = new HashMap();
        map.put("category_id", "3");
        map.put("tag_name", tagName);
        map.put("calc_dimension", "" + calcDimension);
        map.put("page", "1");
        map.put("count", "20");
        CommonRequest.getUpToDateAlbums(map, new AlbumLoadCallback(this, calcDimension));
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only the no-data image is handled: albums are emptied and reloaded first, then tags.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audio_book_no_data_image:
                clearAlbums();
                loadCategory();
                clearTagLists();
                loadTags();
        }
    }

    /**
     * Empties albums, cityAlbums, kehuanAlbums and oldAlbums.
     */
    final void clearAlbums() {
        if (!this.albums.isEmpty()) {
            this.albums.clear();
        }
        if (!this.cityAlbums.isEmpty()) {
            this.cityAlbums.clear();
        }
        if (!this.kehuanAlbums.isEmpty()) {
            this.kehuanAlbums.clear();
        }
        if (!this.oldAlbums.isEmpty())
            this.oldAlbums.clear();
    }

    /**
     * The index goes into the arguments Bundle, where filterTags and loadCategory read it.
     */
    public static AudioBookListFragment newInstance(int index) {
        AudioBookListFragment fragment = new AudioBookListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Math.random is in [0, 1), so the length times it, truncated, gives 0 up to length minus 1;
     * with 4 names and 0.99 the pick is names[3]. A null array returns null.
     */
    private String pickRandomCategory(String[] names) {
        String category = null;
        if (names != null) {
            int j = 0;
            try {
                j = (int) (names.length * Math.random());
            } catch (Exception e) {
                e.printStackTrace();
            }
            category = names[j];
        }
        return category;
    }

    /**
     * Uses the same formula: with 3 tags and 0.5 it returns tags.get(1); a null or empty list
     * returns null.
     */
    static Tag pickRandomTag(List<Tag> tags) {
        Tag tag = null;
        if ((tags != null) && (tags.size() > 0)) {
            int i = 0;
            try {
                i = (int) (tags.size() * Math.random());
            } catch (Exception e) {
                e.printStackTrace();
            }
            tag = tags.get(i);
        }
        return tag;
    }

    /**
     * Requests the tags of category_id 3 with type "0"; the result goes to a TagsLoadCallback
     * holding this fragment.
     */
    final void loadTags() {
        Map<String, String> map = new HashMap();
        map.put("category_id", "3");
        map.put("type", "0");
        CommonRequest.getTags(map, new TagsLoadCallback(this));
    }
}
