/*
 * Builds the list and grid adapters for the app's screens, one factory method per row type. Each
 * method wraps the given context and bean list in an anonymous CommonAdapter whose convert
 * callback fills one row from one item, and returns it unbound. Several list rows decode status
 * codes and project-type strings into badges, labels and button styles, and attach click handlers
 * that start WebJSActivity, RepaymentPlanActivity, LoanInfoActivity or a browser view for that
 * item. No state is kept between calls apart from the lazily created shared instance, so the
 * factories can be called in any order.
 */
package com.telsabex.entity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.ProgressBarPer;
import com.telsabex.ui.LoanInfoActivity;
import com.telsabex.ui.RepaymentPlanActivity;
import com.telsabex.ui.WebJSActivity;
import com.telsabex.ui.view.RewardListener;
import com.telsabex.utils.Logic;
import com.telsabex.utils.Utils;

import java.util.List;

/**
 * Stateless holder of adapter factories; every method builds a fresh adapter from its arguments,
 * so calling one twice gives two independent adapters over the same list.
 */
public class SetData {
    /**
     * Public static slot for the shared instance; it stays null until getInstance is first called.
     */
    public static SetData instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call
     * while the field is not reassigned.
     */
    public static SetData getInstance() {
        if (instance == null) {
            instance = new SetData();
        }
        return instance;
    }

