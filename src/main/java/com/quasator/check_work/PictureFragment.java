/*
 * Displays the pictures attached to one application, taken from a JSON string handed in through
 * getInstance. In mode "sh" it also lets the user upload extra pictures and submit them. initView
 * reads the mode from the "if_gs" preference and binds the views and buttons, and it must run
 * before initData, which parses the JSON and fills the image views and horizontal lists. Uploads
 * go through PostImage together with mHandler, and the handler's messages update submitList and
 * the static Constant.drr_otherrenji list that the add adapter displays. Pressing bt_next_sh joins
 * submitList into Constant.STRING_RENJI and posts it. A successful response then navigates away
 * and clears the shared Constant lists.
 */
package com.quasator.check_work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.custom.ShowUserPop;
import com.alvetia.mylibrary.network.PostImage;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.photoutils.activity.BigPhotoAct;
import com.alvetia.mylibrary.photoutils.activity.PhotoSelectedAct;
import com.alvetia.mylibrary.photoutils.bean.PhotoContentBean;
import com.alvetia.mylibrary.photoutils.bean.PhotoUpBean;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.PermissionAddTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.Progress.bean.Three_Progress_bean;
import com.quasator.R;
import com.quasator.Report.ReportActivity;
import com.quasator.Report.ReportNotActivity;
import com.quasator.check_work.picadapter.HorizontalImageAdapter_addrenji;
import com.quasator.check_work.picadapter.HorizontalImageAdapter_fapiao;
import com.quasator.check_work.picadapter.HorizontalImageAdapter_mingpai;
import com.quasator.check_work.picadapter.HorizontalImageAdapter_renji;
import com.quasator.login_register.LoginAct;
import com.quasator.publicity.ShenHe_ListAct;
import com.quasator.subsidy.SingleBigPicAct;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Handles clicks for its own views and buttons, receives RequestData responses in success, and
 * receives the ShowUserPop picker choices in takePic and fromAlbum. It also implements the
 * PostImage progress listener, but those three methods are empty here.
 */
public class PictureFragment extends Fragment implements View.OnClickListener, RequestData.MyCallBack, ShowUserPop.PicOnClickListener, PostImage.OnUploadProcessListener {

    private View mView = null;
    private ImageView iv_ID;
    /**
     * Request address for postdata; it is only assigned when flag is "sh", and otherwise keeps its
     * initial empty value when passed to getData.
     */
    private String url = "";
    private RelativeLayout rl_fapiao;
    private RelativeLayout rl_renji1;
    /**
     * postdata sets this to "333"; success only navigates away when it holds that value.
     */
    private String submit_str = "";
    /**
     * Request code for the login started from the two buttons of mode "sh"; the result branch
     * opens ReportNotActivity.
     */
    private final int REQUEST_LOGIN_CODE2 = 33;
    private ImageView iv_ID2;
    /**
     * Mode read from the "if_gs" preference; "sh", "jindu" and "gs" each change which controls are
     * shown, and "jindu" also changes where apply_id comes from.
     */
    private String flag = "";
    private PreferenceService mPreference;
    private RequestData mRequestData;
    private String apply_id = "";
    private Bundle mBundle;
    /**
     * An empty value is treated as not logged in, and the button handlers then start LoginAct for
     * a result instead of navigating.
     */
    private String user_key = "";
    /**
     * Parsed first from the arguments JSON and then replaced by every parsed success response, so
     * intent() and the REQUEST_LOGIN_CODE branch read whichever bean was parsed last.
     */
    private Three_Progress_bean regionsResult = null;
    private Button bt_back;
    private Button bt_next;

