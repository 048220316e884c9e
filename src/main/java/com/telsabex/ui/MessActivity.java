/*
 * Shows a pageable list of messages fetched through MessageListViewPresenter. It supports
 * pull-to-refresh, loading more on scroll and a multi-select delete mode. The activity acts as the
 * presenter's view: it requests pages with getMessageData and gets them back in MessageListShow,
 * which replaces the list, or in MessageListShwoMore, which appends a page, while delete results
 * arrive in DelSuccess. listData is the state it shares with the adapter, and each row carries two
 * flags: isdel puts the row in delete mode and seldel marks it as chosen. A null row sits at the
 * end of the list while a page is loading, and it must be removed before the next page is added.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.custom.MessageListSwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import com.telsabex.custom.gesture.OnlhdSwipItemClickListener;
import com.telsabex.custom.gesture.lhdswipadapter;
import com.telsabex.entity.MessaheListBeen;
import com.telsabex.ui.view.MessageListView;
import com.telsabex.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import presenter.MessageListViewPresenter;
import presenter.impl.MessageListViewPresenterImpl;

public class MessActivity extends BaseActivity implements MessageListView, OnlhdSwipItemClickListener, View.OnClickListener, lhdswipadapter.OnLoadMoreListener {
    MessageListViewPresenter presenter;
    private RecyclerView recyclerView;
    private lhdswipadapter adapter;
    private MessageListSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rows backing the adapter, which may end in one null placeholder while the next page loads.
     * MessageListShow replaces this reference, so a new adapter is built over the new list each
     * time.
     */
    private List<MessaheListBeen.PageEntity.ContentEntity> listData = new ArrayList<MessaheListBeen.PageEntity.ContentEntity>();
    LinearLayout goBack;
    TextView message_del_All, message_del_clan;
    TextView title_name, title_bianji;
    LinearLayout message_sel_al, title_bianji_ll;
    /**
     * True in browse mode, where a tap opens the message. False in select mode, where a tap
     * toggles the row's seldel flag.
     */
    boolean mesListTyep = true;
    /**
     * Set while a next-page request is pending. It blocks switching modes until
     * MessageListShwoMore clears it.
     */
    boolean upMore = false;
    /**
     * Zero-based page asked of the presenter. It is reset to 0 on resume and on refresh, and
     * incremented on each load-more.
     */
    int pagenum = 0;
    /**
     * The included title bar; the edit toggle and the title text are looked up inside it.
     */
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    private void setView() {
        setContentView(R.layout.activity_mess);
        app.addActivity(this);
        initswiprefresh();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view = findViewById(R.id.include);
        recyclerView = (RecyclerView) findViewById(R.id.listview);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        goBack=(LinearLayout)findViewById(R.id.title_back);
        title_bianji_ll = (LinearLayout) view.findViewById(R.id.title_bianji_ll);
        title_bianji = (TextView) view.findViewById(R.id.title_bianji);
        title_name = (TextView) view.findViewById(R.id.title_name);
        message_del_All = (TextView) findViewById(R.id.message_del_All);
        message_del_clan = (TextView) findViewById(R.id.message_del_clan);
        message_sel_al = (LinearLayout) findViewById(R.id.message_sel_al);
        message_del_All.setOnClickListener(this);
        message_del_clan.setOnClickListener(this);
        title_name.setText("消息列表");
        title_bianji_ll.setVisibility(View.VISIBLE);
        goBack.setVisibility(View.VISIBLE);
        message_sel_al.setVisibility(View.GONE);
        goBack.setOnClickListener(this);
        title_bianji_ll.setOnClickListener(this);
        // The presenter is created last. onResume, which runs after onCreate, is its first caller.
        presenter = new MessageListViewPresenterImpl(this);
    }
    private void initdata() {
        // Builds a new adapter over the current listData reference. It is needed on every
        // non-empty first page because listData is reassigned there.
        adapter = new lhdswipadapter(this, listData, recyclerView, this);
    }

    private void initswiprefresh() {
        swipeRefreshLayout = (MessageListSwipeRefreshLayout) findViewById(R.id.swiprefresh);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts paging from page 0.
                pagenum = 0;
                presenter.getMessageData(pagenum);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 0 each time the activity comes to the foreground.
        pagenum = 0;
        presenter.getMessageData(pagenum);
    }

    /**
     * 消息列表更新
     *
     * @param event
     */
    @Override
    public void MessageListShow(MessaheListBeen event) {
        swipeRefreshLayout.setRefreshing(false);
        // The old list is emptied before the reference is swapped for the new page content, and a
        // fresh adapter is bound below.
        listData.clear();
        listData = event.getPage().getContent();
        // An empty result unbinds the adapter instead of showing an empty one.
        if(listData.size()==0){
            recyclerView.setAdapter(null);
        }else {
            initdata();
            // The fresh adapter needs the load-more listener attached again.
            adapter.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void MessageListShwoMore(MessaheListBeen event) {
        upMore = false;
        adapter.setLoaded();
        // Expects the null placeholder appended by onLoadMore to be the last row. Example: 10 rows
        // plus the placeholder give size 11, so index 10 is removed and a 10-row page is inserted
        // at positions 10 to 19.
        int placeholder = listData.size() - 1;
        listData.remove(placeholder);
        adapter.notifyItemRemoved(placeholder);
        listData.addAll(event.getPage().getContent());
        adapter.notifyItemRangeInserted(placeholder, event.getPage().getContent().size());
    }

    @Override
    public void TosatMessage(String Message) {
    }

    @Override
    public void DelSuccess(String Message) {
        toast.toast(Message);
        // Keeps only the rows not chosen for deletion. It clears delete mode on every row,
        // including the ones that are then dropped.
        List<MessaheListBeen.PageEntity.ContentEntity> listDatas= new ArrayList<MessaheListBeen.PageEntity.ContentEntity>();
        for (MessaheListBeen.PageEntity.ContentEntity item:listData){
            item.setIsdel(false);
            if(!item.isSeldel()){
                listDatas.add(item);
            }
        }
          // If every row was deleted, the list is emptied, the adapter is unbound and browse mode
          // returns.
          if(listDatas.size()==0){
              listData.clear();
              message_sel_al.setVisibility(View.GONE);
              title_bianji.setText("编辑");
              mesListTyep = true;
              recyclerView.setAdapter(null);
          }else {
              // Refills listData in place with the surviving rows and leaves select mode. It also
              // re-attaches the load-more listener that was removed when select mode began.
              adapter.setOnLoadMoreListener(this);
              listData.clear();
              listData.addAll(listDatas);
              message_sel_al.setVisibility(View.GONE);
              title_bianji.setText("编辑");
              mesListTyep = true;
              adapter.notifyDataSetChanged();
          }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Browse mode passes the row id under "messageID", the key that MessageInfoActivity reads.
        if (mesListTyep) {
            Intent intent = new Intent(this, MessageInfoActivity.class);
            intent.putExtra("messageID", listData.get(position).getId());
            LogUtil.e("传入:"+listData.get(position).getId());
            startActivity(intent);
        } else {
            // In select mode a tap flips only this row's selection.
            listData.get(position).setSeldel(!listData.get(position).isSeldel());
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_del_All:
                // Select all puts every row in delete mode and marks each one as chosen.
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setIsdel(true);
                    listData.get(i).setSeldel(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.message_del_clan:
                showLoading();
                // Shows the progress dialog, then hands the whole list, selection flags included,
                // to the presenter. DelSuccess later rebuilds the list.
                presenter.delMessageDate(listData);
                break;
            case R.id.title_bianji_ll:
                // Switching modes is refused while a page load is pending, because the loops below
                // would dereference the trailing null placeholder.
                if(upMore){
                    TosatMessage("正在加载请稍后。。");
                   break;
                }
                // Nothing happens on an empty list.
                if(listData.size()!=0) {
                    if (mesListTyep) {
                        // Entering select mode detaches load-more, so no null placeholder is
                        // appended while rows are being chosen. Every row enters delete mode with
                        // nothing selected.
                        adapter.setOnLoadMoreListener(null);
                        for (int i = 0; i < listData.size(); i++) {
                            listData.get(i).setIsdel(true);
                            listData.get(i).setSeldel(false);
                        }
                        message_sel_al.setVisibility(View.VISIBLE);
                        mesListTyep = false;
                        title_bianji.setText("取消");
                        adapter.notifyDataSetChanged();
                    } else {
                        // Leaving select mode restores load-more and clears both flags on every
                        // row.
                        adapter.setOnLoadMoreListener(this);
                        for (int i = 0; i < listData.size(); i++) {
                            listData.get(i).setIsdel(false);
                            listData.get(i).setSeldel(false);
                        }
                        message_sel_al.setVisibility(View.GONE);
                        title_bianji.setText("编辑");
                        mesListTyep = true;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在删除...");
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onLoadMore() {
        // Appends a null placeholder row and marks a load as pending before requesting the next
        // page. MessageListShwoMore removes that last row when the page arrives.
        listData.add(null);
        adapter.notifyItemInserted(listData.size() - 1);
        upMore = true;
        adapter.setLoading();
            pagenum++;
            presenter.getMessageData(pagenum);
    }
}
