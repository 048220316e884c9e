/*
 * Five lists (AA, BB, TT, Fang, YI) each get a pair of methods, ListUpdate and ListUpMore
 * (FagngListUpMore for Fang), and both methods of a pair take the same type; TT takes
 * TransferTip's nested PageEntity, and Fang and YI share RecommendBean.
 */
package com.telsabex.ui.view;

import com.telsabex.entity.HomeBean;
import com.telsabex.entity.RecommendBean;
import com.telsabex.entity.TransferTip;

/**
 * MVP view of the tab-1 list fragment; implemented by FragmentLife.
 */
public interface FragmentLifeView {
	public void ToastMessage(String message);
	public void AAListUpdate(HomeBean data);
	public void AAListUpMore(HomeBean data);
	public void BBListUpdate(HomeBean data);
	public void BBListUpMore(HomeBean data);
	public void TTListUpdate(TransferTip.PageEntity data);
	public void TTListUpMore(TransferTip.PageEntity data);
	public void FangListUpdate(RecommendBean data);
	public void FagngListUpMore(RecommendBean data);
	public void YIListUpdate(RecommendBean data);
	public void YIListUpMore(RecommendBean data);
}