    private RecyclerView renji_gridView;
    /**
     * Scratch buffer in onClick that collects submitList entries, each followed by a comma.
     */
    private String ddddd_path = "";
    private RecyclerView fapiao_gridView;
    private RecyclerView mingpai_gridView;
    private HorizontalImageAdapter_fapiao mAdapter_fapiao = null;
    private HorizontalImageAdapter_addrenji mAdapter_fapiaoadd = null;
    private Button bt_tuihui;
    /**
     * The joined picture string without its trailing comma; it is copied into
     * Constant.STRING_RENJI before submission.
     */
    public String sss = "";
    private String str_renji = "";
    private String id_url = "";
    private String avatar = "";
    /**
     * One Intent reused by every click that opens a picture screen; each use sets its extras and
     * target class again before startActivity.
     */
    private Intent intent = null;
    /**
     * Kept in fields so that the item click listeners read the lists parsed by the latest initdata
     * call.
     */
    private ArrayList<String> fp_pic = null;
    private ArrayList<String> mp_pic = null;
    private RelativeLayout rl_mingpai;
    /**
     * The comma-split parts of the bean's renjtps string, in their original order.
     */
    private List<String> rjPicList = null;

    /** 在当前Activity中得到从相册选择图片的标识 */
    private static final int RESULT_FROMALBUM = 1;

    /** 在当前Activity中得到从摄像头拍摄照片的标识 */
    private static final int REQUEST_CODE_TAKEPIC = 2;

    /**
     * Static, so it is shared by every instance. jindu creates it, and handler cases 99 and 100
     * and onDestroyView dismiss it and null it.
     */
    private static Dialog mLoading = null;

    private TextView tv_ID;
    private TextView tv_ID2;
    /**
     * Request code for the login started by bt_submit in mode "gs"; the result branch opens
     * ReportActivity.
     */
    private final int REQUEST_LOGIN_CODE = 3;
    /**
     * Strings delivered by upload message 100 during this session, in arrival order, and joined
     * for submission. Unlike Constant.drr_otherrenji, it has no size cap and is not static.
     */
    private List<String> submitList = null;

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the fragment; it is passed to PostImage.uploadFiles in toUploadFile.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            // Messages can arrive after the fragment is detached; returning early keeps
            // getActivity() from being null in Glide and toast calls.
            if (!isAdded()) return;
            switch (msg.what) {
                // Removes index arg1 from both lists, each guarded by its own size check. For
                // example, if drr_otherrenji holds 3 items, submitList holds 2 and arg1 is 2, only
                // drr_otherrenji loses an item.
                case 9:
                    try {
                        int poi = msg.arg1;
                        if (Constant.drr_otherrenji.size()>poi) {
                            Constant.drr_otherrenji.remove(poi);
                        }
                        if (submitList.size()>poi) {
                            submitList.remove(poi);
                        }
                        // The adapter is updated, given the handler again and re-attached so the
                        // list redraws from the changed shared list. The catch covers
                        // mAdapter_fapiaoadd being null, because only mode "sh" creates it.
                        mAdapter_fapiaoadd.update();
                        mAdapter_fapiaoadd.setHandler(mHandler);
                        renji_gridView.setAdapter(mAdapter_fapiaoadd);
                        LogTools.e("图片刷新l = ");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Redraws the add list without changing any data.
                case 2:
                    try {
                        mAdapter_fapiaoadd.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // The random UUID signature together with DiskCacheStrategy.NONE makes Glide load
                // id_url afresh each time instead of reusing a cached image for the same URL; the
                // error drawable is shown if the load fails.
                case 111:
                    Glide.with(getActivity())
                            .load(id_url)
                            .crossFade()
                            .signature(new StringSignature(UUID.randomUUID().toString()))
                            .diskCacheStrategy(
                                    DiskCacheStrategy.NONE)
                            .error(R.mipmap.default_chaxu_pic)
                            .into(iv_ID);
                    break;
                // Same loading scheme as case 111, applied to avatar and iv_ID2.
                case 222:
                    Glide.with(getActivity())
                            .load(avatar)
                            .crossFade()
                            .signature(new StringSignature(UUID.randomUUID().toString()))
                            .diskCacheStrategy(
                                    DiskCacheStrategy.NONE)
                            .error(R.mipmap.default_chaxu_pic)
                            .into(iv_ID2);
                    break;
                // Closes the loading dialog and shows the message's obj string as a toast.
                case 99:
                    if (mLoading != null) {
                        mLoading.dismiss();
                        mLoading=null;
                    }
                    String msgs1= (String) msg.obj;
                    ShowMessage.showToast(getActivity(),msgs1);
                    break;
                // obj is always appended to submitList, but it is added to Constant.drr_otherrenji
                // only while that list has fewer than 5 entries. For example, a sixth upload still
                // reaches the submitted string but does not appear in the adapter list.
                case 100:
                    if (mLoading != null) {
                        mLoading.dismiss();
                        mLoading=null;
                    }
                    String msgs = (String) msg.obj;
                    submitList.add(msgs);
                    ShowMessage.showToast(getActivity(), "图片上传成功！");
                    if (Constant.drr_otherrenji.size()<5) {
                        Constant.drr_otherrenji.add(msgs);
                    }
                    mAdapter_fapiaoadd.update();
                    mAdapter_fapiaoadd.setHandler(mHandler);
                    renji_gridView.setAdapter(mAdapter_fapiaoadd);
                    break;
            }
        }
    };
    /**
     * Local file path from the camera (set in takePic) or from the album result; onActivityResult
     * uploads it when it is not empty.
     */
    private String path = "";
    private ShowUserPop showUserPop = null;
    /**
     * Read from the host activity's "bianhao" extra outside mode "jindu" and forwarded to
     * ReportActivity.
     */
    private String biaohao = "";
    private String if_bainhao = "";
    /**
     * Stores the JSON under "json" in the arguments so it survives fragment re-creation; onCreate
     * reads it back.
     */
    public static PictureFragment getInstance(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String json = "";
    /**
     * Comes from getPersonflag; "0" and "1" pick the label texts, and any other value leaves the
     * layout's own text.
     */
    private String subsidy_type = "0";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through getInstance; without arguments,
        // getArguments() returns null here.
        json = getArguments().getString("json");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.subsidy_includ4, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This order is required: initView sets flag, the views and mAdapter_fapiaoadd, and
        // initdata and the handler use all of them.
        initView();
        initData();
        LogTools.e("走这里 ");
    }

