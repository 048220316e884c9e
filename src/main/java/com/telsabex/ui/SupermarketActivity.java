/*
 * Shows a paged list of goods below a fixed image header, loaded from the home-page action into an
 * AutoListView with pull-to-refresh and load-more. GetDate sends a request whose code tells
 * onNetworkSuccess how to apply the reply. Code 0 replaces the list and builds a new adapter, and
 * code 1 appends a page to the existing adapter. The num field is the page index shared by
 * onRefresh, which resets it to 0, and onLoad, which adds 1 to it.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.AutoListView;
import com.telsabex.entity.HongBiaoBean;
import com.telsabex.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SupermarketActivity extends BaseNetActivity implements AutoListView.OnRefreshMoreListener {

    AutoListView super_life_listview;
    ImageView imageViewHeader;
    CommonAdapter<HongBiaoBean.PageEntity.ContentEntity> adapter = null;
    ArrayList<HongBiaoBean.PageEntity.ContentEntity> datas = new ArrayList<>();
    /**
     * Page index passed as the first argument of Config.getUri; 0 is the first page, and each
     * load-more raises it by one.
     */
    int num = 0;
    View viewHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supermarket);

        View view = findViewById(R.id.super_life_title);

        TitleSet(view, "超市哄抢");

        super_life_listview = (AutoListView) findViewById(R.id.super_life_listview);

        viewHeader = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.listview_image_headler, null);
        imageViewHeader = (ImageView) viewHeader.findViewById(R.id.list_image_header_tab);

        imageViewHeader.setBackgroundResource(R.mipmap.supermarket_title);

        // The header is added before any adapter is set on the list, so it appears above the rows
        // once data arrives.
        super_life_listview.addHeaderView(viewHeader);

        super_life_listview.setAdapter(null);

        super_life_listview.setOnRefreshMoreListener(this);

        GetDate(0, num);
    }


    /**
     * code becomes the request code handed back to onNetworkSuccess, and i is the page index put
     * into the query string along with 10 and the two fixed lists.
     */
    private void GetDate(int code, int i) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        String all = "a1,a2,a3,a4,a5," + "b1,b2,b3,b4,b5";
        String url = api.getActionUri(action.indexHomePage) + Config.getUri(i, 10, all, "4,5");
        map.put("ActionUrl", url);
        map.put("httpRequest", "" + Config.getStr(0));
        map.put("httpAction", "" + Config.getStr(895));

        get(code, HttpUtils.setParamsUtils(map));
    }


    @Override
    public void onNetworkStart(int requestCode) {

    }

    @Override
    public void onNetworkSuccess(int requestCode, String data) {
        if (requestCode == 0) {
            HongBiaoBean bean = gson.fromJson(data, HongBiaoBean.class);
            super_life_listview.onRefreshComplete();
            datas.clear();
            datas.addAll(bean.getPage().getContent());
            adapter = this.data.getSuperListData(this, datas);
            super_life_listview.setAdapter(adapter);
            // On a refresh the whole list is the new page, so its size is also the page size.
            super_life_listview.setResultSize(datas.size(), true);
        }
        // Appends to the list built by a code 0 reply. The adapter is still null until a refresh
        // reply has arrived, so this branch depends on the first load finishing first.
        if (requestCode == 1) {
            HongBiaoBean bean = gson.fromJson(data, HongBiaoBean.class);
            super_life_listview.onRefreshComplete();
            datas.addAll(bean.getPage().getContent());
            super_life_listview.onLoadComplete();
            // Passes only the count of the newly loaded page, not the running total in datas.
            super_life_listview.setResultSize(bean.getPage().getContent().size(), true);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onNetworkFail(int requestCode, String data) {

    }


    @Override
    public void onRefresh() {
        num = 0;
        GetDate(0, num);
    }

    @Override
    public void onLoad() {
        num++;
        GetDate(1, num);
    }
}
