/*
 * Shows the home tab: a pull-to-refresh list of borrow items below a banner gallery of ads, each
 * filled by its own POST request. setView builds the widgets and the adapters over the datas and
 * ads lists, setListener hooks them up, and initData posts request 101 for the list and 897 for
 * the banner. onNetworkSuccess routes each response by its code, either refilling the shared lists
 * in place and notifying the adapter or initialising the gallery. The start and finish callbacks
 * toggle a loading overlay. Tapping a list row opens its detail screen, and the title button opens
 * the invite screen or login.
 */
package com.telsabex.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.AutoListView;
import com.telsabex.custom.Gallery3D;
import com.telsabex.entity.AdBean;
import com.telsabex.entity.HomeBean;
import com.telsabex.ui.DetailActivity;
import com.telsabex.ui.FriendActivity;
import com.telsabex.ui.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentHome extends BaseNetFragment implements AdapterView.OnItemClickListener, AutoListView.OnRefreshMoreListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

    private AutoListView listView = null;
    private CommonAdapter<HomeBean.HomeListBean> adapter = null;
    private CommonAdapter<AdBean.AdBeans> adadapter = null;
    /**
     * Handed to the ad adapter in setView; the banner response clears and refills this same
     * instance.
     */
    private List<AdBean.AdBeans> ads = new ArrayList<AdBean.AdBeans>();
    public Gallery3D gallery = null;
    public LinearLayout viewgroup = null;
    public TextView gallery_title = null;//广告栏

    private View result = null;
    private TextView title = null;

    /**
     * Handed to the list adapter in setView; both list responses clear and refill this same
     * instance and then notify the adapter.
     */
    private ArrayList<HomeBean.HomeListBean> datas = new ArrayList<HomeBean.HomeListBean>();

    private RelativeLayout datafail = null;
    private RelativeLayout loading = null;
    private TextView datafail_text = null;
    private Button datafail_button = null;

    private Button title_tip = null;

    public FragmentHome() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept in result, so later onCreateView calls return
        // the same view tree with its widgets and list contents; onDestroyView detaches it so it
        // can be attached again.
        if (result == null) {
            result = inflater.inflate(R.layout.fragment_home, null);
        }
        return result;
    }

    @Override
    protected void setView() {
        super.setView();
        title = views.getTextView(result, R.id.title_name);
        title.setText(R.string.jingxuan);
        listView = views.getAutoListView(result, R.id.home_listview);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        datafail = views.getRelativeLayout(result, R.id.datafail);
        loading = views.getRelativeLayout(result, R.id.res_loading);
        datafail_text = views.getTextView(result, R.id.datafail_text);
        datafail_button = views.getButton(result, R.id.datafail_button);
        title_tip = views.getButton(result, R.id.title_tip);
        title_tip.setBackgroundDrawable(null);
        title_tip.setVisibility(View.VISIBLE);
        title_tip.setText("邀请好友");

        // The banner is added as a list header before setAdapter is called; on older platform
        // versions ListView refuses a header added after an adapter has been set.
        View view = View.inflate(getActivity(), R.layout.banner_home, null);
        listView.addHeaderView(view);

        adapter = data.getHomeListData(getActivity(), datas);
        listView.setAdapter(adapter);

        gallery = views.getGallery3D(view, R.id.gallery);
        viewgroup = views.getLinearLayout(view, R.id.viewgroup);
        gallery_title = views.getTextView(view, R.id.gallery_title);
        gallery.setOnItemSelectedListener(this);

        // Built here, but attached to the gallery only once the banner response returns a
        // non-empty ad list.
        adadapter = data.getIndexAdData(getActivity(), ads);
    }

    @Override
    protected void setListener() {
        super.setListener();
        listView.setOnItemClickListener(this);
        listView.setOnRefreshMoreListener(this);
        datafail_button.setOnClickListener(this);
        title_tip.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //首页列表网络请求
        post(101, api.getAction(action.indexHomePage), api.setIndexParams());
        //首页的广告banner
        post(897, api.getAction(action.banner), api.setIndexAdParams());
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.datafail_button:
                // The retry button reuses code 101, so a successful retry takes the load-complete
                // path rather than the refresh path.
                post(101, api.getAction(action.indexHomePage), api.setIndexParams());
                break;
            case R.id.title_tip:
                // A logged-out user is sent to login with code 900 instead of the invite screen.
                if (!app.getIsLogin()) {
                    intent(LoginActivity.class);
                    intent.putExtra("code", 900);
                    startActivity(intent);
                } else {
                    intent(FriendActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentHome");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentHome");
    }

    @Override
    public void onStart() {
        // gallery is assigned in setView, so this relies on setView having run before onStart;
        // auto-scrolling starts here and stops in onStop.
        gallery.autoStart();
        super.onStart();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        gallery.setPo(position);
    }

    @Override
    public void onStop() {
        gallery.autoStop();
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The code treats the first two list positions as non-data rows, so position p maps to
        // datas[p - 2]. For example, position 2 opens the first item. Positions 0 and 1 are
        // ignored, as is any position past the end of the list.
        if (arg2 >= 2 && arg2 - 2 < datas.size()) {
            intent(DetailActivity.class);
            Bundle b = new Bundle();
            // The detail screen receives the borrow id as a string and a company flag of "1", both
            // wrapped in a Bundle under the extra "b".
            b.putString("data", String.valueOf(datas.get(arg2 - 2).getBorrowId()));
            b.putString("company", "1");
            intent.putExtra("b", b);
            startActivity(intent);
        }
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses its own code 102, so completion calls onRefreshComplete instead of
        // onLoadComplete.
        post(102, api.getAction(action.indexHomePage), api.setIndexParams());
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onDestroyView() {
        // After the base teardown, the cached root is removed from its old parent; a view can have
        // only one parent, so returning it from onCreateView again would fail if it stayed
        // attached.
        super.onDestroyView();
        ((ViewGroup) result.getParent()).removeView(result);
    }

    @Override
    public void onNetworkStart(int code) {
        // The loading overlay is shown for every request code, including the banner, and is hidden
        // again in onNetworkFinish.
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkFail(int code, String errorString) {
        // Only the list requests show the failure panel; a failed banner request (897) leaves the
        // screen unchanged. A failed refresh also ends the refresh state of the list, which would
        // otherwise stay in refresh mode.
        if (code == 101 || code == 102) {
            if (code == 102) {
                listView.onRefreshComplete();
            }
            if (datafail != null && !datafail.isShown()) {
                datafail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNetworkSuccess(int code, String data) {
        // Any successful response, including the banner, hides a visible failure panel.
        if (datafail != null && datafail.isShown()) {
            datafail.setVisibility(View.GONE);
        }
        if (code == 101) {
            HomeBean home = gson.fromJson(data, HomeBean.class);
            if (home != null) {
                // Status 0 is an error status, and it is also the status of the fixed payload used
                // for empty bodies; in that case the list is left as it was.
                if (home.getStatus() == 0) {
                    toast();
                } else {
                    // Clearing before addAll replaces the rows instead of appending to them, so
                    // each load shows only the latest response.
                    datas.clear();
                    listView.onLoadComplete();
                    // Passes the number of returned items to the list before the rows are copied
                    // in and the adapter is notified.
                    listView.setResultSize(home.getData().size(), false);
                    datas.addAll(home.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (code == 102) {
            if (datafail != null && datafail.isShown()) {
                datafail.setVisibility(View.GONE);
            }
            HomeBean home = gson.fromJson(data, HomeBean.class);
            if (home != null) {
                if (home.getStatus() == 0) {
                    toast();
                } else {
                    datas.clear();
                    // Same replacement as the first load, except that the refresh state is ended
                    // with onRefreshComplete.
                    listView.onRefreshComplete();
                    listView.setResultSize(home.getData().size(), false);
                    datas.addAll(home.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (code == 897) {
            AdBean ad = gson.fromJson(data, AdBean.class);
            if (ad != null) {
                if (ad.getStatus() == 0) {
                    toast();
                } else {
                    ads.clear();
                    ads.addAll(ad.getData());
                    // An empty ad list keeps whatever adapter and indicators the gallery already
                    // has; otherwise the gallery gets the ad adapter and is initialised with the
                    // indicator container and the new ads.
                    if (ads.size() != 0) {
                        gallery.setAdapter(adadapter);
                        gallery.init(viewgroup, ads);
                    }
                }
            }
        }
    }

    @Override
    public void onNetworkFinish(int code) {
        loading.setVisibility(View.GONE);
    }

}
