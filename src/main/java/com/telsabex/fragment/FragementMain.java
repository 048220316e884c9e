/*
 * Home screen fragment that shows a banner gallery, scrolling notice titles, a shortcut grid and
 * one featured project. setView binds the views, creates the presenter and calls initInfo, which
 * starts the loading phase. The presenter answers through SetBanner, SetRollNews and SetBiaoInfo
 * with JSON strings, or through HttpError, which shows a retry panel. RollView pulls each next
 * title through SetOnPreTextChangeListener, which tags it with the item id. A tap on a title sends
 * that id to getURL, which fetches the notice content and opens it in WebActivity.
 */
package com.telsabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.adapter.MainGrdieAdapter;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.Gallery3D;
import com.telsabex.custom.ProgressBarPer;
import com.telsabex.custom.RollView;
import com.telsabex.entity.AdBean;
import com.telsabex.entity.HongBiaoBean;
import com.telsabex.entity.NewsConten;
import com.telsabex.entity.RollNewsBean;
import com.telsabex.ui.RecommendActivity;
import com.telsabex.ui.SupermarketActivity;
import com.telsabex.ui.WebActivity;
import com.telsabex.ui.WebJSActivity;
import com.telsabex.ui.view.FragmentMainView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import presenter.FragmentMainPresenter;
import presenter.impl.FragmentMainPresenterImpl;

public class FragementMain extends BaseFragment implements View.OnClickListener, FragmentMainView, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, RollView.OnPreTextChangeListener {

    Gallery3D gallery;
    /**
     * Cached root view. onCreateView inflates it only when it is null, so the same hierarchy is
     * reused, and setView looks up every child in it.
     */
    View result;
    LinearLayout main_viewgroup;
    RollView rvNews;
    AdBean banners;
    RollNewsBean bean;
    TextView main_biao_oneTwo;
    TextView main_biao_shouyi;
    TextView main_biao_name;
    TextView main_biao_num_nums;
    ImageView main_biao_suo;
    ImageView main_biao_lei1;
    ImageView main_biao_lei2;
    Button gonggao1;
    Button gonggao2;
    Button main_biao_touzi;
    Button datafail_button;
    ProgressBarPer main_biao_progress;
    ScrollView main_view_scroll;
    RelativeLayout main_home_loading;
    RelativeLayout main_home_fail;
    GridView Gride_Main;
    MainGrdieAdapter grdieAdapter;
    FragmentMainPresenter presenter;
    private String[] mStrData;
    /**
     * Index of the next roll title to show; SetOnPreTextChangeListener wraps it back to 0.
     */
    private int num = 0;
    /**
     * Backing list that adadapter wraps. SetBanner clears and refills this list in place instead
     * of replacing it.
     */
    private List<AdBean.Ad.AdBeans> ads = new ArrayList<>();
    private CommonAdapter<AdBean.Ad.AdBeans> adadapter = null;

    /**
     * Last parsed featured-project response; it stays null until SetBiaoInfo runs.
     */
    HongBiaoBean biao = null;
    /**
     * Set only through newInstance, so it is null when the fragment is built with the no-arg
     * constructor; onItemClick then falls back to the host activity.
     */
    GotoFragment gotoCall;

    /**
     * Callback through which the host switches sections; only GotoSanbiao is called in this class.
     */
    public interface GotoFragment {
        void GotoQiye();

        void GotoSanbiao();
    }

    public static FragementMain newInstance(GotoFragment call) {
        FragementMain f = new FragementMain();
        f.gotoCall = call;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (result == null) {
            result = inflater.inflate(R.layout.fragment_main, null);
        }
        return result;
    }

