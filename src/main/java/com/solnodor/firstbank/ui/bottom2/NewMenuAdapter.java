/*
 * Supplies the two drop-down panels for NewFrag's filter bar: a single list of amounts at position
 * 0 and a two-level list of choices at position 1. A click turns the chosen label into a short
 * code. It writes that code, the menu position and the picked label into the shared FilterUrl
 * instance, then calls the listener with "0" for the amount panel and "1" or an empty string for
 * the other panel. The listener reads the code back from FilterUrl, so each panel writes FilterUrl
 * before calling onFilterDone. The field value carries the code from the mapping step to that
 * write.
 */
package com.solnodor.firstbank.ui.bottom2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.entity.FilterType;
import com.solnodor.firstbank.entity.FilterUrl;
import com.solnodor.firstbank.view.filter.adapter.MenuAdapter;
import com.solnodor.firstbank.view.filter.adapter.SimpleTextAdapter;
import com.solnodor.firstbank.view.filter.interfaces.OnFilterDoneListener;
import com.solnodor.firstbank.view.filter.typeview.DoubleListView;
import com.solnodor.firstbank.view.filter.typeview.SingleListView;
import com.solnodor.firstbank.view.filter.util.CommonUtil;
import com.solnodor.firstbank.view.filter.util.UIUtil;
import com.solnodor.firstbank.view.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class NewMenuAdapter implements MenuAdapter {
    private String[] titles;
    private final Context mContext;
    private OnFilterDoneListener onFilterDoneListener;

    public NewMenuAdapter(Context context, String[] strings, OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        titles = strings;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // The panel count follows the titles passed in; NewFrag passes two.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Position 3 gets no bottom margin. With the two titles NewFrag passes, both panels get a
        // 140dp margin.
        if (position == 3) {
            return 0;
        } else {
            return UIUtil.dp(mContext, 140);
        }
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The existing child at this position is only a fallback. Positions 0 and 1 always get a
        // freshly built panel, so each call builds a new list with the first item checked. Any
        // other position returns that child, or null when there is none.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView();
                break;
            case 1:
                view = createDoubleListView();
                break;
        }
        return view;
    }

    /**
     * Code from the most recent click in either panel. A clicked label not found in its list
     * leaves the code from the earlier click unchanged, or null before any click.
     */
    String value;

    private View createSingleListView() {
        final List<String> list = new ArrayList<>();
        list.add("金额不限");
        list.add("1000元");
        list.add("3000元");
        list.add("5000元");
        list.add("10000元");
        list.add("30000元");
        // Both panels use plain text rows. This one only changes the padding, 15dp on every side
        // except the right.
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }
                })
                .onItemClick(item -> {
                    //item:选中返回的字符串
                    if (list.contains(item)) {
                        int pos = list.indexOf(item);
                        switch (pos) {
                            case 0:
                                value = "0";//0
                                break;
                            case 1:
                                value = "1000";//1000
                                break;
                            case 2:
                                value = "3000";//3000
                                break;
                            case 3:
                                value = "5000";//5000
                                break;
                            case 4:
                                value = "10000";//10000
                                break;
                            case 5:
                                value = "30000";//30000
                                break;
                            default:
                                value = "0";
                        }
                    }
                    // position 0 is what NewFrag passes to setPositionIndicatorText, so the amount
                    // tab shows the picked label.
                    FilterUrl.instance().singleListPosition = value;
                    //当前选中的item position
                    FilterUrl.instance().position = 0;
                    FilterUrl.instance().positionTitle = item;
                    onFilterDone("0");
                });
        // The list starts with index 0 checked, which matches the "0" default of money in NewFrag.
        singleListView.setList(list, 0);
        return singleListView;
    }

    /**
     * Each left-side group carries its own child list. The right-click handler searches these same
     * list objects to find the clicked label's index.
     */
    private View createDoubleListView() {
        final List<FilterType> list = new ArrayList<>();
        final List<String> childList = new ArrayList<>();
        final List<String> childList1 = new ArrayList<>();
        final List<String> childList2 = new ArrayList<>();
        final List<String> childList3 = new ArrayList<>();
        FilterType filterType = new FilterType();
        filterType.desc = "默认";
        childList.add("不限");
        filterType.child = childList;
        list.add(filterType);

        FilterType filterType1 = new FilterType();
        filterType1.desc = "我是";
        childList1.add("学生");
        childList1.add("上班族");
        childList1.add("公务员");
        childList1.add("自由人");
        filterType1.child = childList1;
        list.add(filterType1);

        FilterType filterType2 = new FilterType();
        filterType2.desc = "我有";
        childList2.add("身份证");
        childList2.add("信用卡");
        childList2.add("公积金");
        childList2.add("学信");
        childList2.add("京东淘宝");
        childList2.add("芝麻信用");
        filterType2.child = childList2;
        list.add(filterType2);

        FilterType filterType3 = new FilterType();
        filterType3.desc = "我要";
        childList3.add("一次性还款");
        childList3.add("分期还款");
        filterType3.child = childList3;
        list.add(filterType3);


        DoubleListView<FilterType, String> comTypeDoubleListView = new DoubleListView<FilterType, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
                    @Override
                    public String provideText(FilterType filterType) {
                        return filterType.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Left rows get a 44dp start padding and, below, the white_fa background.
                        // Right rows get 30dp and a checked background drawable.
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String s) {
                        return s;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(R.drawable.layer_filter_checked);
                    }
                })
                .onLeftItemClickListener((item, position) -> {
                    if (CommonUtil.isEmpty(item.child)) {
                        FilterUrl.instance().doubleListLeft = item.desc;
                        FilterUrl.instance().doubleListRight = "";
                        FilterUrl.instance().position = 1;
                        FilterUrl.instance().positionTitle = item.desc;
                        onFilterDone();
                    }
                    return item.child;
                })
                .onRightItemClickListener((item, string) -> {
                    // The group's desc chooses the code table, and the label's index within that
                    // group's list picks the code. For example, 公积金 is at index 2 in the 我有 group
                    // and gives "y3". A group matched by none of the three desc checks falls to
                    // the last table.
                    FilterUrl.instance().doubleListLeft = item.desc;
                    if (item.desc.equals("默认")) {
                        if (childList.contains(string)) {
                            value = "0";
                        }
                    } else if (item.desc.equals("我是")) {
                        if (childList1.contains(string)) {
                            int pos = childList1.indexOf(string);
                            switch (pos) {
                                case 0:
                                    value = "s1";//学生
                                    break;
                                case 1:
                                    value = "s2";//上班族
                                    break;
                                case 2:
                                    value = "s3";//公务员
                                    break;
                                case 3:
                                    value = "s4";//自由人
                                    break;
                                default:
                                    value = "s1";//学生
                            }
                        }
                    } else if (item.desc.equals("我有")) {
                        if (childList2.contains(string)) {
                            int pos = childList2.indexOf(string);
                            switch (pos) {
                                case 0:
                                    value = "y1";//身份证
                                    break;
                                case 1:
                                    value = "y2";//信用卡
                                    break;
                                case 2:
                                    value = "y3";//公积金
                                    break;
                                case 3:
                                    value = "y4";//学信
                                    break;
                                case 4:
                                    value = "y5";//京东淘宝
                                    break;
                                case 5:
                                    value = "y6";//芝麻信用
                                    break;
                                default:
                                    value = "y1";//身份证
                            }
                        }
                    } else {
                        if (childList3.contains(string)) {
                            int pos = childList3.indexOf(string);
                            switch (pos) {
                                case 0:
                                    value = "y1";//一次性还款
                                    break;
                                case 1:
                                    value = "y2";//分期还款
                                    break;
                                default:
                                    value = "y1";//一次性还款
                            }
                        }
                    }
                    // Position 1 makes the second tab show the picked child label, and "1" sends
                    // NewFrag to its personality branch.
                    FilterUrl.instance().doubleListRight = value;
                    FilterUrl.instance().position = 1;
                    FilterUrl.instance().positionTitle = string;
                    onFilterDone("1");
                });
        // At first the first group is checked on the left and its first child on the right.
        comTypeDoubleListView.setLeftList(list, 0);
        comTypeDoubleListView.setRightList(list.get(0).child, 0);
        comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.white_fa));
        return comTypeDoubleListView;
    }

    private void onFilterDone() {
        onFilterDone("");
    }

    /**
     * The listener always gets position 0 and an empty title; only value matters, because NewFrag
     * takes the real position and title from FilterUrl. With no listener set, the pick stays only
     * in FilterUrl.
     */
    private void onFilterDone(String value) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(0, "", value);
        }
    }
}
