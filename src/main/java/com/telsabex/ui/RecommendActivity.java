/*
 * Shows recommended items in a paged list with pull-to-refresh and load-more, filtered by one of
 * three category tabs. The tabs set Type to 1, 2 or 3 and reset PagNow to 1, then
 * RecommendPresenter fetches that page for that type. Results come back as JSON through
 * ListUpdate, which replaces the rows, or ListUpMore, which appends them. The datas list backs the
 * adapter and is shared by all these paths. R_layout remembers the selected tab so that tapping it
 * again is ignored.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.AutoListView;
import com.telsabex.entity.RecommendBean;
import com.telsabex.ui.view.RecommendView;

import java.util.ArrayList;

import presenter.RecommendPresenter;
import presenter.impl.RecommendPresenterImple;

public class RecommendActivity extends BaseActivity implements View.OnClickListener,RecommendView, AutoListView.OnRefreshMoreListener {
    AutoListView recommend_life_listview;

    RecommendPresenter presenter;
    TextView recom_fang_text;
    TextView recom_yishu_text;
    TextView recom_danbao_text;
    CommonAdapter<RecommendBean.ListEntity> adapter = null;
    ArrayList<RecommendBean.ListEntity> datas = new ArrayList<RecommendBean.ListEntity>();
    View viewHeader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        View view = findViewById(R.id.recommend_life_title);
        TitleSet(view,"平台推荐");
        recom_fang_text = (TextView)findViewById(R.id.recom_fang_text);
        recom_yishu_text = (TextView)findViewById(R.id.recom_yishu_text);
        recom_danbao_text = (TextView)findViewById(R.id.recom_danbao_text);
        recom_fang_text.setOnClickListener(this);
        recom_yishu_text.setOnClickListener(this);
        recom_danbao_text.setOnClickListener(this);
        recommend_life_listview = (AutoListView)findViewById(R.id.recommend_life_listview);
        // The header image row is inflated with the application context and added above the list
        // items before the adapter is attached.
        viewHeader = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.listview_image_headler, null);
        imageViewHeader = (ImageView)viewHeader.findViewById(R.id.list_image_header_tab);
        imageViewHeader.setBackgroundResource(R.mipmap.recommend_title);
        recommend_life_listview.addHeaderView(viewHeader);
        // The adapter wraps the datas list itself, so clearing or adding to datas followed by
        // notifyDataSetChanged updates the rows.
        adapter = data.getRecomListData(RecommendActivity.this, datas);
        recommend_life_listview.setAdapter(adapter);
        recommend_life_listview.setOnRefreshMoreListener(RecommendActivity.this);
        presenter = new RecommendPresenterImple(RecommendActivity.this);
        recom_fang_text.setBackgroundResource(R.mipmap.listview_sel_bg);
        recom_danbao_text.setBackgroundResource(R.color.blue_F2F2F2);
        recom_yishu_text.setBackgroundResource(R.color.blue_F2F2F2);
        // PagNow and Type come from their field initialisers (1 and 1), which run at construction,
        // so the first request is page 1 of type 1. R_layout is then set to the first tab so that
        // tapping it does not reload.
        presenter.getRecomInfo(PagNow, Type);
        R_layout = R.id.recom_fang_text;
    }


    ImageView imageViewHeader;
    /**
     * Holds the view id of the selected category tab; onClick compares the tapped id against it.
     */
    int R_layout;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.recom_fang_text:
                // Switching tabs restarts paging at 1 for the new Type. The old rows are emptied
                // and redrawn at once, so they are not shown while the new request runs.
                if(R_layout != R.id.recom_fang_text) {
                    PagNow = 1;
                    Type = 1;
                    R_layout = R.id.recom_fang_text;
                    recom_fang_text.setBackgroundResource(R.mipmap.listview_sel_bg);
                    recom_danbao_text.setBackgroundResource(R.color.blue_F2F2F2);
                    recom_yishu_text.setBackgroundResource(R.color.blue_F2F2F2);
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getRecomInfo(PagNow, Type);
                }
                break;
            case R.id.recom_yishu_text:
                if(R_layout != R.id.recom_yishu_text) {
                    PagNow = 1;
                    Type = 2;
                    R_layout = R.id.recom_yishu_text;
                    recom_yishu_text.setBackgroundResource(R.mipmap.listview_sel_bg);
                    recom_fang_text.setBackgroundResource(R.color.blue_F2F2F2);
                    recom_danbao_text.setBackgroundResource(R.color.blue_F2F2F2);
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getRecomInfo(PagNow, Type);
                }
                break;
            case R.id.recom_danbao_text:
                if(R_layout != R.id.recom_danbao_text) {
                    PagNow = 1;
                    Type = 3;
                    R_layout = R.id.recom_danbao_text;
                    recom_danbao_text.setBackgroundResource(R.mipmap.listview_sel_bg);
                    recom_fang_text.setBackgroundResource(R.color.blue_F2F2F2);
                    recom_yishu_text.setBackgroundResource(R.color.blue_F2F2F2);
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getRecomInfo(PagNow, Type);
                }
                break;
        }
    }


    @Override
    public void ToastMessage(String message) {

    }

    @Override
    public void ListUpdate(String data) {
        // gson is inherited; a null bean (for example, from empty input) leaves the list and
        // refresh state untouched.
        RecommendBean bean = gson.fromJson(data,RecommendBean.class);
        if (bean != null) {
            recommend_life_listview.onRefreshComplete();
            datas.clear();
            datas.addAll(bean.getList());
            // A new adapter is built over the refilled datas list and set on the view, so this
            // path redraws through setAdapter rather than notifyDataSetChanged.
            adapter = this.data.getRecomListData(RecommendActivity.this, datas);
            recommend_life_listview.setResultSize(datas.size(), true);
            recommend_life_listview.setAdapter(adapter);
        }
    }

    @Override
    public void ListUpMore(String data) {
        RecommendBean bean = gson.fromJson(data,RecommendBean.class);
        if (bean != null) {
            recommend_life_listview.onLoadComplete();
            // The size passed here is the number of rows in this page, not the total held in
            // datas.
            recommend_life_listview.setResultSize(bean.getList().size(), true);
            // Load-more appends to the existing rows.
            datas.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Current page and category for the next request. onRefresh and the tab clicks reset PagNow to
     * 1; onLoad increments it.
     */
    int PagNow = 1;
    int Type = 1;
    @Override
    public void onRefresh() {
        //下拉刷新
        PagNow = 1;
        presenter.getRecomInfo(PagNow, Type);
    }

    @Override
    public void onLoad() {
        //上拉加载
        PagNow++;
        presenter.getRecomInfo(PagNow, Type);
    }
}
