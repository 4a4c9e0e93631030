/*
 * Builds the rows for a loans recycler list from a LoansMoreBean response, one HomeCommonType per
 * item. The constructor parks the bean and context in static fields that buildBorrowList reads, so
 * a constructor call must come first, and any later construction changes what every following call
 * sees.
 */
package com.solnodor.firstbank.data;

import android.content.Context;

import com.solnodor.firstbank.hfrecyleviewlib.HolderTypeData;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.ui.bottom1.HomeCommonType;

import java.util.ArrayList;
import java.util.List;

public class HomeDataUtils {
private static LoansMoreBean detailBean;
private static Context context;

public HomeDataUtils(LoansMoreBean detailBean, Context context) {
	HomeDataUtils.detailBean = detailBean;
	HomeDataUtils.context = context;
}

public static List<HolderTypeData> buildBorrowList() {
	List<HolderTypeData> datas = new ArrayList();
	datas.clear();
	// Missing outer or inner data counts as zero items and gives an empty list; detailBean itself
	// must not be null.
	int listSize = detailBean.getData() == null || detailBean.getData().getData() == null ? 0 : detailBean.getData().getData().size();
	if(listSize>=1){

		for(int i=0;i<listSize;i++){

			HomeCommonType commonType = new HomeCommonType(context);
			// Ten fields are copied into a fresh DataBean per item, so each row holds its own bean
			// rather than the response's object.
			LoansMoreBean.DataBeanX.DataBean childBean = new LoansMoreBean .DataBeanX.DataBean();
			childBean.setImgurl_x(detailBean.getData().getData().get(i).getImgurl_x());
			childBean.setName(detailBean.getData().getData().get(i).getName());
			childBean.setAprvday(detailBean.getData().getData().get(i).getAprvday());
			childBean.setBorrowmoney_max(detailBean.getData().getData().get(i).getBorrowmoney_max());
			childBean.setBorrowmoney_min(detailBean.getData().getData().get(i).getBorrowmoney_min());
			childBean.setLoginurl(detailBean.getData().getData().get(i).getLoginurl());
			childBean.setBid(detailBean.getData().getData().get(i).getBid());
			childBean.setRegisternum(detailBean.getData().getData().get(i).getRegisternum());
			childBean.setSicon(detailBean.getData().getData().get(i).getSicon());
			childBean.setIshot(detailBean.getData().getData().get(i).getIshot());

			commonType.setData(childBean);
			datas.add(commonType);
		}
	}
	return datas;
}
}