    @Override
    protected void setView() {
        super.setView();
        rvNews = (RollView) result.findViewById(R.id.rollview);
        gonggao1 = (Button) result.findViewById(R.id.new_text1);
        gonggao2 = (Button) result.findViewById(R.id.new_text2);
        gallery = (Gallery3D) result.findViewById(R.id.gallery_main);
        gallery.setOnItemSelectedListener(this);
        main_viewgroup = (LinearLayout) result.findViewById(R.id.main_viewgroup);
        Gride_Main = (GridView) result.findViewById(R.id.Gride_Main);
        grdieAdapter = new MainGrdieAdapter(MyApp.getInstance());
        Gride_Main.setSelector(R.drawable.user_info_grid_list);
        Gride_Main.setAdapter(grdieAdapter);
        Gride_Main.setOnItemClickListener(this);
        // The adapter is built around the ads list itself, so later changes to that list show
        // through it.
        adadapter = data.getIndexAdData(getActivity(), ads);
        main_biao_progress = (ProgressBarPer) result.findViewById(R.id.main_biao_progress);
        main_biao_touzi = (Button) result.findViewById(R.id.main_biao_touzi);
        main_biao_lei2 = (ImageView) result.findViewById(R.id.main_biao_lei2);
        main_biao_lei1 = (ImageView) result.findViewById(R.id.main_biao_lei1);
        main_biao_suo = (ImageView) result.findViewById(R.id.main_biao_suo);
        main_biao_name = (TextView) result.findViewById(R.id.main_biao_name);
        main_biao_shouyi = (TextView) result.findViewById(R.id.main_biao_shouyi);
        main_biao_oneTwo = (TextView) result.findViewById(R.id.main_biao_oneTwo);
        main_biao_num_nums = (TextView) result.findViewById(R.id.main_biao_num_nums);
        main_view_scroll = (ScrollView) result.findViewById(R.id.main_view_scroll);
        main_home_fail = (RelativeLayout) result.findViewById(R.id.main_home_fail);
        main_home_loading = (RelativeLayout) result.findViewById(R.id.main_home_loading);
        main_view_scroll.setVisibility(View.GONE);
        datafail_button = (Button) main_home_fail.findViewById(R.id.datafail_button);
        datafail_button.setOnClickListener(this);
        main_biao_touzi.setOnClickListener(this);
        gonggao1.setOnClickListener(this);
        gonggao2.setOnClickListener(this);
        presenter = new FragmentMainPresenterImpl(this);
        presenter.initInfo();
        main_home_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // The title listener is registered again on every resume, as well as in SetRollNews.
        rvNews.setOnPreTextChangeListener(this);
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry hides the fail panel and asks the presenter for all home data again.
            case R.id.datafail_button:
                main_home_fail.setVisibility(View.GONE);
                presenter.initInfo();
                break;
            case R.id.main_biao_touzi://投资按键
                // A missing response or an empty project list makes the tap do nothing.
                if (biao == null || biao.getPage().getContent().size() == 0) {
                    break;
                }
                Intent intent = new Intent(MyApp.getInstance(), WebJSActivity.class);
                // Uses the first project from the last SetBiaoInfo; biao is null until that
                // callback, so a tap before data arrives is ignored.
                intent.putExtra("orid", "" + biao.getPage().getContent().get(0).getId());
                intent.putExtra("fromType", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void ToastMessage(String message) {

    }

    @Override
    public void SetBanner(String data) {
        // Each data callback hides the loading panel and shows the content, so the first response
        // that arrives reveals the screen.
        main_home_loading.setVisibility(View.GONE);
        main_view_scroll.setVisibility(View.VISIBLE);
        gallery.autoStart();
        banners = gson.fromJson(data, AdBean.class);
        if (banners != null) {
            // A status of 0 only shows the data-failure toast and leaves the current banners in
            // place.
            if (banners.getStatus() == 0) {
                toast();
            } else {
                // The list is cleared and the adapter notified before the refill. New items reach
                // the gallery only through setAdapter and init, and both are skipped when the
                // response has no ads, which leaves the gallery empty.
                ads.clear();
                adadapter.notifyDataSetChanged();
                ads.addAll(banners.getAd().getData());
                if (ads.size() != 0) {
                    gallery.setAdapter(adadapter);
                    gallery.init(main_viewgroup, ads);
                }
            }
        }
    }

    @Override
    public void SetRollNews(String data) {
        main_home_loading.setVisibility(View.GONE);
        main_view_scroll.setVisibility(View.VISIBLE);
        bean = gson.fromJson(data, RollNewsBean.class);
        // Titles are copied only when ret equals "1". Otherwise mStrData keeps its earlier titles,
        // while bean still holds the new response.
        if (bean != null && bean.getRet().equals("1")) {
            mStrData = new String[bean.getList().size()];
            for (int i = 0; i < bean.getList().size(); i++) {
                mStrData[i] = bean.getList().get(i).getTitle();
            }
        }
        // Registering the listener again makes the roll view ask for titles from the new mStrData.
        rvNews.setOnPreTextChangeListener(this);
    }

    @Override
    public void SetBiaoInfo(String data) {
        main_home_loading.setVisibility(View.GONE);
        main_view_scroll.setVisibility(View.VISIBLE);
        biao = gson.fromJson(data,
                HongBiaoBean.class);
        // Every badge, text and progress value below comes from the first project in the page.
        if (biao != null && biao.getPage().getContent().size() > 0) {
            // Project type codes choose the first badge. The code pairs do not overlap, so at most
            // one branch applies, and an unmatched type leaves the badge as it was.
            if (biao.getPage().getContent().get(0).getProjectType().equals("a1") || biao.getPage().getContent().get(0).getProjectType().equals("b1")) {
                main_biao_lei1.setBackgroundResource(R.mipmap.xin_log);
            }
            if (biao.getPage().getContent().get(0).getProjectType().equals("a2") || biao.getPage().getContent().get(0).getProjectType().equals("b2")) {
                main_biao_lei1.setBackgroundResource(R.mipmap.dan_log);
            }
            if (biao.getPage().getContent().get(0).getProjectType().equals("a5") || biao.getPage().getContent().get(0).getProjectType().equals("b5")) {
                main_biao_lei1.setBackgroundResource(R.mipmap.diya_log);
            }
            if (biao.getPage().getContent().get(0).getProjectType().equals("a4")) {
                main_biao_lei1.setBackgroundResource(R.mipmap.jing_log);
            }
            // An activity code of "100" or "200" picks the second badge, and null hides it. Any
            // other value leaves the badge and its visibility unchanged.
            if (biao.getPage().getContent().get(0).getActivityProject() != null && biao.getPage().getContent().get(0).getActivityProject().equals("100")) {
                main_biao_lei2.setBackgroundResource(R.mipmap.huo_log);
            }
            if (biao.getPage().getContent().get(0).getActivityProject() != null && biao.getPage().getContent().get(0).getActivityProject().equals("200")) {
                main_biao_lei2.setBackgroundResource(R.mipmap.tiyan_log);
            }
            if (biao.getPage().getContent().get(0).getActivityProject() == null) {
                main_biao_lei2.setVisibility(View.GONE);
            }
            if (biao.getPage().getContent().get(0).getIsLock() == 1) {
                main_biao_suo.setVisibility(View.VISIBLE);
            } else {
                main_biao_suo.setVisibility(View.GONE);
            }
            main_biao_name.setText(biao.getPage().getContent().get(0).getProjectName());
            // Only the number part of the rate is enlarged, not the trailing "%". For example,
            // "12.5" has 4 characters and gets 1.5x, while "9" gets 2.0x.
            String itemSize = Utils.proSize(biao.getPage().getContent().get(0).getProjectRate());
            SpannableString ss = new SpannableString(itemSize + "%");
            float size;
                if (itemSize.length() > 2) {
                    size = 1.5f;
                }else {
                    size = 2.0f;
                }
            ss.setSpan(new RelativeSizeSpan(size), 0, itemSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            main_biao_shouyi.setText(ss);
            main_biao_oneTwo.setText(biao.getPage().getContent().get(0).getLoanTermDay() + "天项目期限");
            main_biao_num_nums.setText("￥" + biao.getPage().getContent().get(0).getHasAmount() + "/" + "￥" + biao.getPage().getContent().get(0).getLoanAmount());
            double ps;
            // Progress is hasAmount / loanAmount * 100, cut to an int, so 2500 of 10000 gives 25.
            // When loanAmount parses to 0.0, the code divides by 1.0 instead to avoid dividing by
            // zero.
            if (Double.valueOf("0.00").equals(Double.valueOf(biao.getPage().getContent().get(0).getLoanAmount()))) {
                ps = Double.valueOf(biao.getPage().getContent().get(0).getHasAmount()) / 1.0 * 100;
            } else {
                ps = Double.valueOf(biao.getPage().getContent().get(0).getHasAmount()) / Double.valueOf(biao.getPage().getContent().get(0).getLoanAmount()) * 100;
            }

            main_biao_progress.setProgress((int) ps);
        }
    }

    @Override
    public void HttpError() {
        // Hides the other panels and shows only the fail panel, whose button retries through
        // onClick.
        main_home_fail.setVisibility(View.VISIBLE);
        main_home_loading.setVisibility(View.GONE);
        main_view_scroll.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the gallery's selected position to gallery.setPo.
        gallery.setPo(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions map to fixed targets. Positions 0 and 1 reuse the shared intent field,
        // position 2 starts WebJSActivity for a result with request code 199, and position 3 calls
        // GotoSanbiao.
        switch (position) {
            case 0:
                intent(SupermarketActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent(RecommendActivity.class);
                startActivity(intent);
                break;
            case 2:
                Intent intents = new Intent(MyApp.getInstance(), WebJSActivity.class);
                intents.putExtra("fromType", 11);
                startActivityForResult(intents, 199);
                break;
            case 3:
                // When no callback was set, the host activity is used if it implements
                // GotoFragment; otherwise the tap does nothing.
                if (gotoCall == null && getActivity() instanceof GotoFragment) {
                    gotoCall = (GotoFragment) getActivity();
                }
                if (gotoCall != null) {
                    gotoCall.GotoSanbiao();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void SetOnPreTextChangeListener(TextView tv) {
        // Cycles through the titles. With 3 titles, num goes 0, 1, 2, then reaches 3 and is reset
        // to 0 before indexing. The tag stores the matching item id as a string for the click
        // handler.
        if (mStrData != null && mStrData.length > 0) {
            if (num >= mStrData.length) {
                num = 0;
            }
            tv.setText(mStrData[num]);
            if (bean != null) {
                tv.setTag(bean.getList().get(num).getId() + "");
            }
            num++;
        }
    }

    @Override
    public void SetOnClection(View view) {
        // The click handler reads the id tag set in SetOnPreTextChangeListener and fetches that
        // notice's content.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    getURL(v.getTag());
                }
            }
        });

    }

    /**
     * Builds the request URL from the news action URI plus Config.getUri(id) and passes it with
     * two Config values to HttpUtils.get.
     */
    public void getURL(Object id) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<>();
        String url = api.getActionUri(action.newsUrl) + Config.getUri(id);
        LogUtil.e("地址 地址=" + url);
        map.put("ActionUrl", url);
        map.put("httpRequest", Config.getStr(0));
        map.put("httpAction", Config.getStr(918));
        httpUtils.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void NetworkSuccess(String data) {
                // On success, the content is passed to WebActivity inside a bundle under "b", with
                // the content under "form" and a title under an empty key. Failures are ignored.
                NewsConten bean = gson.fromJson(data, NewsConten.class);
                intent(WebActivity.class);
                Bundle b = new Bundle();
                b.putString("form", bean.getDto().getContent());
                b.putString("", "公告信息");
                intent.putExtra("b", b);
                startActivity(intent);
            }

            @Override
            public void NetworkFail(String data) {

            }
        });
    }
}
