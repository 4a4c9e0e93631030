/*
 * Turns a NewBean response into typed rows for the new-products recycler list: section titles,
 * TYPE_COMMON rows from bg_info, and TYPE_CUT rows from the inner data list. The constructor
 * stores the bean and context in static fields, and both static builders read them, so a
 * constructor call must precede them and the latest one applies to all callers. buildNewList
 * returns the full page with both sections, while addNewList returns only the cut rows, without
 * any title. Each row gets a fresh child bean with fields copied from the response item.
 */
package com.solnodor.firstbank.data;

import android.content.Context;

import com.solnodor.firstbank.hfrecyleviewlib.HolderTypeData;
import com.solnodor.firstbank.net.bean.CommonTitleBean;
import com.solnodor.firstbank.net.bean.NewBean;
import com.solnodor.firstbank.ui.bottom2.NewCommonType;
import com.solnodor.firstbank.ui.bottom2.NewCutType;
import com.solnodor.firstbank.ui.bottom2.NewFrag;
import com.solnodor.firstbank.ui.bottom2.NewTitleType;

import java.util.ArrayList;
import java.util.List;

public class NewDataUtils {
    /**
     * Shared by every caller through static access, not tied to any one instance, even though the
     * constructor sets it.
     */
    private static NewBean detailBean;
    private static Context context;

    /**
     * Instances carry no state of their own; constructing one only overwrites the two static
     * fields the builders read.
     */
    public NewDataUtils(NewBean detailBean, Context context) {
        NewDataUtils.detailBean = detailBean;
        NewDataUtils.context = context;
    }

    public static List<HolderTypeData> buildNewList() {
        List<HolderTypeData> datas = new ArrayList();

        // A null getData() skips both sections, so the result is then an empty list; detailBean
        // itself must be non-null.
        if(detailBean.getData()!=null){
            if(detailBean.getData().getBg_info()!=null){
                NewTitleType titleType = new NewTitleType(context);
                // The title row is added before the size check, so an empty bg_info list still
                // yields this title with no items beneath it; titleType 0 marks this first section
                // and 1 the second.
                CommonTitleBean titleBean=new CommonTitleBean(NewFrag.TYPE_TITLE);
                titleBean.setTitle("爆款新品");
                titleBean.setTitleType(0);
                titleType.setData(titleBean);
                datas.add(titleType);

                int listSize = detailBean.getData().getBg_info().size();
                if(listSize>=1){

                    for(int i=0;i<listSize;i++){

                        NewCommonType commonType = new NewCommonType(context);
                        // Built with TYPE_COMMON so the bean carries the common-row type; unlike
                        // the cut rows below, the repaytime bounds are not copied here.
                        NewBean.DataBeanX.DataBean childBean = new NewBean .DataBeanX.DataBean(NewFrag.TYPE_COMMON);
                        childBean.setImgurl_x(detailBean.getData().getBg_info().get(i).getImgurl_x());
                        childBean.setName(detailBean.getData().getBg_info().get(i).getName());
                        childBean.setIshot(detailBean.getData().getBg_info().get(i).getIshot());
                        childBean.setTitle(detailBean.getData().getBg_info().get(i).getTitle());
                        childBean.setSicon(detailBean.getData().getBg_info().get(i).getSicon());

                        childBean.setApr_v(detailBean.getData().getBg_info().get(i).getApr_v());
                        childBean.setBorrowmoney_max(detailBean.getData().getBg_info().get(i).getBorrowmoney_max());
                        childBean.setBorrowmoney_min(detailBean.getData().getBg_info().get(i).getBorrowmoney_min());
                        childBean.setLoginurl(detailBean.getData().getBg_info().get(i).getLoginurl());
                        childBean.setZhimafen(detailBean.getData().getBg_info().get(i).getZhimafen());

                        childBean.setFqqx(detailBean.getData().getBg_info().get(i).getFqqx());
                        childBean.setBid(detailBean.getData().getBg_info().get(i).getBid());

                        commonType.setData(childBean);
                        datas.add(commonType);
                    }
                }
            }
        }

        // Re-checks getData() because the block above may have been skipped on a null bg_info
        // alone, and the order of the two blocks fixes the row order. For example, 2 bg_info items
        // and 3 data items give a title, 2 common rows, a title and 3 cut rows: 7 rows in all.
        if(detailBean.getData()!=null) {
            if (detailBean.getData().getData() != null) {
                NewTitleType titleType = new NewTitleType(context);
                CommonTitleBean titleBean=new CommonTitleBean(NewFrag.TYPE_TITLE);
                titleBean.setTitle("下款快");
                titleBean.setTitleType(1);
                titleType.setData(titleBean);
                datas.add(titleType);

                int listSize = detailBean.getData().getData().size();
                if(listSize>=1){

                    for(int i=0;i<listSize;i++){

                        NewCutType cutType = new NewCutType(context);
                        // TYPE_CUT rows take the same fields as common rows plus repaytime_max and
                        // repaytime_min, and are wrapped in NewCutType.
                        NewBean.DataBeanX.DataBean childBean = new NewBean .DataBeanX.DataBean(NewFrag.TYPE_CUT);
                        childBean.setImgurl_x(detailBean.getData().getData().get(i).getImgurl_x());
                        childBean.setName(detailBean.getData().getData().get(i).getName());
                        childBean.setIshot(detailBean.getData().getData().get(i).getIshot());
                        childBean.setTitle(detailBean.getData().getData().get(i).getTitle());
                        childBean.setSicon(detailBean.getData().getData().get(i).getSicon());

                        childBean.setApr_v(detailBean.getData().getData().get(i).getApr_v());
                        childBean.setBorrowmoney_max(detailBean.getData().getData().get(i).getBorrowmoney_max());
                        childBean.setBorrowmoney_min(detailBean.getData().getData().get(i).getBorrowmoney_min());
                        childBean.setLoginurl(detailBean.getData().getData().get(i).getLoginurl());
                        childBean.setZhimafen(detailBean.getData().getData().get(i).getZhimafen());

                        childBean.setFqqx(detailBean.getData().getData().get(i).getFqqx());
                        childBean.setRepaytime_max(detailBean.getData().getData().get(i).getRepaytime_max());
                        childBean.setRepaytime_min(detailBean.getData().getData().get(i).getRepaytime_min());
                        childBean.setBid(detailBean.getData().getData().get(i).getBid());

                        cutType.setData(childBean);
                        datas.add(cutType);
                    }
                }
            }
        }

        return datas;
    }

