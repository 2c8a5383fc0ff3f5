/*
 * Builds and manages full-screen dropdown popups for choosing a filter: either a single list of
 * name/id maps, or a two-level list of crops and their operations parsed from JSON. One
 * process-wide instance keeps the popups, list views, adapters and the caller's listener between
 * calls. A caller first calls getSingleFilter or getDoubleFilter to build the popup, then
 * showSinglePop or showDoublePop to anchor it below a view. A choice updates the header text and
 * arrow and is reported through setOnFilterItemClick. clearState drops the popups so that the next
 * get call builds them afresh.
 */
package com.alvetia.subsidy.filter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.ScreenTools;
import com.alvetia.subsidy.operation.CropTypeAdapter;
import com.alvetia.subsidy.operation.CropTypeBean;
import com.alvetia.subsidy.operation.CropTypeResult;
import com.alvetia.subsidy.operation.FilterAdapter;

import java.util.List;
import java.util.Map;

import video.nongji.com.commonlibrary.R;

public class Filter {
    private ListView type_one_listview = null; //作物名称列表
    private ListView type_two_listview = null; //作物类型列表
    private LinearLayout typeLinear = null;
    private CropTypeResult mTypeResult = null;
    private CropTypeAdapter mCropAdapter;
    private CropTypeAdapter mTypeAdapter = null;
    private List<CropTypeBean> mCropList = null;
    private List<CropTypeBean> mTypeList;
    /**
     * Id of the latest choice in the two-level popup: an operation's id, or the crop's own id when
     * that crop has no operations.
     */
    private int type_id = 0;
    private PopupWindow mSinglePop = null;
    private PopupWindow mDoublePop = null;
    /**
     * Set in each get method by casting the calling context, so that context must implement
     * setOnFilterItemClick or the cast throws ClassCastException.
     */
    public setOnFilterItemClick mListener = null;
    /**
     * When false, the stored arrow and result views are left as they were, and the two-level popup
     * skips its header updates.
     */
    private boolean isShowArrow = false;
    private ImageView arrowImage = null;
    private TextView resultText = null;
    private int screenWidth;
    private int screenHeight;
    private Context mContext = null;
    private List<Map<String, Object>> mSingleFilterList = null;
    private ListView mFilterListView = null;
    private FilterAdapter mFilterAdapter = null;
    /**
     * Created on the first getInstance call and then shared, so popup state outlives the screen
     * that built it until clearState is called.
     */
    private static Filter instance = null;

    private Filter() {
    }

    public static Filter getInstance() {
        if (instance == null) {
            instance = new Filter();
        }
        return instance;
    }


    /**
     * 显示作物/农事服务类型筛选条件弹框
     *
     * @param context 调用该方法的界面上下文
     * @param typeStr 可选作物/农事服务列表
     */
    public void getDoubleFilter(Context context, String typeStr, boolean isShowArrow, ImageView arrowImage, TextView textView) {
        screenWidth = ScreenTools.getScreenWidthPix(context);
        screenHeight = ScreenTools.getScreenHeightPix(context);
        mListener = (setOnFilterItemClick) context;
        this.mContext = context;
        this.isShowArrow = isShowArrow;
        // Header views are replaced only when isShowArrow is true; otherwise the views from an
        // earlier call stay in place.
        if (isShowArrow) {
            this.arrowImage = arrowImage;
            this.resultText = textView;
        }
        // The popup is built only when none exists; if one does, it is just dismissed and typeStr
        // is ignored, so new data takes effect only after clearState.
        if (mDoublePop != null) {
            mDoublePop.dismiss();
        } else {
            initDoubleFilter(context, typeStr);
        }
    }

