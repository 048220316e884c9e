/*
 * Shows the user's invitation records in an AutoListView and fetches them page by page, 10 items
 * per request. The field pagenum tracks the last requested page: a refresh resets it to 0 and
 * replaces the list, and a load-more increments it and appends. Each request goes through the
 * two-argument get with request code 928. Results arrive in onNetworkSuccess or onNetworkFail, and
 * both end the list's refresh and load states.
 */
package com.telsabex.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.AutoListView;
import com.telsabex.entity.FriendListBean;
import com.telsabex.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FriendListActivity  extends BaseNetActivity implements AutoListView.OnRefreshMoreListener{
    AutoListView  friend_listview;
    View friend_list_title;
    private CommonAdapter<FriendListBean.PageEntity.ContentEntity> adapter  = null;
    int pagenum = 0;
    private ArrayList<FriendListBean.PageEntity.ContentEntity>  datas= new ArrayList<FriendListBean.PageEntity.ContentEntity>();
    Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        friend_listview = (AutoListView)findViewById(R.id.friend_listview);
        friend_list_title = findViewById(R.id.friend_list_title);
        TitleSet(friend_list_title,"邀请记录");
        friend_listview.setSelector(new ColorDrawable(Color.TRANSPARENT));
         adapter = data.getFriendList(this,datas);
        friend_listview.setAdapter(adapter);

        get(0,10);
        friend_listview.setOnRefreshMoreListener(this);
    }

    /**
     * The parameter pagenum shadows the field. The field is what onNetworkSuccess reads to decide
     * between replacing and appending. The URL is the friendlist action followed by Config.getUri
     * of page, page size and the user's token.
     */
    private void get(int pagenum,int pagesize){
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils.getHttpUtils();
        Map<String,Object> map = new HashMap<>();
        String url = api.getActionUri(action.friendlist)+ Config.getUri(new Object[]{pagenum,pagesize,user.getToken()});
        map.put("ActionUrl",url);
        map.put("httpRequest",Config.getStr(0)+"");
        map.put("httpAction",Config.getStr(895)+"");
        get(928,HttpUtils.setParamsUtils(map));
    }

    @Override
    public void onNetworkStart(int requestCode) {

    }

    @Override
    public void onNetworkSuccess(int requestCode, String data) {
        // With pagenum 0 (first load or refresh) the list is cleared before adding, and any later
        // page is appended. For example, after two successful onLoad calls datas holds pages 0, 1
        // and 2.
        FriendListBean bean = gson.fromJson(data,FriendListBean.class);
        if(pagenum==0){
            datas.clear();
        }
        datas.addAll(bean.getPage().getContent());
        friend_listview.onLoadComplete();
        friend_listview.onRefreshComplete();
        // Reports this page's count so the list can decide whether more pages are available.
        friend_listview.setResultSize(bean.getPage().getContent().size(), true);
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed request ends the refresh or load state, and pagenum steps back after a failed
     * onLoad.
     */
    @Override
    public void onNetworkFail(int requestCode, String reason) {
        // The guard keeps pagenum at 0 when a refresh fails. If a load from page 2 to 3 fails,
        // pagenum returns to 2, so the next onLoad asks for page 3 again.
        if(pagenum>0){
            pagenum--;
        }
        friend_listview.onLoadComplete();
        friend_listview.onRefreshComplete();
    }

    @Override
    public void onRefresh() {
        pagenum = 0;
        get(pagenum,10);
    }

    @Override
    public void onLoad() {
        // Increments before the request, so onNetworkSuccess sees a nonzero page and appends
        // instead of clearing.
        pagenum++;
        get(pagenum,10);
    }
}