    private void initData() {
        // Code 100000 shows the response message, and 111111 fills the views. Any other code, or a
        // JSON that parses to null, leaves the views unfilled.
        regionsResult = FastJsonTools.getBean(json, Three_Progress_bean.class);
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                case 100000:
                    ShowMessage.showToast(getActivity(), regionsResult.getMsg());
                    break;
                case 111111:
                    // regionsResult was already checked before the switch, so this test always
                    // passes.
                    if (regionsResult != null) {
                        initdata(regionsResult);
                    }
                    break;
            }
        }
    }

    /**
     * Read from the bean. In mode "sh", tapping the add tile opens the picker when this is 10 and
     * shows a toast when it is 40; other values do nothing.
     */
    private int state = 0;

    /**
     * Fills the labels, the two single images and three picture lists from the bean. The invoice
     * and plate lists get viewer click handlers, and the third list is shown only outside mode
     * "sh".
     */
    private void initdata(final Three_Progress_bean regionsResult) {
        subsidy_type = regionsResult.getPersonflag();
        if ("0".equals(subsidy_type)) {
            tv_ID.setText("身份证图片");
            tv_ID2.setText("个人头像");
        } else if ("1".equals(subsidy_type)) {
            tv_ID.setText("法人身份证图片");
            tv_ID2.setText("组织机构代码证");
        }
        // Cleared first so that values from an earlier bean do not linger if a getter fails.
        id_url = "";
        avatar = "";
        if_bainhao = "";
        // Image loads are sent through the handler rather than run here, so they go through the
        // isAdded check. A null getter value does not equal "" and therefore also sends a load,
        // which ends on the error drawable.
        id_url = regionsResult.getPicidcard();
        if (!"".equals(id_url)) {
            try {
            Message msg=Message.obtain();
            msg.what=111;
            mHandler.sendMessage(msg);
            }catch (Exception s){

            }
            LogTools.e("========>身份证 = " + id_url);
        }
        avatar = regionsResult.getPicperson();
        if (!"".equals(avatar)) {
            try {
            Message msg=Message.obtain();
            msg.what=222;
            mHandler.sendMessage(msg);
            }catch (Exception s){

            }
            LogTools.e("========>头像 = " + avatar);
        }
        // Only the iv_ID2_baofei branch of onClick reads this value.
        if_bainhao = regionsResult.getPingztp();
        state = regionsResult.getState();
        ArrayList<String> fp_number = regionsResult.getFaphs();
        fp_pic = regionsResult.getFaptps();
        String rj_pic = regionsResult.getRenjtps();
        mp_pic = regionsResult.getMingptps();
        // Requires getFaphs to return a list. The invoice section is shown only when that list is
        // non-empty and the picture list is present, and it is hidden otherwise.
        if (fp_number.size() != 0 && fp_pic != null) {
            rl_fapiao.setVisibility(View.VISIBLE);
            LogTools.e("===>发票 = " + fp_number.size()
                    + rj_pic);
            final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The adapter receives the picture list and the number list side by side.
            mAdapter_fapiao = new HorizontalImageAdapter_fapiao(getActivity(), fp_pic, fp_number);
            fapiao_gridView.setLayoutManager(manager);
            fapiao_gridView.setAdapter(mAdapter_fapiao);
            mAdapter_fapiao.setOnItemClick(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {

                    // Builds one PhotoContentBean per picture and passes the tapped index, so
                    // BigPhotoAct opens on that picture with the whole list available.
                    if (fp_pic == null) {
                    } else {
                        if (fp_pic.size() != 0) {
                            List<PhotoContentBean> list = new ArrayList<>();
                            for (int j = 0; j < fp_pic.size(); j++) {
                                PhotoContentBean bean = new PhotoContentBean();
                                bean.setCompressPath(fp_pic.get(j));
                                list.add(bean);
                            }
                            intent.putExtra("list", (Serializable) list);
                            intent.putExtra("position", postion);
                            intent.putExtra("canEdit", 1);
                            intent.setClass(getActivity(), BigPhotoAct.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            rl_fapiao.setVisibility(View.GONE);
        }
        // Shown only for a non-null, non-empty list; the click handler follows the same viewer
        // scheme as the invoice list.
        if (mp_pic != null && mp_pic.size() != 0) {
            rl_mingpai.setVisibility(View.VISIBLE);
            LogTools.e("===>铭牌照片 = " + mp_pic.size());
            final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            HorizontalImageAdapter_mingpai mAdapter_mingpai = new HorizontalImageAdapter_mingpai(getActivity(), mp_pic);
            mingpai_gridView.setLayoutManager(manager);
            mingpai_gridView.setAdapter(mAdapter_mingpai);
            mAdapter_mingpai.setOnItemClick(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (mp_pic == null) {
                    } else {
                        if (mp_pic.size() != 0) {
                            List<PhotoContentBean> list = new ArrayList<>();
                            for (int j = 0; j < mp_pic.size(); j++) {
                                PhotoContentBean bean = new PhotoContentBean();
                                bean.setCompressPath(mp_pic.get(j));
                                list.add(bean);
                            }
                            intent.putExtra("list", (Serializable) list);
                            intent.putExtra("position", postion);
                            intent.putExtra("canEdit", 1);
                            intent.setClass(getActivity(), BigPhotoAct.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            rl_mingpai.setVisibility(View.GONE);
        }
        // In mode "sh", initView has already bound renji_gridView to the add adapter, so the
        // renjtps from the bean are not displayed.
        if (!"sh".equals(flag)) {
            // renjtps is a comma-separated string, and both "" and "[]" hide the section. For
            // example, "a.jpg,b.jpg" gives two list items, while a string without commas gives
            // one.
            if (!"".equals(rj_pic) && !"[]".equals(rj_pic)) {
                rl_renji1.setVisibility(View.VISIBLE);
                final String str = rj_pic;
                // String.split drops trailing empty parts, so "a,b," yields two items.
                String[] str_Array = str.split(",");

                int len = str_Array.length;
                // The copy through a second array and then into a list leaves the split parts in
                // their original order.
                String[] int_Array = new String[len];
                for (int i = 0; i < len; i++)
                    int_Array[i] = str_Array[i];
                rjPicList = new ArrayList<>();
                for (int f = 0; f < int_Array.length; f++) {
                    rjPicList.add(int_Array[f]);
                }
                LogTools.e("===>铭牌照片 = " + Constant.renji_drr_other.size());
                final LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
                manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                HorizontalImageAdapter_renji mAdapter_renji = new HorizontalImageAdapter_renji(getActivity(), rjPicList);
                renji_gridView.setLayoutManager(manager1);
                renji_gridView.setAdapter(mAdapter_renji);
                // Each tap opens BigPhotoAct on the whole rjPicList, starting at the tapped index.
                mAdapter_renji.setOnItemClic(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        if (rjPicList == null) {
                        } else {
                            if (rjPicList.size() != 0) {
                                List<PhotoContentBean> list = new ArrayList<>();
                                for (int j = 0; j < rjPicList.size(); j++) {
                                    PhotoContentBean bean = new PhotoContentBean();
                                    bean.setCompressPath(rjPicList.get(j));
                                    list.add(bean);
                                }
                                intent.putExtra("list", (Serializable) list);
                                intent.putExtra("position", postion);
                                intent.putExtra("canEdit", 1);
                                intent.setClass(getActivity(), BigPhotoAct.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                rl_renji1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the login preferences, works out apply_id and biaohao, binds the views, and shows or
     * hides the controls for the current flag.
     */
    private void initView() {
        //滑到顶部
        mView.findViewById(R.id.ScrollView).scrollTo(0, 0);
        submitList = new ArrayList<>();
        intent = new Intent();
        mPreference = new PreferenceService(getActivity());
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");
        flag = mPreference.getString("if_gs", "");
        // In mode "jindu", apply_id comes from preferences. Otherwise it comes from the host
        // activity's extras, and a NullPointerException from missing extras is swallowed, leaving
        // apply_id and biaohao at their defaults.
        if ("jindu".equals(flag)) {
            apply_id = mPreference.getString("application_id", "");
        } else {
            try {
                mBundle = getActivity().getIntent().getExtras();
                apply_id = mBundle.getString("application_id");
                biaohao = mBundle.getString("bianhao");
            } catch (NullPointerException e) {
            }
        }
        rl_fapiao = (RelativeLayout) mView.findViewById(R.id.rl_fapiao);
        rl_mingpai = (RelativeLayout) mView.findViewById(R.id.rl_mingpai);
        rl_renji1 = (RelativeLayout) mView.findViewById(R.id.rl_renji1);
        View toolbar = mView.findViewById(R.id.toolbar);
        // The fragment does not show its own toolbar.
        toolbar.setVisibility(View.GONE);
        tv_ID = (TextView) mView.findViewById(R.id.tv_ID);
        iv_ID = (ImageView) mView.findViewById(R.id.iv_ID);
        iv_ID.setOnClickListener(this);
        tv_ID2 = (TextView) mView.findViewById(R.id.tv_ID2);
        iv_ID2 = (ImageView) mView.findViewById(R.id.iv_ID2);
        iv_ID2.setOnClickListener(this);
        renji_gridView = (RecyclerView) mView.findViewById(R.id.renji_gridView);
        TextView tv_ID3 = (TextView) mView.findViewById(R.id.tv_ID3);
        // Only mode "sh" creates mAdapter_fapiaoadd, backed by the static Constant.drr_otherrenji.
        // Added pictures therefore outlive this fragment instance, and the handler and onResume
        // rely on this adapter.
        if ("sh".equals(flag)) {
            final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAdapter_fapiaoadd = new HorizontalImageAdapter_addrenji(getActivity());
            mAdapter_fapiaoadd.setList(Constant.drr_otherrenji);
            renji_gridView.setLayoutManager(manager);
            renji_gridView.setAdapter(mAdapter_fapiaoadd);
            tv_ID3.setText("人机合影（最多5张，最少1张）");
        } else {
            tv_ID3.setText("人机合影");
        }
        TextView tv_ID7 = (TextView) mView.findViewById(R.id.tv_ID7);
        tv_ID7.setText("发票图片");
        fapiao_gridView = (RecyclerView) mView.findViewById(R.id.fapiao_gridView);
        mingpai_gridView = (RecyclerView) mView.findViewById(R.id.mingpai_gridView);
        Button bt_submit = (Button) mView.findViewById(R.id.bt_submit);

        // Mode "jindu" hides both the navigation row and the submit button.
        if ("jindu".equals(flag)) {
            mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
            bt_submit.setVisibility(View.GONE);
        }
        // Mode "sh" swaps in its own row with the next, return and back buttons and wires them to
        // onClick.
        if ("sh".equals(flag)) {
            mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
            mView.findViewById(R.id.ll_next_sh).setVisibility(View.VISIBLE);
            bt_next = (Button) mView.findViewById(R.id.bt_next_sh);
            bt_tuihui = (Button) mView.findViewById(R.id.bt_tuihui_sh);
            bt_tuihui.setVisibility(View.VISIBLE);
            bt_tuihui.setOnClickListener(this);
            bt_back = (Button) mView.findViewById(R.id.bt_back_sh);
            bt_next.setOnClickListener(this);
            bt_back.setOnClickListener(this);
        }
        // Mode "gs" reuses the submit button with a different label and wires it to onClick.
        if ("gs".equals(flag)) {
            mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
            bt_submit.setText("举报");
            bt_submit.setVisibility(View.VISIBLE);
            bt_submit.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // The picture cases open SingleBigPicAct with a single path. The button cases check login
        // first and otherwise navigate or submit.
        switch (v.getId()) {
            case R.id.iv_ID:
                intent.putExtra("path", id_url);
                intent.setClass(getActivity(), SingleBigPicAct.class);
                startActivity(intent);
                break;
            case R.id.iv_ID2:
                intent.putExtra("path", avatar);
                intent.setClass(getActivity(), SingleBigPicAct.class);
                startActivity(intent);
                break;
            case R.id.iv_ID2_baofei:
                intent.putExtra("path", if_bainhao);
                intent.setClass(getActivity(), SingleBigPicAct.class);
                startActivity(intent);
                break;
            // bt_back_sh and bt_tuihui_sh differ only in the "tuihui" preference value they commit
            // ("false" here, "true" below) before opening login or ReportNotActivity.
            case R.id.bt_back_sh:
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");
                mPreference.putString("tuihui", "false");
                mPreference.commit();
                if ("".equals(user_key)) {
                    startActivityForResult(new Intent().setClass(getActivity(),
                            LoginAct.class), REQUEST_LOGIN_CODE2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("application_id", apply_id);
                    IntentTools.getInstance().openActivity(getActivity(), ReportNotActivity.class, bundle);
                }
                break;
            case R.id.bt_tuihui_sh:
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");
                mPreference.putString("tuihui", "true");
                mPreference.commit();
                if ("".equals(user_key)) {
                    startActivityForResult(new Intent().setClass(getActivity(),
                            LoginAct.class), REQUEST_LOGIN_CODE2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("application_id", apply_id);
                    LogTools.e("=======> application_id：：：： = "
                            + apply_id);
                    IntentTools.getInstance().openActivity(getActivity(), ReportNotActivity.class, bundle);
                }
                break;
            // Joins submitList with commas and removes the final comma. For example, [a, b] gives
            // "a,b,", which becomes "a,b". An empty list leaves the string empty, which shows a
            // toast and sends no request.
            case R.id.bt_next_sh:
                this.ddddd_path = "";
                sss = "";
                for (int i = 0; i < submitList.size(); i++) {
                    ddddd_path = ddddd_path + submitList.get(i) + ",";
                }
                if (!"".equals(ddddd_path)) {
                    sss = ddddd_path.substring(0, ddddd_path.length() - 1);
                }
                // Stored in a static field because postdata reads the value from there.
                Constant.STRING_RENJI = sss;
                LogTools.e("=======> 人机合影字符串：：：： = "
                        + Constant.STRING_RENJI);
                if ("".equals(Constant.STRING_RENJI)) {
                    ShowMessage.showToast(getActivity(), "请上传人机合影");
                } else {
                    postdata();
                }
                break;
            // The button is only wired up in mode "gs", and the handler checks that mode again
            // before acting.
            case R.id.bt_submit:
                if ("gs".equals(flag)) {
                    mPreference.open("login_message");
                    user_key = mPreference.getString("user_key", "");
                    if ("".equals(user_key)) {
                        startActivityForResult(new Intent().setClass(getActivity(),
                                LoginAct.class), REQUEST_LOGIN_CODE);
                    } else {
                        intent();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the application details to ReportActivity. The "" + prefix turns a null getter value
     * into the text "null" rather than failing.
     */
    private void intent() {
        Bundle bundle = new Bundle();
        bundle.putString("application_id", apply_id);
        bundle.putString("pinmu", "" + regionsResult.getName_jijpm());
        bundle.putString("model", "" + regionsResult.getJijxh());
        bundle.putString("applicant", "" + regionsResult.getName());
        bundle.putString("quantity", "" + regionsResult.getShul());
        bundle.putString("butie_total", "" + regionsResult.getZuizjg());
        bundle.putString("bianhao", "" + biaohao);
        IntentTools.getInstance().openActivity(getActivity(), ReportActivity.class, bundle);
    }

    /**
     * Builds the submit request from user_key, apply_id and the joined pictures. A key is added
     * only when its value is non-empty, and the map is signed by UrlSignTools_Sel.
     */
    private void postdata() {
        user_key = mPreference.getString("user_key", "");
        submit_str = "333";
        // Created once and reused; its responses arrive in success.
        if (mRequestData == null) {
            mRequestData = new RequestData(getActivity(), this);
        }
        Map<String, String> map = new HashMap<>();

        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }
        if (!"".equals("" + apply_id)) {
            map.put("apply_id", "" + apply_id);
        }
        if (!"".equals("" + Constant.STRING_RENJI)) {
            map.put("renjtps", "" + Constant.STRING_RENJI);
        }
        try {
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            if ("sh".equals(flag)) {
                url = "http://203.0.113.10:18002/butieapp/check/submit.do";
            }
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>check/submit.do= " + e);
        }
    }

    /**
     * Replaces regionsResult with the parsed response. Code 100000 shows the message, and 111111
     * acts only when submit_str is "333".
     */
    @Override
    public void success(String json) {
        regionsResult = FastJsonTools.getBean(json, Three_Progress_bean.class);
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                case 100000:
                    ShowMessage.showToast(getActivity(), regionsResult.getMsg());
                    break;
                case 111111:
                    // After a submit, opens the list screen in mode "sh" and finishes the host
                    // activity. It then clears the static picture lists and resets max_other1, so
                    // the next session starts with no added pictures.
                    if ("333".equals(submit_str)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "sh");
                        IntentTools.getInstance().openActivity(getActivity(), ShenHe_ListAct.class, bundle);
                        getActivity().finish();
                        CustomApplication.getInstance().exitLsActivity();
                        Constant.drr_otherrenji.clear();
                        Constant.fapiao_drr_other.clear();
                        Constant.renji_drr_other.clear();
                        Constant.max_other1 = 0;
                        ShowMessage.showToast(getActivity(), "提交成功");
                    }
                    break;

            }
        }
    }

    /**
     * Requests the storage and phone-state permissions, then shows the picker popup, whose choices
     * come back through takePic or fromAlbum.
     */
    private void showpicture() {
        PermissionAddTools.addStoragePer(getActivity());
        PermissionAddTools.addReadPhoneStatePer(getActivity());
        showUserPop = new ShowUserPop(getActivity(), this);
        showUserPop.initPhotoView();
        showUserPop.initListener();
        showUserPop.showUserPhotoPopupWindow();
    }

    @Override
    public void takePic() {
        // Keeps the path returned by makePic so that the REQUEST_CODE_TAKEPIC branch of
        // onActivityResult can upload it.
        path = showUserPop.makePic();
    }

    @Override
    public void fromAlbum() {
        // A local Intent, separate from the shared field; the chosen picture comes back under
        // RESULT_FROMALBUM.
        Intent intent = new Intent(getActivity(), PhotoSelectedAct.class);
        startActivityForResult(intent, RESULT_FROMALBUM);
    }

    /**
     * The progress callbacks do nothing here; the fragment reacts only to the messages it handles
     * in mHandler, which it passes to uploadFiles.
     */
    @Override
    public void initUpload(int fileSize) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void onUploadDone(int responseCode, String message) {

    }

    /**
     * Shows the loading dialog before starting the upload; handler cases 99 and 100 dismiss it.
     * Both callers pass type "3".
     */
    public void toUploadFile(String birthLicencePath, String type) {
        jindu();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        String fileKey = "photo";
        PostImage uploadUtil = PostImage.getInstance();
        uploadUtil.setOnUploadProcessListener(this);
        uploadUtil.uploadFiles(getActivity(), mHandler, birthLicencePath, fileKey,
                "http://203.0.113.10:18002/butieapp/uploadutil/upload.do", params);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker or login does nothing. The picker popup is
     * closed before the branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (showUserPop != null) {
                showUserPop.disPop();
            }
            switch (requestCode) {
                case RESULT_FROMALBUM:
                    if (data != null) {
                        // The album screen returns a PhotoUpBean under "bean", and its local path
                        // is uploaded when non-empty.
                        PhotoUpBean beans = (PhotoUpBean) data.getSerializableExtra("bean");
                        path = beans.getLocalPath();
                        if (!"".equals(path)) {
                            toUploadFile(path, "3");
                        }
                    }
                    break;
                case REQUEST_CODE_TAKEPIC:
                    if (!"".equals(path)) {
                        toUploadFile(path, "3");
                    }
                    break;
                // After login, opens ReportActivity with the same extras that intent() builds,
                // without reading user_key again.
                case REQUEST_LOGIN_CODE:
                    mPreference.open("login_message");
                    Bundle bundle = new Bundle();
                    bundle.putString("application_id", apply_id);
                    bundle.putString("pinmu", "" + regionsResult.getName_jijpm());
                    bundle.putString("model", "" + regionsResult.getJijxh());
                    bundle.putString("applicant", "" + regionsResult.getName());
                    bundle.putString("quantity", "" + regionsResult.getShul());
                    bundle.putString("butie_total", "" + regionsResult.getZuizjg());
                    bundle.putString("bianhao", "" + biaohao);
                    IntentTools.getInstance().openActivity(getActivity(), ReportActivity.class, bundle);
                    break;
                // After login, opens ReportNotActivity with apply_id only.
                case REQUEST_LOGIN_CODE2:
                    mPreference.open("login_message");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("application_id", apply_id);
                    IntentTools.getInstance().openActivity(getActivity(), ReportNotActivity.class, bundle2);
                    break;
            }
        }
    }

    /**
     * 显示加载进度弹框
     */
    private void jindu() {
        // Replaces the static dialog reference with a new loading dialog and shows it.
        mLoading = CustomDialog.createLoadingDialog(getActivity());
        mLoading.show();
    }

    /**
     * In mode "sh", rebinds the add adapter on every resume so the list shows the current contents
     * of the static list after returning from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("sh".equals(flag)) {
            mAdapter_fapiaoadd.update();
            mAdapter_fapiaoadd.setHandler(mHandler);
            renji_gridView.setAdapter(mAdapter_fapiaoadd);
            mAdapter_fapiaoadd.setOnItemClickLitener(new HorizontalImageAdapter_addrenji.OnItemClickLisener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position equal to Constant.max_other_renji is treated as the add tile.
                    // It hides the soft keyboard, then depends on state: 10 opens the picker and
                    // 40 shows a toast.
                    if (position == Constant.max_other_renji) {

                        InputMethodManager im = (InputMethodManager) getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (im != null) {
                            im.hideSoftInputFromWindow(getActivity().getWindow()
                                            .getDecorView().getWindowToken(),
                                    0);
                        }
                        if(10==state){
                            showpicture();
                        }else if(40==state){
                            ShowMessage.showToast(getActivity(),"您尚未打表，请先去打表！");
                        }
                    } else {
                        // Any other position opens BigPhotoAct on the whole static list, starting
                        // at the tapped picture.
                        if (Constant.drr_otherrenji != null) {
                            if (Constant.drr_otherrenji.size() != 0) {
                                List<PhotoContentBean> list = new ArrayList<>();
                                for (int j = 0; j < Constant.drr_otherrenji.size(); j++) {
                                    PhotoContentBean bean = new PhotoContentBean();
                                    bean.setCompressPath(Constant.drr_otherrenji.get(j));
                                    list.add(bean);
                                }
                                intent.putExtra("list", (Serializable) list);
                                intent.putExtra("position", position);
                                intent.putExtra("canEdit", 1);
                                intent.setClass(getActivity(), BigPhotoAct.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
        Glide.get(getActivity()).clearMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (showUserPop != null) {
            showUserPop.disPop();
        }
    }
}
