/*
 * Fills the views of an Activity-bound screen. Views are looked up by id, either from the held
 * Activity or from a given parent View, and TextViews found this way get the app typeface. HTML
 * strings are wrapped in a small page and loaded into a TouchWebView. setListView shows a
 * DetailPersonBean's investor list in a ListViewForScrollView fifty rows at a time, adding more
 * through a footer button. Its click handler and scroll listener share count, investorItems,
 * visibleLastIndex and visibleItemCounts, so setListView must run before either can fire.
 * changeText switches a label's color and shows or hides an indicator image.
 */
package com.telsabex.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.graphics.Color;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.entity.DetailPersonBean;
import com.telsabex.entity.SetData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Views {
	/**
	 * 加载更多View
	 */
	private View loadMoreView;
	private Button loadMoreButton;
	private int visibleLastIndex = 0; // 最后的可视项索引
	/**
	 * Set on every scroll event; the load-more step subtracts it from visibleLastIndex to find the
	 * first visible row.
	 */
	public int visibleItemCounts = 0;
	public Activity act;
	/**
	 * Keeps the last HTML string passed to setGridText.
	 */
	String bean = null;

	/**
	 * Fetches each image with a blocking HTTP request on the calling thread and returns null if
	 * anything fails.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			System.out.println("img++++" + source);
			Drawable d = null;
			InputStream is;
			try {
				String url = source.substring(0, source.lastIndexOf("/"));
				String url1 = URLEncoder.encode(source.substring(
						source.lastIndexOf("/") + 1, source.length()), "utf-8");
				System.out.println("img++++" + url + "/" + url1);
				URL imgUrl = new URL(url + "/" + url1);
				HttpURLConnection urlConn = (HttpURLConnection) imgUrl
						.openConnection();
				urlConn.setDoInput(true);
				urlConn.connect();
				is = urlConn.getInputStream();
				d = Drawable.createFromStream(is, "src");
				is.close();
			} catch (Exception e) {
				Config.print("=====", e.getMessage() + "");
				e.printStackTrace();
			}
			return d;
		}
	};

	/**
	 * Backing list of the adapter built in setListView. It is cleared there and then only grows as
	 * rows are loaded.
	 */
	private List<DetailPersonBean.DetailListBean> investorItems = new ArrayList<DetailPersonBean.DetailListBean>();

	public Views(Activity act) {
		this.act = act;
	}

	/**
	 * Throws NullPointerException when id is not found under v, because setTypeface is called on
	 * the result.
	 */
	public TextView getTextView(View v, int id) {
		TextView view = (TextView) v.findViewById(id);
		view.setTypeface(MyApp.getInstance().getTypeface());
		return view;
	}

	public Button getButton(View v, int id) {
		return (Button) v.findViewById(id);
	}

	public Button getButton(int id) {
		return (Button) act.findViewById(id);
	}

	public CheckBox getCheckBox(View v, int id) {
		return (CheckBox) v.findViewById(id);
	}

	public EditText getEditText(View v, int id) {
		return (EditText) v.findViewById(id);
	}

	public LinearLayout getLinearLayou(int id) {
		return (LinearLayout) act.findViewById(id);
	}

	public ListViewForScrollView getListViewForScrollView(View v, int id) {
		return (ListViewForScrollView) v.findViewById(id);
	}

	public TextView getTextView(int id) {
		TextView view = (TextView) act.findViewById(id);
		view.setTypeface(MyApp.getInstance().getTypeface());
		return view;
	}

	public ImageButton getImageButton(int id) {
		return (ImageButton) act.findViewById(id);
	}

	public EditText getEditText(int id) {
		return (EditText) act.findViewById(id);
	}

	public AutoCompleteTextView getAutoCompleteTextView(int id) {
		return (AutoCompleteTextView) act.findViewById(id);
	}

	public void setText(View v, int id, String text) {
		TextView txt = getTextView(v, id);
		txt.setText(text);
	}

	public void setTextV(View v, int id, String dp) {
		setdata(v, id, dp);
	}

	/**
	 * Same rendering as setTextV, but the HTML is also kept in the bean field.
	 */
	public void setGridText(View v, int id, String bean) {
		this.bean = bean;
		setdata(v, id, bean);
	}

	/**
	 * Wraps the string in a page whose viewport and img rule scale images down to the screen
	 * width. Null or empty input gives an empty body.
	 */
	public void setdata(View v, int id, String bean) {
		TouchWebView web = (TouchWebView) v.findViewById(id);
		web.setBackgroundColor(0);
		WebSettings webSettings = web.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultFontSize(16);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setBlockNetworkImage(false);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setBlockNetworkLoads(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		String s;
		if (TextUtils.isEmpty(bean)) {
			s = "";
		} else
			s = bean;
		String head = "<head><meta name=\"viewport\" content=\"width=device-width, "
				+ "initial-scale=1.0, user-scalable=no\"> "
				+ "<style>img{max-width: 100%; width:auto; height:auto;}"
				+ "</style>" + "</head>";
		// With a null base URL, relative links in the HTML have nothing to resolve against.
		web.loadDataWithBaseURL(null, "<html>" + head + "<body>" + s + "</body></html>",
				"text/html", "utf-8", null);
	}
	public int count = 0;
	private Handler handler = new Handler();
	public void setListView(View v, int id, final DetailPersonBean bean) {
		investorItems.clear();
		final ListViewForScrollView list = getListViewForScrollView(v, id);
		list.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// A new footer is inflated on each call and added before setAdapter, so the list wraps the
		// adapter with footer support.
		loadMoreView = View.inflate(MyApp.getInstance(),
				R.layout.item_more, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.more_textView);
		list.addFooterView(loadMoreView);
		// 如果初始值小于50，则让他完全加载初始项，并将加载更多隐藏
		count = 0;
		// For example, 30 investors are all added and count becomes 30. With 120 investors only
		// indices 0 to 49 are added.
		if(bean.getInvestorList().size()<50){
			investorItems.addAll(bean.getInvestorList());
		}else {
			for (int i = count; i < count + 50; i++) {
				investorItems.add(bean.getInvestorList().get(i));
			}
		}
		count=investorItems.size();
		// Fewer than 50 rows means the whole list is already shown, so the load-more footer is
		// dropped.
		if (investorItems.size() < 50) {
			list.removeFooterView(loadMoreView);
		}
		final CommonAdapter<DetailPersonBean.DetailListBean> adapter = SetData.getInstance().getDetail_List_Data(act, investorItems);
		for (int i =0;i<investorItems.size();i++){
			Config.print("rrrrrrr",investorItems.get(i).getInvestAmount()+"++tiem "+investorItems.get(i).getInvestTime());
		}
		list.setAdapter(adapter);
		// 添加底部加载更多事件
		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMoreButton.setText("loading...");
				// Runs 100 ms later on the looper of the thread that built this object, normally
				// the UI thread.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Tracing 120 items: at count 50, 100 > 120 is false, so rows 50 to 99 are
						// added. At count 100, 150 > 120 is true, so rows 100 to 119 are added and
						// the footer is removed. With exactly 100 items, the second click adds
						// nothing and only removes the footer.
						if ((count + 50) > bean.getInvestorList().size()) {
							for (int i = count; i < bean
									.getInvestorList().size(); i++) {
								investorItems.add(bean
										.getInvestorList().get(i));
							}
							list.removeFooterView(loadMoreView);

						} else {
							for (int i = count; i < count + 50; i++) {
								investorItems.add(bean .getInvestorList().get(i));
							}
						}
						count = investorItems.size();
						adapter.notifyDataSetChanged();
						// Scrolls back to the row that was first on screen before loading, so the
						// view does not jump.
						list.setSelection(visibleLastIndex - visibleItemCounts + 1);
						loadMoreButton.setText("加载更多");
					}
				}, 100);
				adapter.notifyDataSetChanged();
			}
		});
		// 添加滚动监听事件
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
				int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex = itemsLastIndex + 1; // 在非空的情况下，最后由添加的更多一行
				if (scrollState == SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
					// 如果是自动加载,可以在这里放置异步加载数据的代码
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
				visibleItemCounts = visibleItemCount;
				// Index of the last on-screen row, footer included.
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
		});
	}

	/**
	 * color picks blue_00b4ff when true and textPoint otherwise. show sets img to VISIBLE or GONE.
	 */
	public void changeText(TextView tv, ImageView img, boolean color,
						   boolean show) {
		int c;
		if (color) {
			c = R.color.blue_00b4ff;
		} else {
			c = R.color.textPoint;
		}
		tv.setTextColor(act.getResources().getColor(c));
		img.setVisibility(show ? View.VISIBLE : View.GONE);
	}

}
