/*
 * Shows the user's messages in an AutoListView that supports pull-to-refresh and loading more, and
 * deletes an item after it is confirmed in a dialog. Every request goes through loadData with a
 * code: 101 for the first load, 102 for a refresh, 103 for the next page and 912 for a delete. The
 * network callbacks branch on that code. datas is the list shown by the adapter: 101 and 102
 * replace it, 103 appends to it, and a successful 912 removes the row at nowCount. pageNow tracks
 * the current page and is rolled back when a next-page request fails.
 */
package com.telsabex.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.graphics.Color;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.AutoListView;
import com.telsabex.custom.CustomDialog;
import com.telsabex.entity.MessageBean;
import com.telsabex.entity.TipBean;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseNetActivity implements AutoListView.OnRefreshMoreListener,View.OnClickListener,AdapterView.OnItemClickListener
{
    private CommonAdapter<MessageBean.MessageBeans.MessageListBean> adapter = null;
    private List<MessageBean.MessageBeans.MessageListBean> datas = new ArrayList<>();
    @ViewInject(R.id.message_listview)
    private AutoListView listView = null;
    @ViewInject(R.id.datafail)
    private RelativeLayout datafail = null;
    @ViewInject(R.id.res_loading)
    private RelativeLayout loading = null;
    @ViewInject(R.id.datafail_button)
    private Button datafail_button = null;
    /**
     * Zero-based page index. Refresh and retry reset it to 0, and onLoad increments it.
     */
    private int pageNow = 0;
    private CustomDialog dialog = null;
    private LinearLayout delet_linear = null;
    /**
     * Index in datas of the row picked for deletion. It is set when the dialog opens and used when
     * the delete succeeds.
     */
    private int nowCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The @ViewInject fields are read by setView and setListener, so they must be bound before
        // those calls.
        x.view().inject(this);
        app.addActivity(this);
        setView();
        setListener();
        initData();
    }

    protected void setView()
    {
        back = views.getLinearLayou(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);
        title.setText(R.string.my_message);

        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The adapter is built over datas. Later code only changes datas in place (clear, addAll,
        // remove) before notifying the adapter.
        adapter = data.getMessageData(this,datas);
        listView.setAdapter(adapter);

        // One dialog is created and reused; delet_linear inside it is the confirm target.
        dialog = new CustomDialog(this, R.layout.delet_dialog);
        delet_linear = (LinearLayout) dialog.findViewById(R.id.delet_linear);
    }

    protected void setListener()
    {
        listView.setOnRefreshMoreListener(this);
        listView.setOnItemClickListener(this);
        delet_linear.setOnClickListener(this);
    }

    protected void initData()
    {
        loadData(101);
    }

    public void loadData(int code)
    {
    }

    @Override
    public void onLoad()
    {
        pageNow++;
        loadData(103);
    }

    @Override
    public void onRefresh()
    {
        pageNow = 0;
        loadData(102);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A tapped position is shifted down by one to index datas, and the dialog opens unless
        // that index equals datas.size(). Example: with 5 items, position 3 picks index 2, while
        // position 6 is ignored.
        if (datas.size() != position - 1){
            nowCount = position - 1;
            dialog.show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Starts the analytics page; onPause ends it under the same name.
        MobclickAgent.onPageStart("MessageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("MessageActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onNetworkStart(int requestCode)
    {
        // The loading view appears only for a first load or a refresh while pageNow is 0.
        if (requestCode == 101 && pageNow == 0){
            loading.setVisibility(View.VISIBLE);
        }else if (requestCode == 102 && pageNow == 0){
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetworkSuccess(int requestCode, String data)
    {
        loading.setVisibility(View.GONE);
        LogUtil.e("消息列表"+data);
        Config.print("message++++" + success, data);
        // Any successful response hides a visible failure view.
        if (datafail != null && datafail.isShown()){
            datafail.setVisibility(View.GONE);
        }
        if (requestCode == 101){
            MessageBean message = gson.fromJson(data, MessageBean.class);
            if (message != null){
                // Status 0 counts as a failed response and only shows a toast; any other status
                // uses the returned data.
                if (message.getStatus() == 0){
                    toast();
                }else{
                    // A first load replaces datas with the returned page and reports that page's
                    // size to the list.
                    datas.clear();
                    listView.onLoadComplete();
                    listView.setResultSize(message.getMsg().getData().size(), true);
                    datas.addAll(message.getMsg().getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }else if (requestCode == 102){
            MessageBean message = gson.fromJson(data, MessageBean.class);
            if (message != null){
                if (message.getStatus() == 0){
                    // The refresh spinner is stopped in both branches.
                    listView.onRefreshComplete();
                    toast();
                }else{
                    datas.clear();
                    listView.onRefreshComplete();
                    listView.setResultSize(message.getMsg().getData().size(), true);
                    datas.addAll(message.getMsg().getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }else if (requestCode == 103){
            MessageBean message = gson.fromJson(data, MessageBean.class);
            if (message != null){
                if (message.getStatus() == 0){
                    listView.onLoadComplete();
                    toast();
                }else{
                    // The next page is appended to datas instead of replacing it.
                    listView.onLoadComplete();
                    listView.setResultSize(message.getMsg().getData().size(), true);
                    datas.addAll(message.getMsg().getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }else if (requestCode == 912){
            TipBean tip = gson.fromJson(data, TipBean.class);
            // Only status 1 counts as deleted: the row at nowCount is removed and the dialog
            // closed. Otherwise the dialog stays open and a failure toast is shown.
            if (1 == tip.getStatus()){
                datas.remove(nowCount);
                adapter.notifyDataSetChanged();
                if (dialog != null){
                    dialog.dismiss();
                }
            }else{
                toast.toast("删除失败");
            }
        }
    }

    @Override
    public void onNetworkFail(int requestCode, String reason)
    {
        loading.setVisibility(View.GONE);
        Config.print("message++++" + fail, reason);
        if (requestCode == 103){
            // Rolling pageNow back makes the next onLoad request the same page again. Example:
            // page 2 fails, pageNow drops to 1, and the next onLoad asks for 2 again.
            pageNow--;
            listView.onLoadComplete();
        }
        // The failure view is shown only for a first load or a refresh, and only if it is not
        // already visible.
        if ((requestCode == 101 || requestCode == 102) && datafail != null && !datafail.isShown()){
            datafail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()){
            case R.id.datafail_button:
                // Retry restarts from page 0 using the first-load code.
                pageNow = 0;
                loadData(101);
                break;
            case R.id.delet_linear:
                // Confirming in the dialog sends the delete for the row at nowCount.
                loadData(912);
                break;
        }
    }
}