    /**
     * Repeats the cut-row loop of buildNewList without the title or bg_info rows, so 3 data items
     * yield exactly 3 rows, and a null data object or list yields an empty list.
     */
    public static List<HolderTypeData> addNewList() {
        List<HolderTypeData> datas = new ArrayList();

        if(detailBean.getData()!=null) {
            if (detailBean.getData().getData() != null) {

                int listSize = detailBean.getData().getData().size();
                if(listSize>=1){

                    for(int i=0;i<listSize;i++){

                        // This copy must stay in step with the cut loop in buildNewList, since
                        // both map the same item fields into NewCutType rows.
                        NewCutType cutType = new NewCutType(context);
                        NewBean.DataBeanX.DataBean childBean = new NewBean .DataBeanX.DataBean(NewFrag.TYPE_CUT);
                        childBean.setImgurl_x(detailBean.getData().getData().get(i).getImgurl_x());
                        childBean.setName(detailBean.getData().getData().get(i).getName());
                        childBean.setIshot(detailBean.getData().getData().get(i).getIshot());
                        childBean.setTitle(detailBean.getData().getData().get(i).getTitle());
                        childBean.setSicon(detailBean.getData().getData().get(i).getSicon());

                        childBean.setApr_v(detailBean.getData().getData().get(i).getApr_v());
                        childBean.setBorrowmoney_max(detailBean.getData().getData().get(i).getBorrowmoney_max());
                        childBean.setBorrowmoney_min(detailBean.getData().getData().get(i).getBorrowmoney_min());
                        childBean.setLoginurl(detailBean.getData().getData().get(i).getLoginurl());
                        childBean.setZhimafen(detailBean.getData().getData().get(i).getZhimafen());

                        childBean.setFqqx(detailBean.getData().getData().get(i).getFqqx());
                        childBean.setRepaytime_max(detailBean.getData().getData().get(i).getRepaytime_max());
                        childBean.setRepaytime_min(detailBean.getData().getData().get(i).getRepaytime_min());
                        childBean.setBid(detailBean.getData().getData().get(i).getBid());

                        cutType.setData(childBean);
                        datas.add(cutType);
                    }
                }
            }
        }

        // A new list is returned on each call, so a caller can append to it or change it without
        // touching earlier results.
        return datas;
    }

}