    /**
     * 单列适配的筛选条件弹框
     *
     * @param context 调用该方法的界面上下文
     * @param list    可选作物/农事服务列表
     */
    public void getSingleFilter(Context context, List<Map<String, Object>> list, boolean isShowArrow, ImageView arrowImage, TextView textView) {
        screenWidth = ScreenTools.getScreenWidthPix(context);
        screenHeight = ScreenTools.getScreenHeightPix(context);
        mListener = (setOnFilterItemClick) context;
        this.mContext = context;
        this.isShowArrow = isShowArrow;
        if (isShowArrow) {
            this.arrowImage = arrowImage;
            this.resultText = textView;
        }
        // Same rule as the two-level popup: an existing popup is only dismissed, and list is
        // stored only when a new popup is built.
        if (mSinglePop != null) {
            mSinglePop.dismiss();
        } else {
            mSingleFilterList = list;
            initSingleFilter();
        }
    }

    /**
     * 单列筛选布局
     */
    protected void initSingleFilter() {
        View left_right = LayoutInflater.from(mContext).inflate(R.layout.filter_single_listview, null, false);
        left_right.setFocusable(true);
        left_right.setFocusableInTouchMode(true);
        // Sized to the whole screen and focusable, so the popup receives the back key and touches
        // beside the list land on its root view.
        mSinglePop = new PopupWindow(left_right, screenWidth, screenHeight, true);
        mSinglePop.setFocusable(true);
        // 响应返回键
        left_right.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the back press, so it closes only the popup.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    setHeadImage(arrowImage, R.mipmap.dd_xxk_wxzxl);
                    mSinglePop.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Fires for touches the root view handles itself, such as the empty area around the list;
        // it returns false, leaving the event unconsumed.
        left_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSinglePop != null && mSinglePop.isShowing()) {
                    setHeadImage(arrowImage, R.mipmap.dd_xxk_wxzxl);
                    mSinglePop.dismiss();
                }
                return false;
            }
        });
        mFilterListView = (ListView) left_right.findViewById(R.id.listView);
        mFilterAdapter = new FilterAdapter(mContext, mSingleFilterList);
        mFilterListView.setAdapter(mFilterAdapter);
        mFilterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFilterAdapter.setSelectedPosition(position);
                // Each map needs "name" and "id" entries. The id is parsed from its text form, so
                // an id of 7 gives 7, while an absent id becomes the text null and Integer.valueOf
                // throws NumberFormatException.
                String cName = "" + mSingleFilterList.get(position).get("name");
                int id_ = Integer.valueOf("" + mSingleFilterList.get(position).get("id"));

                setHeadText(cName, R.mipmap.dd_xxk_wxzxl);

                // filterMode 1 marks a choice from the single list; the two-level popup sends 0.
                mListener.onFilterItemClick(cName, id_, 1);
                mSinglePop.dismiss();
            }
        });
    }

    /**
     * 两列筛选布局
     */
    public void initDoubleFilter(final Context context, String typeStr) {
        View left_right = LayoutInflater.from(context).inflate(
                R.layout.filter_crop_type, null, false);
        left_right.setFocusable(true);
        left_right.setFocusableInTouchMode(true);
        mDoublePop = new PopupWindow(left_right, screenWidth, screenHeight,
                true);
        mDoublePop.setFocusable(true);

        left_right.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The arrow icon is reset only when isShowArrow is true, matching the header
                    // updates below.
                    mDoublePop.dismiss();
                    if (isShowArrow)
                        setHeadImage(arrowImage, R.mipmap.dd_xxk_wxzxl);
                    return true;
                }
                return false;
            }
        });
        // 响应其他任何位置
        left_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mDoublePop != null && mDoublePop.isShowing()) {
                    mDoublePop.dismiss();
                    if (isShowArrow)
                        setHeadImage(arrowImage, R.mipmap.dd_xxk_wxzxl);
                }
                return false;
            }
        });

        type_one_listview = (ListView) left_right.findViewById(R.id.lv1);
        type_two_listview = (ListView) left_right.findViewById(R.id.lv2);
        typeLinear = (LinearLayout) left_right.findViewById(R.id.ll2);
        // typeStr must be JSON in the shape of CropTypeResult; its crops list fills the left
        // column.
        mTypeResult = FastJsonTools.getBean(typeStr, CropTypeResult.class);
        mCropList = mTypeResult.getCrops();

        mCropAdapter = new CropTypeAdapter(context, mCropList);
        type_one_listview.setAdapter(mCropAdapter);
        type_one_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Marks the tapped crop and redraws the left list so the selection shows.
                mCropAdapter.setSelectedPosition(position);
                mCropAdapter.notifyDataSetChanged();

                // The right column is rebuilt from this crop's operations on every tap, replacing
                // the previous adapter; mTypeList keeps that list for the inner click handler.
                mTypeList = mCropList.get(position).getOperations();
                mTypeAdapter = new CropTypeAdapter(context, mTypeList);
                type_two_listview.setAdapter(mTypeAdapter);
                // A crop with operations shows them and waits for a second tap: a crop whose
                // operations hold A with id 3 reports (A, 3, 0) only after A is tapped. A crop
                // with no operations is reported at once with its own name and id, and the popup
                // closes.
                if (mCropList.get(position).getOperations() != null
                        && mCropList.get(position).getOperations().size() != 0) {
                    type_two_listview.setVisibility(View.VISIBLE);
                    typeLinear.setVisibility(View.VISIBLE);
                    type_two_listview
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    // position here is the row in the right column, not the crop's
                                    // position in the left column.
                                    mTypeAdapter.setSelectedPosition(position);
                                    String tName = mTypeList.get(position).getName();
                                    type_id = mTypeList.get(position).getId();
                                    if (isShowArrow) {
                                        setHeadText(tName, R.mipmap.dd_xxk_wxzxl);
                                    }

                                    mListener.onFilterItemClick(tName, type_id, 0);
                                    mDoublePop.dismiss();
                                }
                            });
                } else {
                    type_two_listview.setVisibility(View.GONE);
                    typeLinear.setVisibility(View.VISIBLE);
                    String oName = mCropList.get(position).getName();
                    type_id = mCropList.get(position).getId();
                    mListener.onFilterItemClick(oName, type_id, 0);
                    if (isShowArrow) {
                        setHeadText(oName, R.mipmap.dd_xxk_wxzxl);
                    }
                    mDoublePop.dismiss();
                }
            }
        });
    }

    /**
     * 显示单级适配的下拉框
     */
    public void showSinglePop(View v) {
        // Needs getSingleFilter to have built mSinglePop first; after clearState it stays null
        // until the next build.
        mSinglePop.showAsDropDown(v);
    }

    /**
     * 显示2级适配的下拉框
     */
    public void showDoublePop(View v) {
        // Needs getDoubleFilter to have built mDoublePop first; after clearState it stays null
        // until the next build.
        mDoublePop.showAsDropDown(v);
    }

    /**
     * 修改标题栏图标
     */
    public void setHeadImage(ImageView im, int res_id) {
        im.setBackgroundResource(res_id);
    }

    /**
     * Shows the chosen name in the app's main color and swaps the arrow icon, using the header
     * views stored while isShowArrow was true.
     */
    private void setHeadText(String text, int res_id) {
        resultText.setText(text);
        resultText.setTextColor(mContext.getResources().getColor(
                R.color.app_main_color));
        arrowImage.setBackgroundResource(res_id);
    }

    /**
     * 释放对象引用
     */
    public void clearState() {
        // Only the popups are dropped; the lists, adapters and listener stay referenced until the
        // next build replaces them.
        mDoublePop = null;
        mSinglePop = null;
    }

    /**
     * str is the chosen name, type is its id, and filterMode is 1 for the single list or 0 for the
     * two-level list.
     */
    public interface setOnFilterItemClick {
        void onFilterItemClick(String str, int type, int filterMode);
    }
}