    /**
     * 设置首页服务导航
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<ServiceGridBean> getServiceGridData(Context context, List<ServiceGridBean> mDatas) {
        // Home service grid: each cell shows the item's content text and the image resource id it
        // carries.
        CommonAdapter<ServiceGridBean> adapter = new CommonAdapter<ServiceGridBean>(context, mDatas, R.layout.service_gridview_item, 0, false) {
            @Override
            public void convert(ViewHolder helper, ServiceGridBean item, int position) {
                helper.setText(R.id.grid_text, item.getContent());
                helper.setImageResource(R.id.grid_image, item.getImage());

            }
        };
        return adapter;
    }

    /**
     * 设置个人中心列表信息
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<ServiceGridBean> getMyListData(Context context, List<ServiceGridBean> mDatas) {
        // Personal-centre list rows reuse the ServiceGridBean shape of the home grid, text plus
        // image resource id, in a different layout.
        CommonAdapter<ServiceGridBean> adapter = new CommonAdapter<ServiceGridBean>(context, mDatas, R.layout.my_list_item, 0, false) {
            @Override
            public void convert(ViewHolder helper, ServiceGridBean item, int position) {
                helper.setText(R.id.my_list_text, item.getContent());
                helper.setImageResource(R.id.my_list_image, item.getImage());
                // The third text view in the row is hidden on every bind, so this list never shows
                // it whatever the item holds.
                TextView nums = helper.getView(R.id.my_list_text1);
                nums.setVisibility(View.GONE);

            }
        };
        return adapter;
    }

    /**
     * 设置首页广告页数据
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<AdBean.Ad.AdBeans> getIndexAdData(Context context, List<AdBean.Ad.AdBeans> mDatas) {

        // Home advert rows: each row loads the picture from the item's URL into imgView and makes
        // the picture tappable. getUrl is turned into text with toString, so it must not be null
        // when the row is bound.
        final CommonAdapter<AdBean.Ad.AdBeans> adapter = new CommonAdapter<AdBean.Ad.AdBeans>(context, mDatas, R.layout.item_advertise,
                2, true) {
            @Override
            public void convert(ViewHolder helper, final AdBean.Ad.AdBeans item, int position) {
                helper.setImageByUrl(R.id.imgView, item.getUrl().toString());
                helper.getView(R.id.imgView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the link only when it is non-null, not the placeholder "#"
                        // and not empty; otherwise the tap does nothing.
                        if (item.getLink() != null && !item.getLink().equals("#") && !item.getLink().equals("")) {
                            Uri uri = Uri.parse(item.getLink());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            // The activity is started through MyApp.getInstance() rather than an
                            // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK when an
                            // activity is started from a context that is not an Activity.
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApp.getInstance().startActivity(it);
                        }


                    }
                });
            }
        };
        return adapter;

    }

    /**
     * 设置产品详情中基本信息 上下滚着图片
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<DetailPersonBean.DetailImageBean> getDetail_Info_Data(Context context, List<DetailPersonBean.DetailImageBean> mDatas) {

        // Product-detail image strip: each row loads the image named by getImageName through
        // setImageByUrl and has no click handling.
        final CommonAdapter<DetailPersonBean.DetailImageBean> adapter = new CommonAdapter<DetailPersonBean.DetailImageBean>(context, mDatas, R.layout.item_info,
                2, false) {
            @Override
            public void convert(ViewHolder helper, final DetailPersonBean.DetailImageBean item, int position) {
                helper.setImageByUrl(R.id.info_imgView, item.getImageName());
            }
        };
        return adapter;

    }

    /**
     * 投标优惠券弹出界面
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<String> getitem_Data(Context context, List<String> mDatas) {

        // Rows of plain strings for the coupon picker shown when bidding; each string goes into
        // the row's text view as given.
        final CommonAdapter<String> adapter = new CommonAdapter<String>(context, mDatas, R.layout.item_select_reward,
                2,false) {
            @Override
            public void convert(ViewHolder helper, final String item, int position) {
                helper.setText(R.id.item_select_textView, item);
            }
        };
        return adapter;

    }
    /**
     * 图片选择列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<Integer> getGest_Data(Context context, List<Integer> mDatas) {

        // Picker of images given directly as drawable resource ids.
        final CommonAdapter<Integer> adapter = new CommonAdapter<Integer>(context, mDatas, R.layout.item_select_gest,
                2,false) {
            @Override
            public void convert(ViewHolder helper, final Integer item, int position) {
               // The Integer item is unboxed into the resource id, so a null entry in the list
               // fails here.
               helper.setImageResource(R.id.item_select_imag,item);
            }
        };
        return adapter;

    }
    /**
     * 投资人信息
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<DetailPersonBean.DetailListBean> getDetail_List_Data(Context context, List<DetailPersonBean.DetailListBean> mDatas) {

        // Investor rows of a product's detail page: user name, invest amount with a "¥" prefix,
        // and invest time formatted by Config.getTime.
        CommonAdapter<DetailPersonBean.DetailListBean> adapter = new CommonAdapter<DetailPersonBean.DetailListBean>(context, mDatas, R.layout.item_list_info, 0, false) {
            @Override
            public void convert(ViewHolder helper, DetailPersonBean.DetailListBean item, int position) {
                helper.setText(R.id.item_list_username, item.getInvestorUserName());
                helper.setText(R.id.item_list_jine, "¥" + item.getInvestAmount());
                helper.setText(R.id.item_list_date, Config.getTime(item.getInvestTime()));
            }
        };

        return adapter;
    }

    /**
     * 我的账户 优惠券列表设置
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<RewardBean.RewardBeans.RewardListBean> getRewardListData(Context context, List<RewardBean.RewardBeans.RewardListBean> mDatas, final long nowtime) {

        // Coupon rows of "my account". nowtime is captured once when the adapter is built, so
        // every row is judged against the same instant until a new adapter is made with a fresh
        // time.
        CommonAdapter<RewardBean.RewardBeans.RewardListBean> adapter = new CommonAdapter<RewardBean.RewardBeans.RewardListBean>(context, mDatas, R.layout.reward_list_item, 0, false) {
            @Override
            public void convert(ViewHolder helper, RewardBean.RewardBeans.RewardListBean item, int position) {
                // Start and end times go through Config.getdata and then Long.valueOf, which
                // throws NumberFormatException if the result is not a plain integer string.
                long start = Long.valueOf(Config.getdata(item.getStartTime()));
                long end = Long.valueOf(Config.getdata(item.getEndTime()));
                long now = nowtime;
                // The badge comes from Config.getResource: index 3 before the start; after the
                // end, index 1 if isUsable is 1, else 2; inside [start, end] inclusive, index 1 if
                // usable, else 0. Example: start 100, end 200, now 150, isUsable 0 gives index 0;
                // now 250 with isUsable 0 gives index 2.
                if (now < start) {
                    helper.setImageResource(R.id.reward_Type_image, Config.getResource(3));
                } else if (now > end) {
                    if (1 == item.getIsUsable()) {
                        helper.setImageResource(R.id.reward_Type_image, Config.getResource(1));
                    } else {
                        helper.setImageResource(R.id.reward_Type_image, Config.getResource(2));

                    }
                } else if (now >= start && now <= end) {
                    if (1 == item.getIsUsable()) {
                        helper.setImageResource(R.id.reward_Type_image, Config.getResource(1));
                    } else {
                        helper.setImageResource(R.id.reward_Type_image, Config.getResource(0));

                    }
                }
                // Amount, minimum term in days, minimum usable amount and the validity range are
                // built from the item on every bind, independent of the badge chosen above.
                helper.setText(R.id.reward_num, "￥"+item.getAmount());
                helper.setText(R.id.reward_Range_prTime, "（" + item.getLoanTermRange() + "天以上项目)");
                helper.setText(R.id.reward_Range_money, "最低使用限额：" + item.getUsableRange() + "元");
                // The range is the start and end each formatted by Config.getTime1 and joined with
                // a hyphen.
                helper.setText(R.id.reward_Range_endTime, Config.getTime1(item.getStartTime()) + "-" + Config.getTime1(item.getEndTime()));
            }
        };

        return adapter;
    }

    /**
     * 投资优惠券列表设置
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<VRewardBean.RewardListBeans> getRewardListDatas(Context context, List<VRewardBean.RewardListBeans> mDatas, final RewardListener listener) {

        // Coupon choices at bid time. The listener is told of each tap together with the row
        // position; it may be null, in which case taps only toggle the check mark.
        CommonAdapter<VRewardBean.RewardListBeans> adapter = new CommonAdapter<VRewardBean.RewardListBeans>(context, mDatas, R.layout.reward_item_listviews, 0, false) {
            @Override
            public void convert(ViewHolder helper, VRewardBean.RewardListBeans item, final int position) {
                helper.setText(R.id.reward_names, item.getAmount() + "元红包");
                helper.setText(R.id.reward_moneys, "投满" + item.getUsableRange() + "元可用");
                helper.setText(R.id.reward_dates, Config.getTime1(item.getStartTime()) + "-" + Config.getTime1(item.getEndTime()));
                final ImageView image = helper.getView(R.id.iv);
                final ImageView images = helper.getView(R.id.ivs);
                // The check mark ivs is hidden on every bind, so a freshly bound row always starts
                // unselected, whatever was ticked before the list redrew.
                images.setVisibility(View.GONE);
                // Tapping the iv image toggles ivs: hidden becomes shown and sends "0", shown
                // becomes hidden and sends "-1". Example: two taps on row 3 call select(null, 3,
                // "0") and then select(null, 3, "-1").
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String str="";
                        if (images.getVisibility() == View.GONE) {
                            images.setVisibility(View.VISIBLE);
                            str = "0";
                        } else {
                            images.setVisibility(View.GONE);
                            str = "-1";
                        }
                        // The first argument to select is always null here; only the position and
                        // the "0"/"-1" flag carry the choice.
                        if (listener != null) {
                            listener.select(null, position, str);
                        }
                    }
                });
            }
        };

        return adapter;
    }

    /**
     * 平台标的列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<HomeBean.HomeBeans.HomeListBean> getLifeListData(Context context, List<HomeBean.HomeBeans.HomeListBean> mDatas) {
        // Platform project list. Each row shows a type badge, an optional activity badge, the
        // funding percentage as text and progress bar, the rate with enlarged digits, term, loan
        // amount, a lock icon and a bid button whose look follows the project state.
        CommonAdapter<HomeBean.HomeBeans.HomeListBean> adapter = new CommonAdapter<HomeBean.HomeBeans.HomeListBean>(context, mDatas, R.layout.life_item_listview, 0, false) {
            @Override
            public void convert(ViewHolder helper, final HomeBean.HomeBeans.HomeListBean item, int position) {
                helper.setText(R.id.life_name, item.getProjectName());
                // The type badge is set for "a1"/"b1", "a2"/"b2", "a5"/"b5" and "a4" only; other
                // type codes leave the badge as it was, and getProjectType must not be null
                // because equals is called on it.
                if (item.getProjectType().equals("a1") || item.getProjectType().equals("b1")) {
                    ((ImageView) helper.getView(R.id.life_im_lei1)).setBackgroundResource(R.mipmap.xin_log);
                }
                if (item.getProjectType().equals("a2") || item.getProjectType().equals("b2")) {
                    ((ImageView) helper.getView(R.id.life_im_lei1)).setBackgroundResource(R.mipmap.dan_log);
                }
                if (item.getProjectType().equals("a5") || item.getProjectType().equals("b5")) {
                    ((ImageView) helper.getView(R.id.life_im_lei1)).setBackgroundResource(R.mipmap.diya_log);
                }
                if (item.getProjectType().equals("a4")) {
                    ((ImageView) helper.getView(R.id.life_im_lei1)).setBackgroundResource(R.mipmap.jing_log);
                }
                // Activity code "100" and "200" pick the second badge; the null checks come first
                // because this field may be missing.
                if(item.getActivityProject()!=null&&item.getActivityProject().equals("100")){
                    ((ImageView) helper.getView(R.id.life_im_lei2)).setBackgroundResource(R.mipmap.huo_log);
                }
                if(item.getActivityProject()!=null&&item.getActivityProject().equals("200")){
                    ((ImageView) helper.getView(R.id.life_im_lei2)).setBackgroundResource(R.mipmap.tiyan_log);
                }
                // When Utils.StringUtlsNull reports the activity code as empty, the second badge
                // is hidden.
                if(Utils.StringUtlsNull(item.getActivityProject())){
                    helper.getView(R.id.life_im_lei2).setVisibility(View.GONE);
                }
                double ps;
                // Funding percentage is hasAmount / loanAmount * 100, except that a loan amount
                // equal to 0.00 divides by 1 instead so no division by zero occurs. Example: has
                // 2500, loan 10000 gives 25.0, shown as 25%; has 1000, loan 3000 gives 33.33,
                // truncated by the int cast to 33.
                if (Double.valueOf("0.00").equals(Double.valueOf(item.getLoanAmount()))) {
                    ps = Double.valueOf(item.getHasAmount()) / 1d * 100;
                } else {
                    ps = Double.valueOf(item.getHasAmount()) / Double.valueOf(item.getLoanAmount()) * 100;
                }
                // The truncated percentage is wrapped in an HTML font tag and the parsed result is
                // handed to setTextColor, so the colour comes from the markup.
                helper.setTextColor(R.id.life_value, Html.fromHtml("<font color='#C08A4B'>" + (int) ps + "%" + "</font>"));


                // The same int percentage is given both to the holder's setProgress and directly
                // to the ProgressBarPer view found under the same id.
                helper.setProgress(R.id.life_item_progress, (int) ps);
                ProgressBarPer per = (ProgressBarPer) helper.getView(R.id.life_item_progress);
                per.setProgress((int) ps);


                Button inves = (Button) helper.getView(R.id.life_type_touzi);
                float size;
                // Utils.proSize gives the rate digits; two characters or fewer are drawn at 2.0x,
                // longer strings at 1.5x. Example: "12" is enlarged 2.0x, "12.5" 1.5x.
                String itemSize = Utils.proSize(item.getProjectRate());
                if (itemSize.length() > 2) {
                    size = 1.5f;
                } else {
                    size = 2.0f;
                }
                SpannableString ss = new SpannableString(itemSize + "%");
                // The span covers only the digits, from 0 to itemSize.length(), so the trailing
                // "%" keeps the normal size.
                ss.setSpan(new RelativeSizeSpan(size), 0, itemSize.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textView = helper.getView(R.id.life_shouyi);
                textView.setText(ss);
                helper.setText(R.id.life_qixian, "" + item.getLoanTermDay() + "天");
                helper.setText(R.id.life_rongzi, "" + Config.getNumber(Double.valueOf(item.getLoanAmount())) + "元");
                // The lock icon shows only when getIsLock is the string "1"; any other value hides
                // it.
                if (item.getIsLock().equals("1")) {
                    helper.getView(R.id.life_im_suo).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.life_im_suo).setVisibility(View.GONE);
                }
                // getProjectState is parsed to an int: 2 is the open bid style, 3 "已流标", 4 and 6
                // "已满标", 7 "已完成". Other values change neither text nor background.
                switch (Integer.valueOf(item.getProjectState())) {
                    case 2:
                        inves.setBackgroundResource(R.drawable.selector_login);
                        inves.setText("立即投标");
                        break;
                    case 3:
                        inves.setBackgroundResource(R.drawable.list_life_liubiao);
                        inves.setText("已流标");
                        break;
                    case 4:
                    case 6:
                        inves.setBackgroundResource(R.drawable.list_life_manbiao);
                        inves.setText("已满标");
                        break;
                    case 7:
                        inves.setBackgroundResource(R.drawable.list_life_manbiao);
                        inves.setText("已完成");
                        break;
                    default:
                        break;

                }
                // The button is re-enabled on each bind before the check below, so the disabled
                // state only applies while the check holds for the current item.
                inves.setEnabled(true);
                // An open project (state 2) with a negative collect time is shown as "已流标" in grey
                // and disabled, overriding the open style just set. Both values are parsed from
                // strings and throw if not numeric.
                if (Long.valueOf(item.getCollectTime()) < 0 && Integer.valueOf(item.getProjectState()) == 2) {
                    inves.setBackgroundResource(R.drawable.selector_grey);
                    inves.setText("已流标");
                    inves.setEnabled(false);
                }
                // The bid button opens WebJSActivity with the project id as the "orid" string and
                // fromType 0; a disabled button receives no clicks.
                inves.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(context,
                                WebJSActivity.class);
                        intent.putExtra("orid", "" + item.getId());
                        intent.putExtra("fromType", 0);
                        context.startActivity(intent);
                    }
                });

            }
        };

        return adapter;
    }


    /**
     * Super-recommend rows in super_recommend_item, with the same type badges, rate sizing,
     * percentage formula and state-to-button mapping as getLifeListData, but getIsLock is an int
     * here and there is no collect-time check and no re-enabling of the button.
     */
    public CommonAdapter<HongBiaoBean.PageEntity.ContentEntity> getSuperListData(Context context, List<HongBiaoBean.PageEntity.ContentEntity> mDatas) {
        CommonAdapter<HongBiaoBean.PageEntity.ContentEntity> adapter = new CommonAdapter<HongBiaoBean.PageEntity.ContentEntity>(context, mDatas, R.layout.super_recommend_item, 0, false) {
            @Override
            public void convert(ViewHolder helper, final HongBiaoBean.PageEntity.ContentEntity item, int position) {
                helper.setText(R.id.super_re_biao_name, item.getProjectName());
                if (item.getProjectType().equals("a1") || item.getProjectType().equals("b1")) {
                    ((ImageView) helper.getView(R.id.super_re_lei1)).setBackgroundResource(R.mipmap.xin_log);
                }
                if (item.getProjectType().equals("a2") || item.getProjectType().equals("b2")) {
                    ((ImageView) helper.getView(R.id.super_re_lei1)).setBackgroundResource(R.mipmap.dan_log);
                }
                if (item.getProjectType().equals("a5") || item.getProjectType().equals("b5")) {
                    ((ImageView) helper.getView(R.id.super_re_lei1)).setBackgroundResource(R.mipmap.diya_log);
                }
                if (item.getProjectType().equals("a4")) {
                    ((ImageView) helper.getView(R.id.super_re_lei1)).setBackgroundResource(R.mipmap.jing_log);
                }
                // The second badge is shown when an activity code exists and made invisible,
                // keeping its space, when it is null.
                if (item.getActivityProject()!= null) {
                    helper.getView(R.id.super_re_lei2).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.super_re_lei2).setVisibility(View.INVISIBLE);
                }
                // Lock icon visible only when getIsLock is 1.
                if (item.getIsLock() == 1) {
                    helper.getView(R.id.super_re_suo).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.super_re_suo).setVisibility(View.GONE);
                }
                helper.getView(R.id.super_re_lei2).setVisibility(View.INVISIBLE);
                float size;
                // The rate is sized the same way as in the platform list: more than two characters
                // at 1.5x, otherwise 2.0x, with the "%" left unscaled.
                String itemSize = Utils.proSize(item.getProjectRate());
                SpannableString ss = new SpannableString(itemSize + "%");
                if (itemSize.length() > 2) {
                    size = 1.5f;
                } else {
                    size = 2.0f;
                }
                ss.setSpan(new RelativeSizeSpan(size), 0, itemSize.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.super_re_biao_shouyi, ss.toString());
                helper.setText(R.id.super_re_biao_oneTwo, item.getLoanTermDay() + "天项目期限");
                // Raised against target is shown raw as "￥has/￥loan", without number formatting.
                helper.setText(R.id.super_re_biao_num_nums, "￥" + item.getHasAmount() + "/￥" + item.getLoanAmount());
                double ps;
                // Same percentage rule as the platform list: a 0.00 loan amount divides by 1,
                // otherwise has / loan * 100, truncated to int for the progress bar.
                if (Double.valueOf("0.00").equals(Double.valueOf(item.getLoanAmount()))) {
                    ps = Double.valueOf(item.getHasAmount()) / 1d * 100;
                } else {
                    ps = Double.valueOf(item.getHasAmount()) / Double.valueOf(item.getLoanAmount()) * 100;
                }
                helper.setProgress(R.id.super_re_biao_progress, (int) ps);


                Button inves = (Button) helper.getView(R.id.super_re_biao_touzi);

                // Button style by project state: 2 open, 3 "已流标", 4 and 6 "已满标", 7 "已完成"; other
                // states leave the button untouched.
                switch (Integer.valueOf(item.getProjectState())) {
                    case 2:
                        inves.setBackgroundResource(R.drawable.selector_login);
                        inves.setText("立即投标");
                        break;
                    case 3:
                        inves.setBackgroundResource(R.drawable.list_life_liubiao);
                        inves.setText("已流标");
                        break;
                    case 4:
                    case 6:
                        inves.setBackgroundResource(R.drawable.list_life_manbiao);
                        inves.setText("已满标");
                        break;
                    case 7:
                        inves.setBackgroundResource(R.drawable.list_life_manbiao);
                        inves.setText("已完成");
                        break;
                    default:
                        break;

                }
                // Opens the project page in WebJSActivity with "orid" set to the item id as a
                // string and fromType 0, matching the platform list.
                inves.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(context,
                                WebJSActivity.class);
                        intent.putExtra("orid", "" + item.getId());
                        intent.putExtra("fromType", 0);
                        context.startActivity(intent);
                    }
                });

            }
        };

        return adapter;
    }

    /**
     * 推荐标的列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<RecommendBean.ListEntity> getRecomListData(Context context, List<RecommendBean.ListEntity> mDatas) {
        // Recommended-project rows share the super-recommend layout and logic; here getIsLock is a
        // string compared with "1" and the second badge is always hidden.
        CommonAdapter<RecommendBean.ListEntity> adapter = new CommonAdapter<RecommendBean.ListEntity>(context, mDatas, R.layout.super_recommend_item, 0, false) {
            @Override
            public void convert(ViewHolder helper, final RecommendBean.ListEntity item, int position) {
                helper.setText(R.id.super_re_biao_name, item.getProjectName());
                if (item.getProjectType().equals("a1") || item.getProjectType().equals("b1")) {
                    ((ImageView) helper.getView(R.id.super_re_lei1)).setBackgroundResource(R.mipmap.xin_log);
                }
                if (item.getProjectType().equals("a2") || item.getProjectType().equals("b2")) {
                    ((ImageView) helper.getView(R.id.super_re_lei1)).setBackgroundResource(R.mipmap.dan_log);
                }
                if (item.getProjectType().equals("a5") || item.getProjectType().equals("b5")) {
                    ((ImageView) helper.getView(R.id.super_re_lei1)).setBackgroundResource(R.mipmap.diya_log);
                }
                if (item.getProjectType().equals("a4")) {
                    ((ImageView) helper.getView(R.id.super_re_lei1)).setBackgroundResource(R.mipmap.jing_log);
                }


                // The lock shows only for the string "1"; equals is called on the value, so it
                // must not be null.
                if (item.getIsLock().equals("1")) {
                    helper.getView(R.id.super_re_suo).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.super_re_suo).setVisibility(View.GONE);
                }
                // The activity badge is removed with GONE, so it takes no space in this list.
                helper.getView(R.id.super_re_lei2).setVisibility(View.GONE);
                float size;
                String itemSize = Utils.proSize(item.getProjectRate());
                SpannableString ss = new SpannableString(itemSize + "%");
                if (itemSize.length() > 2) {
                    size = 1.5f;
                } else {
                    size = 2.0f;
                }
                ss.setSpan(new RelativeSizeSpan(size), 0, itemSize.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.super_re_biao_shouyi, ss.toString());
                helper.setText(R.id.super_re_biao_oneTwo, item.getLoanTermDay() + "天项目期限");
                // Raised and target amounts are concatenated as returned by the bean, so they
                // appear as the server sent them.
                helper.setText(R.id.super_re_biao_num_nums, "￥" + item.getHasAmount() + "/￥" + item.getLoanAmount());
                double ps;
                if (Double.valueOf("0.00").equals(Double.valueOf(item.getLoanAmount()))) {
                    ps = Double.valueOf(item.getHasAmount()) / 1d * 100;
                } else {
                    ps = Double.valueOf(item.getHasAmount()) / Double.valueOf(item.getLoanAmount()) * 100;
                }
                helper.setProgress(R.id.super_re_biao_progress, (int) ps);


                Button inves = (Button) helper.getView(R.id.super_re_biao_touzi);

                switch (Integer.valueOf(item.getProjectState())) {
                    case 2:
                        inves.setBackgroundResource(R.drawable.selector_login);
                        inves.setText("立即投标");
                        break;
                    case 3:
                        inves.setBackgroundResource(R.drawable.list_life_liubiao);
                        inves.setText("已流标");
                        break;
                    case 4:
                    case 6:
                        inves.setBackgroundResource(R.drawable.list_life_manbiao);
                        inves.setText("已满标");
                        break;
                    case 7:
                        inves.setBackgroundResource(R.drawable.list_life_manbiao);
                        inves.setText("已完成");
                        break;
                    default:
                        break;

                }
                inves.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(context,
                                WebJSActivity.class);
                        intent.putExtra("orid", "" + item.getId());
                        intent.putExtra("fromType", 0);
                        context.startActivity(intent);
                    }
                });

            }
        };

        return adapter;
    }

    /**
     * 转让产品
     * @return
     */
    public CommonAdapter<TransferTip.PageEntity.ContentEntity> getTransLifeListData(Context context, List<TransferTip.PageEntity.ContentEntity> mDatas) {
        // Transfer listings reuse the platform project layout, relabelling its fields for
        // transfers instead of loans.
        CommonAdapter<TransferTip.PageEntity.ContentEntity> adapter = new CommonAdapter<TransferTip.PageEntity.ContentEntity>(context, mDatas, R.layout.life_item_listview, 0, false) {
            @Override
            public void convert(ViewHolder helper, final TransferTip.PageEntity.ContentEntity item, int position) {
                helper.setText(R.id.life_name, item.getTransferName());
                // Every transfer row gets the same "zhuan" badge; the type and activity badges of
                // the project list do not apply.
                ImageView ImView = helper.getView(R.id.life_im_lei1);
                ImView.setBackgroundResource(R.mipmap.zhuan_log);
                ImageView ImView2 = helper.getView(R.id.life_im_lei2);
                ImView2.setVisibility(View.GONE);
                // The progress bar is hidden because transfers have no funding percentage here.
                View view = helper.getView(R.id.life_item_progress);
                view.setVisibility(View.GONE);
                // The two column captions are rewritten, so life_qixian and life_rongzi hold
                // amounts rather than term and funding total in this list.
                helper.setText(R.id.list_item_oneName, "转让金额（元）");
                helper.setText(R.id.list_item_oneThree, "借款金额（元）");
                float size;
                Button inves = (Button) helper.getView(R.id.life_type_touzi);
                // The transfer rate is turned into a string before proSize and then sized like
                // project rates: more than two characters at 1.5x, else 2.0x.
                String itemSize = Utils.proSize("" + item.getTransferRate());
                if (itemSize.length() > 2) {
                    size = 1.5f;
                } else {
                    size = 2.0f;
                }
                SpannableString ss = new SpannableString(itemSize + "%");
                ss.setSpan(new RelativeSizeSpan(size), 0, itemSize.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textView = (TextView) helper.getView(R.id.life_shouyi);
                textView.setText(ss);
                // Actual amount goes under the "转让金额" caption and transfer amount under "借款金额", as
                // the captions above were set.
                helper.setText(R.id.life_qixian, "" + item.getActualAmount());
                helper.setText(R.id.life_rongzi, "" + item.getTransferAmount());

                // getTransferIs is parsed to an int: 0 "转让中", 1 "已转让", 2 "转让失败"; other values
                // leave the button as it was.
                switch (Integer.valueOf(item.getTransferIs())) {
                    case 0:
                        inves.setBackgroundResource(R.drawable.selector_login);
                        inves.setText("转让中");
                        break;
                    case 1:
                        inves.setBackgroundResource(R.drawable.list_life_manbiao);
                        inves.setText("已转让");
                        break;
                    case 2:
                        inves.setBackgroundResource(R.drawable.list_life_liubiao);
                        inves.setText("转让失败");
                        break;
                    default:
                        break;

                }
                inves.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(context,
                                WebJSActivity.class);
                        intent.putExtra("orid", "" + item.getId());
                        // fromType 1 marks the opened page as a transfer, where the project lists
                        // pass 0.
                        intent.putExtra("fromType", 1);
                        context.startActivity(intent);
                    }
                });

            }
        };
        return adapter;
    }

    /**
     * 银行卡列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<CardBean.CardBeans> getBankListData(Context context, List<CardBean.CardBeans> mDatas) {
        // Bank card rows: bank logo and background image, bank name and a card number passed
        // through Logic.getBankCode.
        final CommonAdapter<CardBean.CardBeans> adapter = new CommonAdapter<CardBean.CardBeans>(context, mDatas, R.layout.item_banks,
                2, false) {
            @Override
            public void convert(ViewHolder helper, final CardBean.CardBeans item, int position) {
                // Both image URLs are MyApp's base url plus a prefix letter, the bank code and
                // ".png". Example: bank code "123" gives url + "a123.png" for the logo and url +
                // "b123.png" for the background.
                helper.setImageByUrl(R.id.item_bank_image, MyApp.getInstance().url + "a" + item.getBankCode() + ".png");
                helper.setImageByUrl(R.id.bg_bg, MyApp.getInstance().url + "b" + item.getBankCode() + ".png");
                helper.setText(R.id.item_bank_name, item.getBankName());
                // The raw card number is not shown; the text comes from
                // Logic.getInstance().getBankCode applied to it.
                helper.setText(R.id.item_bank_code, Logic.getInstance().getBankCode(item.getCardNum()));
            }
        };
        return adapter;

    }

    /**
     * 设置投资项目列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<InvestmentBean.InvestmentListBeans.InvestmentListBean> getInvestmentLisData(final Context context, List<InvestmentBean.InvestmentListBeans.InvestmentListBean> mDatas, final int layoutId, final int layoutItem) {
        // Investment rows. layoutItem tells which tab the list belongs to; the row layout is
        // always item_investment_toubiaozhong.
        CommonAdapter<InvestmentBean.InvestmentListBeans.InvestmentListBean> adapter = new CommonAdapter<InvestmentBean.InvestmentListBeans.InvestmentListBean>(context, mDatas, R.layout.item_investment_toubiaozhong, 0, false) {
            @Override
            public void convert(ViewHolder helper, final InvestmentBean.InvestmentListBeans.InvestmentListBean item, int position) {
                helper.setText(R.id.investment_name, "项目名称: " + item.getProjectName());
                helper.setTextColor(R.id.investment_lilv, Html.fromHtml("年化利率: <font color='#EA9793'>" + item.getProjectRate() + "%</font>"));
                helper.setTextColor(R.id.investment_jieruren, Html.fromHtml("投资金额:<font color='#EA9793'>" + item.getInvestMoney() + "元</font>"));
                helper.setText(R.id.investment_touzibili, "已还/总期数： " + item.getRepaymentHasPay() + "/" + item.getLoanTotal());
                Button huankuan = (Button) helper.getView(R.id.list_item_jihua);
                // On the tab whose id equals R.id.tbz_text the repayment-plan button is hidden;
                // every other tab shows it. It is set both ways each bind, so a row never keeps
                // the other tab's state.
                if (layoutItem == R.id.tbz_text) {
                    huankuan.setVisibility(View.GONE);
                } else {
                    huankuan.setVisibility(View.VISIBLE);
                }
                // The plan button opens RepaymentPlanActivity with the invest id as a string under
                // "investId"; getInvestId must not be null because toString is called on it.
                huankuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RepaymentPlanActivity.class);
                        intent.putExtra("investId", item.getInvestId().toString());
                        context.startActivity(intent);
                    }
                });
                // Tapping anywhere on the row opens the project page for the loan id, not the
                // invest id, with fromType 0.
                helper.getView(R.id.item_investment_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,
                                WebJSActivity.class);
                        intent.putExtra("orid", "" + item.getLoanId());
                        intent.putExtra("fromType", 0);
                        context.startActivity(intent);
                    }
                });
            }
        };

        return adapter;
    }

    /**
     * 回款计划列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<RepayMentBean.ListEntity> getRepaymentData(Context context, List<RepayMentBean.ListEntity> mDatas) {
        // Repayment plan rows: phase number, capital, interest, received interest, due time and a
        // status button.
        CommonAdapter<RepayMentBean.ListEntity> adapter = new CommonAdapter<RepayMentBean.ListEntity>(context, mDatas, R.layout.repay_list_itme, 0, false) {
            @Override
            public void convert(ViewHolder helper, final RepayMentBean.ListEntity item, int position) {
                helper.setText(R.id.investment_name, "第 " + item.getRepayPhase() + " 期");
                helper.setTextColor(R.id.investment_jieruren, Html.fromHtml("应收本金:<font color='#EA9793'>" + item.getCapital() + "元</font>"));
                helper.setTextColor(R.id.investment_lilv, Html.fromHtml("应收利息: <font color='#EA9793'>" + item.getInterest() + "元</font>"));
                helper.setTextColor(R.id.investment_touzibili, Html.fromHtml("实收利息: <font color='#EA9793'>" + item.getReceiveInterest() + "元</font>"));
                helper.setText(R.id.investment_benjin, "应收时间:" + Utils.TimeChangeTradingsList(item.getRepaymentTime()));
                Button button = (Button) helper.getView(R.id.list_item_finsardl);
                // State codes map to labels and drawables: 1 "提前收款", 2 "已收款", 3 "延迟收款", 5 "逾期收款",
                // 7 "未收款", 9 "已转让". Codes such as 4, 6 or 8 fall to default and leave the button
                // unchanged.
                switch (item.getState()) {
                    case 1:
                        button.setText("提前收款");
                        button.setBackgroundResource(R.drawable.tiqiantikuan);
                        button.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        button.setText("已收款");
                        button.setBackgroundResource(R.drawable.bule_biankuan);
                        button.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        button.setText("延迟收款");
                        button.setBackgroundResource(R.drawable.yanchishoukuan);
                        button.setTextColor(Color.WHITE);
                        break;
                    case 5:
                        button.setText("逾期收款");
                        button.setBackgroundResource(R.drawable.yuqishoukuan);
                        button.setTextColor(Color.WHITE);
                        break;
                    case 7:
                        button.setText("未收款");
                        button.setBackgroundResource(R.drawable.gray_biankuang);
                        // 0xff7a7c80 is a fully opaque grey, the only text colour here that is not
                        // white.
                        button.setTextColor(0xff7a7c80);
                        break;
                    case 9:
                        button.setText("已转让");
                        button.setBackgroundResource(R.drawable.yizhuanrang);
                        button.setTextColor(Color.WHITE);
                        break;
                    default:
                        break;
                }


            }
        };

        return adapter;
    }

    /**
     * 返佣列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<FriendListBean.PageEntity.ContentEntity> getFriendList(Context context, List<FriendListBean.PageEntity.ContentEntity> mDatas) {
        // Referral rows: user name with real name on a second line, phone and added time.
        CommonAdapter<FriendListBean.PageEntity.ContentEntity> adapter = new CommonAdapter<FriendListBean.PageEntity.ContentEntity>(context, mDatas, R.layout.friendlist_item, 0, false) {
            @Override
            public void convert(ViewHolder helper, FriendListBean.PageEntity.ContentEntity item, int position) {
                String username = "  ";
                // A null real name or the literal text "null" falls back to two spaces, so the row
                // shows "(  )" rather than "(null)".
                if (item.getRealName() != null && !item.getRealName().equals("null")) {
                    username = item.getRealName();
                }
                // The newline puts the real name in brackets on its own line under the user name.
                helper.setText(R.id.friend_list_name, item.getUserName() + "\n" + "(" + username + ")");
                helper.setText(R.id.friend_list_phone, item.getUserPhone());
                helper.setText(R.id.friend_list_addtime, Utils.TimeChangeList(item.getAddTime()));
            }
        };
        return adapter;
    }

    /**
     * 设置借款项目列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<LoanBean.LoanBeans.LoanListBean> getLoanLisData(final Context context, List<LoanBean.LoanBeans.LoanListBean> mDatas) {
        // Borrowing rows: name, repayment method, rate, type, amount, state text, date, number and
        // paid/total periods, plus the repay button for state 6.
        CommonAdapter<LoanBean.LoanBeans.LoanListBean> adapter = new CommonAdapter<LoanBean.LoanBeans.LoanListBean>(context, mDatas, R.layout.item_loan_toubiaozhong, 0, false) {
            @Override
            public void convert(ViewHolder helper, final LoanBean.LoanBeans.LoanListBean item, int position) {
                helper.setText(R.id.loan_name, "项目名称: " + item.getProjectName());
                // getRepaymentType is parsed to an int and passed to Utils.getInstance().getString
                // to get the method text; a non-numeric value throws here.
                helper.setText(R.id.loan_jieruren, "还款方式: " + Utils.getInstance().getString(Integer.valueOf(item.getRepaymentType())));
                helper.setTextColor(R.id.loan_lilv, Html.fromHtml("利率: <font color='#EA9793'>" + item.getProjectRate() + "%</font>"));
                // leixing starts null and is set by one of eight type codes, "a1", "a2", "a4",
                // "a5" and the "b" forms. If none matches, string concatenation prints it as
                // "null".
                String leixing = null;
                if (item.getProjectType().equals("a1")) {
                    leixing = "散标--信用标";
                }
                if (item.getProjectType().equals("a2")) {
                    leixing = "散标--担保标";
                }
                if (item.getProjectType().equals("a4")) {
                    leixing = "散标--净值标";
                }
                if (item.getProjectType().equals("a5")) {
                    leixing = "散标--抵押标";
                }
                if (item.getProjectType().equals("b1")) {
                    leixing = "企业--信用标";
                }
                if (item.getProjectType().equals("b2")) {
                    leixing = "企业--担保标";
                }
                if (item.getProjectType().equals("b4")) {
                    leixing = "企业--净值标";
                }
                if (item.getProjectType().equals("b5")) {
                    leixing = "企业--抵押标";
                }
                // The type line is always written, so an unmatched code shows "借款类型: null".
                helper.setText(R.id.loan_leixing, "借款类型: " + leixing);
                helper.setTextColor(R.id.loan_changhuan, Html.fromHtml("借款金额: <font color='#EA9793'>" + item.getLoanAmount() + "元</font>"));
                // projectState is an int here and is switched on directly; codes 0 to 10 each get
                // a label, any other leaves itemstate null.
                String itemstate = null;
                switch (item.getProjectState()) {
                    case 0:
                        itemstate = "初审待审核";
                        break;
                    case 1:
                        itemstate = "初审未通过";
                        break;
                    case 2:
                        itemstate = "初审通过，借款中 ";
                        break;
                    case 3:
                        itemstate = "流标";
                        break;
                    case 4:
                        itemstate = "标满，复审中";
                        break;
                    case 5:
                        itemstate = "复审未通过";
                        break;
                    case 6:
                        itemstate = "复审通过，还款中";
                        // The view may come from a completed row, so the repay look is set
                        // again. Only rows in state 6 get a click handler that opens the loan
                        // info with the project number and id as string extras.
                        Button button = (Button) helper.getView(R.id.loan_huankuan);
                        button.setText("还款");
                        button.setTextColor(Color.WHITE);
                        button.setBackgroundResource(R.drawable.selector_login);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, LoanInfoActivity.class);
                                intent.putExtra("LoanNum", item.getProjectNum());
                                intent.putExtra("LoanId", "" + item.getId());
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 7:
                        itemstate = "已完成";
                        // Completed loans turn the same button into a grey "已完成" label and
                        // clear any handler left on it.
                        Button buttons = (Button) helper.getView(R.id.loan_huankuan);
                        buttons.setOnClickListener(null);
                        buttons.setText("已完成");
                        buttons.setTextColor(0xff777777);
                        buttons.setBackgroundResource(R.drawable.selector_register);
                        break;
                    case 8:
                        itemstate = "已逾期";
                        break;
                    case 9:
                        itemstate = "网站代还";
                        break;
                    case 10:
                        itemstate = "逾期还款";
                        break;
                    default:
                        break;
                }
                // The state text is written after the switch, so codes outside 0 to 10 show
                // "状态:null".
                helper.setText(R.id.loan_qixian, "状态:" + itemstate);
                helper.setText(R.id.loan_toubiaoriqi, "借款日期:" + Utils.TimeChangeTradingsList(item.getAddTime()));
                helper.setText(R.id.loan_No, "借款标号:" + item.getProjectNum());
                helper.setText(R.id.loan_qishu, "已还/总期数:" + item.getRepaymentHasPay() + "/" + item.getLoanTotal());
            }
        };

        return adapter;
    }

    /**
     * 个人交易
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<TradingsMyBean.ListEntity> getTradingMyData(Context context, List<TradingsMyBean.ListEntity> mDatas) {
        // Personal trading rows reuse the company trading layout, putting loan amount, term, rate,
        // management fee and date into its five views.
        CommonAdapter<TradingsMyBean.ListEntity> adapter = new CommonAdapter<TradingsMyBean.ListEntity>(context, mDatas, R.layout.tradings_company_itme, 0, false) {
            @Override
            public void convert(ViewHolder helper, final TradingsMyBean.ListEntity item, int position) {
                helper.setTextColor(R.id.tradings_comp_investAmount, Html.fromHtml("借款金额（元）:<font color='#EA9793'><br>" + item.getLoanAmount() + "<br/></font>"));
                helper.setText(R.id.tradings_comp_investInterest, "借款期限（日）:" + item.getLoanTermDay());
                helper.setText(R.id.tradings_comp_receiveInteres, "借款利率（%）：" + item.getProjectRate() + "%");
                helper.setText(R.id.tradings_comp_receiveCapital, "借款管理费（元）：" + item.getManageFee());
                helper.setText(R.id.tradings_comp_time, "日期：" + Utils.TimeChangeCompany(item.getAddTime()));
            }
        };

        return adapter;
    }

    /**
     * 企业交易
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<TradingsCompanyBean.ListEntity> getTradingCompanyData(Context context, List<TradingsCompanyBean.ListEntity> mDatas) {
        // Company trading rows in the same layout: invest amount and interest as HTML, received
        // interest and capital on a new line, and invest time.
        CommonAdapter<TradingsCompanyBean.ListEntity> adapter = new CommonAdapter<TradingsCompanyBean.ListEntity>(context, mDatas, R.layout.tradings_company_itme, 0, false) {
            @Override
            public void convert(ViewHolder helper, final TradingsCompanyBean.ListEntity item, int position) {
                helper.setTextColor(R.id.tradings_comp_investAmount, Html.fromHtml("投资金额（元）:<font color='#EA9793'><br>" + item.getInvestAmount() + "<br/></font>"));
                helper.setTextColor(R.id.tradings_comp_investInterest, Html.fromHtml("投资利息（元）:<font color='#EA9793'><br>" + item.getInvestInterest() + "<br/></font>"));
                helper.setText(R.id.tradings_comp_receiveInteres, "回款利息（元）：\n" + item.getReceiveInterestSum());
                helper.setText(R.id.tradings_comp_receiveCapital, "回款金额（元）：\n" + item.getReceiveCapitalSum());
                helper.setText(R.id.tradings_comp_time, "日期：" + Utils.TimeChangeCompany(item.getInvestTime()));
            }
        };

        return adapter;
    }

    /**
     * 交易记录列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<TradingBean.TradingBeans.TradingListBean> getTradingData(Context context, List<TradingBean.TradingBeans.TradingListBean> mDatas) {
        // Transaction record rows: remark, then affected, available and frozen amounts each on its
        // own line in coloured HTML, and the date.
        CommonAdapter<TradingBean.TradingBeans.TradingListBean> adapter = new CommonAdapter<TradingBean.TradingBeans.TradingListBean>(context, mDatas, R.layout.tradings_list_item, 0, false) {
            @Override
            public void convert(ViewHolder helper, final TradingBean.TradingBeans.TradingListBean item, int position) {
                helper.setText(R.id.tradings_item_tradeBak, item.getTradeBak());
                helper.setTextColor(R.id.tradings_item_TradeAmount, Html.fromHtml("影响金额（元）:<font color='#EA9793'><br>" + item.getTradeAmount() + "<br/></font>"));
                helper.setTextColor(R.id.tradings_item_AvailableMoney, Html.fromHtml("可用金额（元）:<font color='#EA9793'><br>" + item.getAvailableMoney() + "<br/></font>"));
                helper.setTextColor(R.id.tradings_item_FreezeMoney, Html.fromHtml("冻结金额（元）:<font color='#EA9793'><br>" + item.getFreezeMoney() + "<br/></font>"));
                helper.setText(R.id.tradings_item_Time, "日期：" + Utils.TimeChangeCompany(item.getAddTime()));
            }
        };

        return adapter;
    }

    /**
     * 设置充值，提现列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<TradingBean.TradingBeans.TradingListBean> getTradingData(Context context, List<TradingBean.TradingBeans.TradingListBean> mDatas, final boolean fromType) {
        // Overload for recharge and withdrawal rows; fromType true words each status as a
        // recharge, false as a withdrawal.
        CommonAdapter<TradingBean.TradingBeans.TradingListBean> adapter = new CommonAdapter<TradingBean.TradingBeans.TradingListBean>(context, mDatas, R.layout.item_trading, 0, false) {
            @Override
            public void convert(ViewHolder helper, final TradingBean.TradingBeans.TradingListBean item, int position) {

                helper.setText(R.id.item_trading_time, Utils.TimeChangeList(item.getAddTime()));
                helper.setTextColor(R.id.item_trading_money, Html.fromHtml("<font color='#777777'>" + item.getTradeAmount() + "元" + "</font>"));
                // State 1 is success in the first colour. State 0 below is failure; any other
                // state writes nothing into the status view.
                if (item.getState() == 1) {
                    if (fromType) {
                        helper.setTextColor(R.id.item_trading_statue, Html.fromHtml("<font color='#00b4ff'>" + "充值成功" + "</font>"));
                    } else {
                        helper.setTextColor(R.id.item_trading_statue, Html.fromHtml("<font color='#00b4ff'>" + "提现成功" + "</font>"));
                    }
                }
                // Failure uses the second colour; the two checks are separate ifs, but a state can
                // match only one of them.
                if (item.getState() == 0) {
                    if (fromType) {
                        helper.setTextColor(R.id.item_trading_statue, Html.fromHtml("<font color='#ff3768'>" + "充值失败" + "</font>"));
                    } else {
                        helper.setTextColor(R.id.item_trading_statue, Html.fromHtml("<font color='#ff3768'>" + "提现失败" + "</font>"));
                    }
                }

            }
        };
        return adapter;
    }

    /**
     * 消息列表
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<MessageBean.MessageBeans.MessageListBean> getMessageData(Context context, List<MessageBean.MessageBeans.MessageListBean> mDatas) {
        // Message rows: content, time formatted by Config.getTime and title, taken straight from
        // the item.
        CommonAdapter<MessageBean.MessageBeans.MessageListBean> adapter = new CommonAdapter<MessageBean.MessageBeans.MessageListBean>(context, mDatas, R.layout.item_message, 0, false) {
            @Override
            public void convert(ViewHolder helper, final MessageBean.MessageBeans.MessageListBean item, int position) {
                helper.setText(R.id.item_message_content, item.getMsgContent());
                helper.setText(R.id.item_message_time, Config.getTime(item.getAddTime()));
                helper.setText(R.id.item_message_title, item.getMsgTitle());
            }
        };
        return adapter;
    }

    /**
     * 统计数据生成
     * @param context
     * @param mDatas
     * @return
     */
    public CommonAdapter<AccountBean> getStatisticsData(Context context, List<AccountBean> mDatas) {
        // Statistics list: the row position, not the item, decides which figure the row shows, so
        // the list order fixes the meaning of each row.
        CommonAdapter<AccountBean> adapter = new CommonAdapter<AccountBean>(context, mDatas, R.layout.item_statistics, 0, false) {
            @Override
            public void convert(ViewHolder helper, final AccountBean item, int position) {
                // Position 0 to 6 reads the matching getter from the item at that position; a list
                // longer than seven leaves the extra rows' text unset.
                switch (position) {
                    case 0:
                        helper.setText(R.id.item_statistics, "净赚利息:" + item.getHasreceive());
                        break;
                    case 1:
                        helper.setText(R.id.item_statistics, "净付利息:" + item.getJingfulixi());
                        break;
                    case 2:
                        helper.setText(R.id.item_statistics, "借款管理费:" + item.getManage_fee());
                        break;
                    case 3:
                        helper.setText(R.id.item_statistics, "累计投资金额:" + item.getInvestMoney());
                        break;
                    case 4:
                        helper.setText(R.id.item_statistics, "累计借入金额:" + item.getLoan_amount());
                        break;
                    case 5:
                        helper.setText(R.id.item_statistics, "累计充值:" + item.getChongzhi());
                        break;
                    case 6:
                        helper.setText(R.id.item_statistics, "累计提现:" + item.getTixian());
                        break;

                }
            }
        };

        return adapter;
    }
}
