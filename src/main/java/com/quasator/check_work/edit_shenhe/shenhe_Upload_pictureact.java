/*
 * Drives a review screen for one existing subsidy application, keyed by the apply_id argument.
 * setUpView restores the buyer, machine, scrap and invoice data that earlier screens saved as JSON
 * in preferences, and onResume binds the invoice and group-photo lists. Each photo that is taken,
 * picked or returned by the invoice query screen is uploaded by toUploadFile, and mHandler routes
 * the returned address by swich_num into a field, the invoice lists or the shared Constant
 * group-photo list. The approve path validates, confirms and posts everything through RequestData,
 * and the reject path calls request. success then reads the server code and, after an approval,
 * clears shared state.
 */
package com.quasator.check_work.edit_shenhe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.custom.PhotoBitmapUtils;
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
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.PermissionAddTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.Progress.bean.Three_Progress_bean;
import com.quasator.Progress.bean.progress_querylist_bean;
import com.quasator.R;
import com.quasator.check_work.picadapter.HorizontalImageAdapter_addrenji;
import com.quasator.check_work.picadapter.HorizontalImageAdapter_mingpai;
import com.quasator.subsidy.SingleBigPicAct;
import com.quasator.subsidy.Upload_fapaio_Act;
import com.quasator.subsidy.adapter.HorizontalImageAdapter;
import com.quasator.subsidy.bean.BaifeiList_bean;
import com.quasator.subsidy.bean.Baifei_bean;
import com.quasator.subsidy.bean.BuyMachineact_bean;
import com.quasator.subsidy.bean.Purchase_informationact_bean;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements the library callbacks for the camera/album chooser, server replies, the confirm
 * dialog and upload progress. The three upload progress methods do nothing here, and upload
 * outcomes are read from mHandler messages instead.
 */
public class shenhe_Upload_pictureact extends Fragment implements View.OnClickListener, ShowUserPop.PicOnClickListener, RequestData.MyCallBack, CustomDialog.MyDialog,PostImage.OnUploadProcessListener{
    /**
     * Static, so one loading dialog slot is shared by every instance of this fragment. jindu
     * overwrites it on each upload, and mHandler cases 99 and 100 and onDestroy dismiss it and set
     * it back to null.
     */
    private static Dialog mLoading  = null;   //创建加载请等待dialog
    private ImageView iv_ID  ;
    private ImageView iv_ID_del  ;
    private ImageView iv_ID2 = null ;
    /**
     * Created anew by showpicture each time the chooser opens; takePic and onActivityResult use
     * the latest instance.
     */
    private ShowUserPop showUserPop=null;
    private String path = "";
    /**
     * Records which picker started the current upload: 1 for the first ID image, 2 for the second
     * image, 333 for invoices and 444 for group photos. mHandler reads it when the upload reply
     * arrives, so starting another pick before the reply sends that reply to the newer target.
     */
    private int swich_num = 0;
    private final static int RESULT_FROMALBUM = 1; //  选择相册获取图片标记
    private final static int REQUEST_CODE_TAKEPIC = 2; // 拍照标记
    /**
     * Request code for Upload_fapaio_Act, whose result carries an image path under url and a
     * number under bianhao.
     */
    private static final int oneLinear = 666; // 进入查询界面标记(购机发票)
    private RecyclerView fapiao_gridView = null ;    // 购机发票   recyclerView
    /**
     * Empty text means no image is set; onClick, the approve check and RequestData all read this
     * value.
     */
    private String str_onees = "" ; //   第一张图片路径
    private String str_twoes = "" ;  // 第二章图片路径
    private String str_threees = "" ; // 第三张图片路径
    private PreferenceService mPreference ;   //  序列化参数类
    private HorizontalImageAdapter mDmAdapter = null; //    适配器
    private RequestData mRequestData =null;
    private Purchase_informationact_bean purchase_informationact_beans  = null;   //   从第一步购机者信息接收参数bean
    private BuyMachineact_bean buyMachineact_beans  = null;   //   从第二步机具信息接收参数bean
    private String url = "" ;   // 上传信息服务地址
    /**
     * Factory number read from preferences; if_two checks it and RequestData sends it as chucbh.
     */
    private  String json_bianhao = "";
    private List<jinfxiaoshang_bean.Distributors> mResultRepairTypeList = null;  //  全部经销商bean
    /**
     * Rebuilt by json() whenever the invoice lists change, and sent as faptp on approval.
     */
    private String orderJson = "" ;    //    转义的json字符串:发票图片
    /**
     * Holds one single-entry map per invoice, from invoice number to image address; its size is
     * part of the approve check in onClick.
     */
    private List<Map<String, Object>> mZnList = null;
    private Map<String, Object> mZnMap = null;
    /**
     * Invoice number returned by the invoice query screen, held until mHandler pairs it with the
     * uploaded image address. The leading empty-string concatenation turns a missing extra into
     * the text null.
     */
    private String str_id2 = "";
    private ImageView iv_ID2_del = null;
    private Intent intent  = null;
    /**
     * Login preferences, which supply user_key and subsidy_type.
     */
    private PreferenceService mPreferences;   //  序列化参数类

    private int subsidy_type = 0 ;

    private PreferenceService mPreferencess;   //  序列化参数类
    /**
     * Opened on Constant.shenhe_ON_UP_EDIT; it holds the JSON written by the earlier edit screens
     * and is cleared after a successful approval.
     */
    private PreferenceService mPreferences_code;   //  序列化参数类
    /**
     * Starts as an empty bean and is replaced only if the stored combined JSON parses. Its getters
     * feed the invoice lists, the two ID images and the nameplate images.
     */
    private Three_Progress_bean edit_message_bean = null;

    private ArrayList<String> mp_pic = null ;
    private RecyclerView mingpai_gridView = null;
    private String user_key = "";

    private String apply_id = "" ;

    /**
     * Invoice numbers, kept as a list parallel to fp_pic_now: json() pairs entry i of each, and
     * mHandler case 5 removes the same index from both.
     */
    private ArrayList<String> fp_number = null ;
    /**
     * Invoice image addresses matching fp_number by index; mHandler adds to each list only while
     * it holds fewer than five entries.
     */
    private ArrayList<String> fp_pic_now = null ;

    /**
     * JSON text of baifei_list, built in setUpView; RequestData sends it as baof only when it is
     * neither empty nor an empty array.
     */
    private String baofs = "";  // 传递报废集合
    private ArrayList<Baifei_bean>  baifei_list  = null;
    private View mView = null ;

    /**
     * Scratch buffer that collects each group-photo address followed by a comma; sss then holds
     * the same text with the final comma cut off.
     */
    private String ddddd_path = "";
    public String sss = "";

    /**
     * Copy of Constant.drr_otherrenji, used only to build the comma-joined group-photo string.
     */
    private  List<String> submitList = null;   //   提交数组    bean数据list
    private  HorizontalImageAdapter_addrenji mAdapter_fapiaoadd = null;
    private RecyclerView renji_gridView = null;

    /**
     * Result of if_one: 1 when all required buyer fields are filled and 0 when one is missing. It
     * stays empty until if_one runs, and onClick blocks only on 0.
     */
    private String if_goneone = "" ;  // if方法标记1
    private String if_gonetwo = "" ;  // if方法标记2
    /**
     * success() uses this flag to tell which request a reply answers; request sets it to true and
     * RequestData sets it to false just before sending.
     */
    private boolean ifcancel = false; //    驳回提交标记 TRUE为驳回重新提交，FALSE为审核再次审核
    /**
     * Creates the fragment with apply_id stored in its arguments Bundle. The framework keeps that
     * Bundle when it recreates the fragment, so onCreate can read the value back.
     */
    public static shenhe_Upload_pictureact getInstance(String apply_id) {
        Bundle bundle = new Bundle();
        bundle.putString("apply_id", apply_id);
        shenhe_Upload_pictureact fragment = new shenhe_Upload_pictureact();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been created through getInstance, which supplies this
        // argument.
        apply_id = getArguments().getString("apply_id");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the subsidy flow; setUpView hides its toolbar and next bar and
        // shows the review buttons.
        mView = inflater.inflate(R.layout.subsidy_includ4, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These empty lists are replaced in setUpView by the lists read from the stored combined
        // bean.
        fp_number = new ArrayList<>();
        fp_pic_now = new ArrayList<>();
        // setUpView creates the adapters and views that onResume uses, so it has to finish first.
        setUpView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each adapter from its data and hands it mHandler, whose codes 2, 8, 5 and 9
        // act on these lists. Because this runs on every resume, changes to the backing lists show
        // after returning from another screen.
        mDmAdapter.update();
        mDmAdapter.setHandler(mHandler);
        fapiao_gridView.setAdapter(mDmAdapter);
        mDmAdapter.setOnItemClickLitener(new HorizontalImageAdapter.OnItemClickLisener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Marks the invoice list as the target before either branch, so mHandler
                    // routes an upload started from Upload_fapaio_Act into the invoice lists.
                    swich_num = 333;
                    // A click at the index equal to Constant.max_other opens the invoice query
                    // screen, whose result returns in onActivityResult under oneLinear. Any other
                    // index opens the full-size viewer over the current invoice images.
                    if (position == Constant.max_other) {
                        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (im != null) {
                            im.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                        }
                                          Intent intent = new Intent(getActivity(), Upload_fapaio_Act.class);
                                          startActivityForResult(intent, oneLinear);
                    }else {
                            // Nothing opens when there are no invoice images.
                            if (fp_pic_now!=null&&fp_pic_now.size()!=0){
                                List<PhotoContentBean> picList = new ArrayList<PhotoContentBean>();
                                      for (int j = 0 ; j < fp_pic_now.size() ; j ++ ){
                                          PhotoContentBean bean = new PhotoContentBean();
                                          bean.setCompressPath(fp_pic_now.get(j));
                                          picList.add(bean) ;
                                      }
                                      // The shared intent field is reused for every viewer launch,
                                      // so extras set by earlier launches, such as path, stay on
                                      // it.
                                      intent.putExtra("list", (Serializable) picList);
                                      intent.putExtra("position", position);
                                      intent.putExtra("canEdit", 1);
                                      intent.setClass(getActivity(), BigPhotoAct.class);
                                      startActivity(intent);
                         }
                    }
                }
        });
        mAdapter_fapiaoadd.update();
        mAdapter_fapiaoadd.setHandler(mHandler);
        renji_gridView.setAdapter(mAdapter_fapiaoadd);
        mAdapter_fapiaoadd.setOnItemClickLitener(new HorizontalImageAdapter_addrenji.OnItemClickLisener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the group-photo list as the target; album and camera results then upload
                // as type 3 and land in Constant.drr_otherrenji.
                swich_num = 444 ;
                // The index equal to Constant.max_other_renji opens the camera/album chooser;
                // other indexes show Constant.drr_otherrenji in the viewer.
                if (position == Constant.max_other_renji) {
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        im.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                    }
                    showpicture();
                } else {
                    if (Constant.drr_otherrenji!=null&&Constant.drr_otherrenji.size()!=0){
                        List<PhotoContentBean> list = new ArrayList<PhotoContentBean>();
                        for (int j = 0 ; j < Constant.drr_otherrenji.size() ; j ++ ){
                            PhotoContentBean bean = new PhotoContentBean();
                            bean.setCompressPath(Constant.drr_otherrenji.get(j));
                            list.add(bean) ;
                        }
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("position", position);
                        intent.putExtra("canEdit", 1);
                        intent.setClass(getActivity(), BigPhotoAct.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     *  初始化控件
     */
    protected void setUpView() {
        // submitList has to exist before mHandler handles message 100 or 9, because both clear and
        // refill it.
        submitList = new ArrayList<>();

        // Hides the parts of the shared layout that belong to the create flow and shows the two
        // review buttons, which onClick handles.
        View toolbar = mView.findViewById(R.id.toolbar);toolbar.setVisibility(View.GONE);

        LinearLayout ll_sh = (LinearLayout) mView.findViewById(R.id.ll_sh);ll_sh.setVisibility(View.VISIBLE);
        ll_sh.findViewById(R.id.bt_next_shenh).setOnClickListener(this); //驳回
        ll_sh.findViewById(R.id.bt_back_shenh).setOnClickListener(this); //提交

        renji_gridView = (RecyclerView) mView.findViewById(R.id.renji_gridView);
        TextView tv_ID3 =  (TextView) mView .findViewById(R.id.tv_ID3);
        LinearLayoutManager manager4 = new LinearLayoutManager(getActivity());
        manager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter_fapiaoadd = new HorizontalImageAdapter_addrenji(getActivity());
        // The adapter is handed the shared static list; mHandler changes that list, then calls
        // update() and rebinds the adapter.
        mAdapter_fapiaoadd.setList(Constant.drr_otherrenji);
        renji_gridView.setLayoutManager(manager4);
        renji_gridView.setAdapter(mAdapter_fapiaoadd);
        tv_ID3.setText("人机合影（最多5张，最少1张）");
        final View sscrollView = mView .findViewById(R.id.ScrollView);
        sscrollView.scrollTo(0,0);
        baifei_list = new ArrayList<>();
        // A failure to open this store is swallowed, even though the getString calls below depend
        // on it being open.
        try {
            mPreferences_code = new PreferenceService(getActivity());
            mPreferences_code.open(Constant.shenhe_ON_UP_EDIT);
        } catch (Exception e1) { }
        mPreferences = new PreferenceService(getActivity());
        mPreferences.open("login_message");
        user_key = mPreferences.getString("user_key", "");
        subsidy_type = mPreferences.getInt("subsidy_type", 0);
        // This one Intent is reused for every viewer launch in this fragment.
        intent = new Intent();

        edit_message_bean = new Three_Progress_bean();

        mResultRepairTypeList = new ArrayList<>(); //   全部经销商bean
        mPreference = new PreferenceService(getActivity());
        mPreference.open(Constant.ON_UP);
        mPreferencess = new PreferenceService(getActivity());
        mPreferencess.open(Constant.ON_UP_two);

        purchase_informationact_beans = new Purchase_informationact_bean();
        buyMachineact_beans = new BuyMachineact_bean();
        fapiao_gridView = (RecyclerView) mView .findViewById(R.id.fapiao_gridView);
        LinearLayoutManager manager =  new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDmAdapter = new HorizontalImageAdapter(getActivity());
        fapiao_gridView.setLayoutManager(manager);

        // Each stored JSON string is parsed only when it is non-empty. After a parse error the
        // default bean created above stays in place, so the later validation reports its fields as
        // missing.
        String huishou_json = mPreferences_code.getString(Constant.shenhe_HUISHOU, "");     // 回收集合(json)
        if (huishou_json != null && !"".equals(huishou_json) ) {
            try {
                BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(huishou_json,BaifeiList_bean.class);
                baifei_list = baifeiList_bean.getBaofjson() ;
                baofs = JSON.toJSONString(baifei_list);
                LogTools.e("===>回收-----= " + baofs.toString());
            } catch (Exception e1) { e1.printStackTrace(); }
        }
        String machine_json = mPreferences_code.getString(Constant.shenhe_buyMachineact_edit, "");        // 接收机具信息(json)
        if (machine_json != null && !"".equals(machine_json) ) {
            try {
                buyMachineact_beans = FastJsonTools.getBean(machine_json,BuyMachineact_bean.class);
            } catch (JSONException e1) {  e1.printStackTrace(); }
        }
        String purchase_json = mPreferences_code.getString(Constant.shenhe_purchase_informationact_edit, "");       // 接收购机者信息(json)
        // The factory number is stored under its own key, apart from the machine JSON, and if_two
        // and RequestData use it for chucbh.
        json_bianhao = mPreferences_code.getString("int_custom_order", "");       // 接收传值出厂编号
        if (purchase_json != null && !"".equals(purchase_json) ) {
            try {
                purchase_informationact_beans = FastJsonTools.getBean(purchase_json, Purchase_informationact_bean.class);
            } catch (JSONException e1) {  e1.printStackTrace();  }
        }
        LogTools.e("===>出厂编号-----= " + json_bianhao);
        // The combined bean supplies the invoice lists, both ID image addresses and the nameplate
        // images shown below.
        String all_json = mPreferences_code.getString(Constant.shenhe_purchase_informationact_all, "");       //  购机者和机具信息已经发票(json)
        if (all_json != null && !"".equals(all_json) ) {
            try {
                edit_message_bean = FastJsonTools.getBean(all_json,Three_Progress_bean.class);
            } catch (JSONException e1) {  e1.printStackTrace(); }
        }

        // These replace the lists created in onActivityCreated, so the invoice data starts from
        // what was saved rather than from empty lists.
        fp_number = edit_message_bean.getFaphs();
        fp_pic_now = edit_message_bean.getFaptps();
        str_onees = "";
        str_twoes = "";
        str_onees = edit_message_bean.getPicidcard();
        str_twoes = edit_message_bean.getPicperson();
        // Has to run after fp_number and fp_pic_now are set, because it derives orderJson and the
        // adapter's invoice data from them. It also creates mZnList, which the approve check
        // reads.
        json();             //  转义的json字符串:发票图片

        LogTools.e("===>发票号-----= " + fp_number.toString());
        fapiao_gridView.setAdapter(mDmAdapter);

        mp_pic = edit_message_bean.getMingptps();
        // The nameplate row is shown only when there are nameplate images. Its clicks only open
        // the viewer, and nothing here edits mp_pic.
        if (mp_pic!=null&&mp_pic.size()!=0){
            mView.findViewById(R.id.rl_mingpai).setVisibility(View.VISIBLE);
            mingpai_gridView = (RecyclerView) mView.findViewById(R.id.mingpai_gridView);
            LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
            manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            HorizontalImageAdapter_mingpai mAdapter_mingpai = new HorizontalImageAdapter_mingpai(getActivity(), mp_pic);
            mingpai_gridView.setLayoutManager(manager2);
            mingpai_gridView.setAdapter(mAdapter_mingpai);
            mAdapter_mingpai.setOnItemClick(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                   if (mp_pic!=null&&mp_pic.size()!=0){
                       List<PhotoContentBean> list = new ArrayList<PhotoContentBean>();
                        for (int j = 0 ; j < mp_pic.size() ; j ++ ){
                            PhotoContentBean bean = new PhotoContentBean();
                            bean.setCompressPath(mp_pic.get(j));
                            list.add(bean) ;
                        }
                       intent.putExtra("list", (Serializable) list);
                       intent.putExtra("position", postion);
                       intent.putExtra("canEdit", 1);
                       intent.setClass(getActivity(), BigPhotoAct.class);
                       startActivity(intent);
                   }
                }
            });
        }else {
            mView.findViewById(R.id.rl_mingpai).setVisibility(View.GONE);
        }

        LinearLayout ll_next   = (LinearLayout) mView.findViewById(R.id.ll_next);ll_next.setVisibility(View.GONE);
        TextView  tv_ID =  (TextView) mView .findViewById(R.id.tv_ID);
        tv_ID.setText("身份证图片（身份证正面照片，必传）");

        iv_ID =  (ImageView) mView .findViewById(R.id.iv_ID);
        iv_ID_del =  (ImageView) mView .findViewById(R.id.iv_ID_del);
        iv_ID_del.setOnClickListener(this);
        iv_ID.setOnClickListener(this);

        TextView tv_ID2 =  (TextView) mView .findViewById(R.id.tv_ID2);
        iv_ID2 =  (ImageView) mView .findViewById(R.id.iv_ID2);
        iv_ID2_del =  (ImageView) mView .findViewById(R.id.iv_ID2_del);   iv_ID2_del.setOnClickListener(this);
        iv_ID2.setOnClickListener(this);

        // 补贴途径类型
        if (subsidy_type == 0) { // 0：身份证 （购机者为个人）
            // subsidy_type comes from the login preferences and changes only the labels and toast
            // wording. For other values, tv_ID keeps the text set above and tv_ID2 keeps its
            // layout text.
            tv_ID.setText("身份证图片（身份证正面照片，必传）");
            tv_ID2.setText("个人头像（清晰的个人大头照片，必传）");
        } else if (1 == subsidy_type) { // 1：组织机构代码证
            tv_ID.setText("法人身份证图片（法人身份证正面照片，必传）");
            tv_ID2.setText("组织机构代码证（清晰的组织机构代码证，必传）");
        }
        // Both delete icons start visible because both images load from saved addresses. Deleting
        // one hides its icon and empties its address.
        iv_ID_del.setVisibility(View.VISIBLE);
        iv_ID2_del.setVisibility(View.VISIBLE);
        // A fresh random signature and no disk cache make Glide fetch the image again on every
        // load instead of reusing a cached copy.
        Glide.with(this)
                .load(str_onees) //设置网络图片
                .crossFade()
                .signature(new StringSignature(UUID.randomUUID().toString()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存;ALL ,AUTOMATIC , NONE ; SOURCE ; RESULT
                .error(R.mipmap.default_chaxu_pic).into(iv_ID);//设置图片
        Glide.with(this)
                .load(str_twoes) //设置网络图片
                .crossFade()
                .signature(new StringSignature(UUID.randomUUID().toString()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存;ALL ,AUTOMATIC , NONE ; SOURCE ; RESULT
                .error(R.mipmap.default_chaxu_pic).into(iv_ID2);//设置图片
    }

    /**
     *   审核界面，点击驳回请求接口
     */
    private void request(){
        // Set before sending so success() takes the reject branch, which only shows the message
        // and closes the activity.
        ifcancel = true ;
        if(mRequestData == null){
            mRequestData = new RequestData(getActivity(), this);
        }
        Map<String, String> map = new HashMap<>();
        // Empty values are left out of the signed map instead of being sent blank.
        if (!"".equals(user_key)){
            map.put("user_key", user_key);
        }
        // The concatenation turns a null apply_id into the text null, which passes this check and
        // is sent.
        if (!"".equals(""+apply_id)){
            map.put("apply_id", ""+apply_id);
        }
        try {
            // Signs with UrlSignTools and sends with getData, while approval signs with
            // UrlSignTools_Sel and sends with postData.
            RequestParams mParams = UrlSignTools.getSignature(map);
            String url = "http://203.0.113.10:18002/butieapp/apply/reject.do";
            mRequestData.getData(url, mParams);
            LogTools.e("===>apply/reject.do= " + mParams);
        } catch (IOException e) {
            LogTools.e("===>apply/reject.do= " + e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ID:    //身份证第一张
                // An empty address means no image is set, so a click starts a new pick; otherwise
                // the click shows the current image full size.
                if (str_onees.equals("")) {
                    swich_num = 1;
                    showpicture();
                } else {
                    intent.putExtra("path", str_onees);
                    intent.setClass(getActivity(), SingleBigPicAct.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ID_del:
                Glide.with(this)
                        .load(R.mipmap.bt_jq1)
                        .dontAnimate()
                        .fitCenter()
                        .error(R.mipmap.default_chaxu_pic).into(iv_ID);//设置图片
                // Clearing str_onees makes the next click on iv_ID open the picker and makes the
                // approve check ask for this image again.
                iv_ID_del.setVisibility(View.GONE);   str_onees = "" ; iv_ID.setEnabled(true);
                break;

            case R.id.iv_ID2:   //身份证第而张
                if (str_twoes.equals("")) {
                    swich_num = 2;
                    showpicture();
                } else {
                    intent.putExtra("path", str_twoes);
                    intent.setClass(getActivity(), SingleBigPicAct.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ID2_del:
                Glide.with(this)
                        .load(R.mipmap.bt_jq1)
                        .dontAnimate()
                        .fitCenter()
                        .error(R.mipmap.default_chaxu_pic).into(iv_ID2);//设置图片
                iv_ID2_del.setVisibility(View.GONE);
                str_twoes = "" ;
                iv_ID2.setEnabled(true);
                break;

            case R.id.bt_back_shenh:    // 审核下一步
                     // Both checks run on every click and update if_goneone and if_gonetwo before
                     // the flags are read.
                     if_one(purchase_informationact_beans);
                     if_two(buyMachineact_beans);

                     // Checks run in a fixed order and only the first failure is reported: buyer
                     // info, machine info, group photos, first image, second image, then invoices.
                     if ("0".equals(if_goneone)){
                         ShowMessage.showToast(getActivity(), "请先完善购机者信息！");
                     }else if ("0".equals(if_gonetwo)){
                         ShowMessage.showToast(getActivity(), "请先完善机具信息！");
                     }else {
                         // The group-photo requirement reads the shared string that mHandler
                         // builds from Constant.drr_otherrenji, not the list itself.
                         if ("".equals(Constant.shenhe_STRING_RENJI)) {
                             ShowMessage.showToast(getActivity(), "请上传人机合影");
                         } else if ("".equals(str_onees)) {
                             if (subsidy_type == 0) {
                                 ShowMessage.showToast(getActivity(), "请上传身份证照片");
                             } else {
                                 ShowMessage.showToast(getActivity(), "请上传法人身份证照片");
                             }
                         } else if ("".equals(str_twoes)) {
                             if (subsidy_type == 0) {
                                 ShowMessage.showToast(getActivity(), "请上传头像照片");
                             } else {
                                 ShowMessage.showToast(getActivity(), "请上传法人头像照片");
                             }
                         } else {
                             // Invoices count as present only when Constant.max_other is non-zero
                             // and json() has produced at least one entry. Passing this check
                             // opens a confirm dialog whose sure callback sends the approval.
                             if (Constant.max_other != 0 && mZnList.size() != 0) {
                                 CustomDialog.showNoticeDialogfragment("信息一旦提交不可修改,是否继续提交？", "通过审核",
                                         "取消", getActivity(), this);
                             } else {
                                 ShowMessage.showToast(getActivity(), "请上传发票照片");
                             }
                         }
                     }
                break;
            case R.id.bt_next_shenh:   // 审核回退
                // The rejection is sent at once, with no confirmation dialog.
                request();
                break;
        }
    }

    /**
     * 审核通过：提交购机者、机具及图片信息
     */
    private void RequestData() {
        // Marks this as the approval request, so a 111111 reply clears the saved edit state.
        ifcancel = false ;
        if(mRequestData == null){
            mRequestData = new RequestData(getActivity(), this);
        }
        Map<String, String> map = new HashMap<>();

        user_key = mPreferences.getString("user_key", "");
        // Every value is prefixed with an empty string, so a null getter result is sent as the
        // text null rather than left out.
        map.put("user_key", "" + user_key);
        map.put("name", "" + purchase_informationact_beans.getName());
        // sex is sent only for individual buyers, subsidy type 0.
        if (subsidy_type==0){
            map.put("sex", "" + purchase_informationact_beans.getSex());
        }
        map.put("idcard", "" + purchase_informationact_beans.getIdcard());
        String nonghzl = purchase_informationact_beans.getNonghzl();
        // nonghzl and hukbs are optional and are left out when null or empty.
        if (!"".equals(nonghzl) && nonghzl!=null){
            map.put("nonghzl", "" + nonghzl);
        }
        map.put("personflag", "" + purchase_informationact_beans.getPersonflag()+"");
        map.put("sheng", "" + purchase_informationact_beans.getSheng());
        map.put("shi", "" + purchase_informationact_beans.getShi());
        map.put("xian", "" + purchase_informationact_beans.getXian());
        map.put("cun", "" + purchase_informationact_beans.getCun());
        String hukou = purchase_informationact_beans.getHukbs();
        if (!"".equals(hukou) && hukou!=null){
            map.put("hukbs", "" + purchase_informationact_beans.getHukbs());
        }
        map.put("xiangz", "" + purchase_informationact_beans.getXiangz());
        map.put("apply_id", "" + apply_id);
        LogTools.e("===>乡镇 = " + purchase_informationact_beans.getXiangz());
        map.put("idaddressdetail", "" + purchase_informationact_beans.getIdaddressdetail());
        map.put("areacode", "" + purchase_informationact_beans.getAreacode());
        map.put("phone", "" + purchase_informationact_beans.getPhone());

        map.put("jijdl", "" + buyMachineact_beans.getJijdl());
        map.put("jijxl", "" + buyMachineact_beans.getJijxl());
        map.put("jijpm", "" + buyMachineact_beans.getJijpm());
        map.put("factoryid", "" + buyMachineact_beans.getFactoryid());
        map.put("businessid", "" + buyMachineact_beans.getBusinessid());
        map.put("jijxh", "" + buyMachineact_beans.getJijxh());
        map.put("machineinfoid", "" + buyMachineact_beans.getMachineinfoid());
        map.put("fendbh", "" + buyMachineact_beans.getFendbh());
        // chucbh comes from the separately stored factory number, not from the machine bean.
        map.put("chucbh", "" + json_bianhao);
        LogTools.e("===>上传的出厂编号 = " + json_bianhao.toString());
        map.put("shul", "" + buyMachineact_beans.getShul());
        map.put("guojbte", "" + buyMachineact_beans.getGuojbte());
        map.put("zuizjg", "" + buyMachineact_beans.getZuizjg());
        map.put("goujrq", "" + buyMachineact_beans.getGoujrq());
        // Scrap data is sent only when there is at least one entry; an empty list serialises as []
        // and is skipped.
        if (baofs != null && !"".equals(baofs) && !"[]".equals(baofs)) {
            map.put("baof", "" + baofs);
        }
        String pingzbh = buyMachineact_beans.getPingzbh();
        // pingzbh is skipped only when null, so an empty string is still sent.
        if (pingzbh!=null){ map.put("pingzbh", "" + pingzbh); }

        // The two image fields hold server addresses from mHandler or from the saved bean, and
        // onClick has already checked that both are non-empty.
        map.put("picidcard", "" + str_onees); // 身份证或法人身份证
        map.put("picperson", "" + str_twoes);  // 个人头像或组织机构代码证

        // faptp is the JSON array built by json(); one invoice numbered 001 with address u1 gives
        // [{"001":"u1"}].
        map.put("faptp", "" + orderJson);
        // renjtps holds the comma-joined group-photo addresses, such as u1,u2 after two uploads.
        map.put("renjtps", "" + Constant.shenhe_STRING_RENJI);
        LogTools.e("=======> 人机合影字符串：：：：= " + Constant.shenhe_STRING_RENJI);

        try {
            // The signed parameters are posted and the reply reaches success; a signing failure is
            // only logged.
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            LogTools.e("===>apply/checksubmit.do = " + params);
            url = "http://203.0.113.10:18002/butieapp/apply/checksubmit.do";
            mRequestData.postData(url, params);
        } catch (IOException e) {
            LogTools.e("===>apply/submitremote.do= " + e);
        }
    }

    @Override
    public void success(String json) {
        progress_querylist_bean regionsResult = FastJsonTools.getBean(json, progress_querylist_bean.class);
        if (regionsResult != null) {
            // Only codes 100000 and 111111 are handled, and any other code is ignored with no
            // message.
            switch (regionsResult.getCode()) {
                case 100000:
                    ShowMessage.showToast(getActivity(), regionsResult.getMsg());
                    break;
                case 111111:
                    // ifcancel tells which request this reply answers.
                    if (!ifcancel){
                        ShowMessage.showToast(getActivity(), regionsResult.getMsg());
                        // Reopens and clears the edit store so the next review starts from empty
                        // saved data.
                        mPreferences_code.open(Constant.shenhe_ON_UP_EDIT);
                        mPreferences_code.clear();
                        mPreferences_code.commit();
                        // Resets the shared static image state and the region selections held by
                        // CustomApplication to empty values before closing the host activity.
                        Constant.max_other = 0;
                        Constant.shenhe_STRING_RENJI = "";
                        Constant.drr_otherrenji.clear();
                        Constant.shenhe_fapiao_drr_other.clear();
                        Constant.renji_drr_other.clear();
                        Constant.max_other_renji = 0;

                        CustomApplication.getInstance().provincesid = ""; //记录省id,默认没有选择是等于null
                        CustomApplication.getInstance().provinces = "";
                        CustomApplication.getInstance().cityid = ""; //记录市id,默认没有选择是等于null
                        CustomApplication.getInstance().citys = "";
                        CustomApplication.getInstance().countyid = ""; //记录县id,默认没有选择是等于null
                        CustomApplication.getInstance().countys = "";
                        CustomApplication.getInstance().townshipid = ""; //记录镇id,默认没有选择是等于null
                        CustomApplication.getInstance().townships = "";

                        getActivity().finish();
                    }else {
                        ShowMessage.showToast(getActivity(), regionsResult.getMsg());
                        getActivity().finish();
                    }
                    break;
            }
        }
    }

    /*
        图片来源选择框（拍照或相册）
    */
    private void showpicture() {
        // Asks for storage and phone-state permissions before showing the chooser, which calls
        // back takePic or fromAlbum.
        PermissionAddTools.addStoragePer(getActivity());
        PermissionAddTools.addReadPhoneStatePer(getActivity());
        showUserPop = new ShowUserPop(getActivity(),this);
        showUserPop.initPhotoView();
        showUserPop.initListener();
        showUserPop.showUserPhotoPopupWindow();
    }

    @Override
    public void takePic() {
        // The returned path is kept in the field so the REQUEST_CODE_TAKEPIC branch of
        // onActivityResult can upload it.
        path = showUserPop.makePic();
    }
    @Override
    public void fromAlbum() {
        // The album picker returns a PhotoUpBean under the bean extra, which onActivityResult
        // reads.
        Intent intent = new Intent(getActivity(),PhotoSelectedAct.class);
        startActivityForResult(intent, RESULT_FROMALBUM);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        // Results other than RESULT_OK do nothing here.
        if (activity.RESULT_OK == resultCode) {
            if (this.showUserPop != null) {
                this.showUserPop.disPop();
            }
            switch (requestCode) {
                case RESULT_FROMALBUM:  // 从相册选择
                    if (data != null) {
                        // The chosen file's local path is uploaded with a type matched to
                        // swich_num: 1 uploads as 1, 2 as 2 and 444 as 3, while 333 uploads
                        // nothing on this path.
                        PhotoUpBean beans = (PhotoUpBean) data.getSerializableExtra("bean");
                        path = beans.getLocalPath();
                        try {
                            if (1==swich_num&&!"".equals(path)){
                               toUploadFile(path,"1");  // type 1:身份证 2:个人头像标志 3：直接返回地址 4.购机发票图片
                            }
                            if (2==swich_num&&!"".equals(path)){
                               toUploadFile(path,"2");  // type 1:身份证 2:个人头像标志 3：直接返回地址 4.购机发票图片
                            }
                            if (444 == swich_num && !"".equals(path)) {
                                toUploadFile(path, "3");
                            }
                        } catch (IllegalArgumentException e) { }
                    }
                    break;
                case REQUEST_CODE_TAKEPIC:  // 拍照获取
                    try {
                        // Only the first-image photo passes through amendRotatePhoto before
                        // upload; the second-image and group photos are uploaded as taken.
                        if (1 == swich_num && !"".equals(path)) {
                            path = PhotoBitmapUtils.amendRotatePhoto(this.path, getActivity());
                            toUploadFile(path, "1");
                        }
                        if (2 == swich_num && !"".equals(path)) {
                            toUploadFile(path, "2");
                        }
                    } catch (IllegalArgumentException e) { }
                    try {
                        if (444 == swich_num && !"".equals(path)) {
                             toUploadFile(path, "3");
                        }
                    } catch (IllegalArgumentException e) { }
                    break;
                // Handles the return from Upload_fapaio_Act. The image at url is
                // rotation-corrected and uploaded as type 4, and bianhao is kept in str_id2 so
                // mHandler can pair it with the address; any exception here shows a generic toast.
                case oneLinear: //  图片查询界面返回键加载图片（购机发票）
                    if (data!=null){
                       try {
                           Bundle b2 = data.getExtras() ;
                           path = b2.getString("url");
                           str_id2 = ""+b2.getString("bianhao") ;
                           if (!"".equals(path)){
                               path = PhotoBitmapUtils.amendRotatePhoto(this.path, getActivity());
                               toUploadFile(path,"4");   //   4.购机发票图片
                           }
                       }catch(Exception e){ ShowMessage.showToast(getActivity(), "程序异常"); }
                   }
                    break;
            }
        }
    }

    /**
     * 异步上传传递文件
     * type 1:身份证 2:个人头像标志 3：直接返回地址 4.购机发票图片
     * @param path
     */
    public void toUploadFile(String path,String s){
        // Shows the loading dialog before the upload starts; mHandler dismisses it on code 99 or
        // 100.
        jindu();
        final Map<String, String> params = new HashMap<>();
        // type tells the upload service what kind of file this is, using the codes in the method
        // comment, and the file goes under the form key photo.
        params.put("type", s);
        String fileKey =  "photo";
        PostImage uploadUtil = PostImage.getInstance();
        uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态
         // mHandler is passed so the upload outcome can be delivered to it as a message.
         uploadUtil.uploadFiles(getActivity(),mHandler,path ,fileKey , "http://203.0.113.10:18002/butieapp/uploadutil/upload.do",params);
    }

    // 显示加载进度框
    private void jindu() {
        mLoading = CustomDialog.createLoadingDialog(getActivity());
        mLoading.show();
    }

    // 更新UI
    private Handler mHandler = new Handler() {
        // Handles upload outcomes and list changes. Code 99 carries an error text, 100 an uploaded
        // address, 2 and 8 request a redraw, and 5 and 9 carry in arg1 the index of an invoice or
        // group photo to remove.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 99:
                    if (mLoading != null) {
                        mLoading.dismiss();
                        mLoading = null;
                    }
                    String message = (String) msg.obj;
                    ShowMessage.showToast(getActivity(), message);
                    break;
                // On success the address in obj goes to the target chosen by swich_num, and the
                // success toast shows even when a full list did not take the new address.
                case 100:  // 图片上传成功
                    if (mLoading != null) {
                        mLoading.dismiss();
                        mLoading = null;
                    }
                    String str_1 = (String) msg.obj;
                     if (1==swich_num){
                          str_onees = str_1;
                           Glide.with(shenhe_Upload_pictureact.this)
                                    .load(str_onees) //设置网络图片
                                    .crossFade()
                                    .signature(new StringSignature(UUID.randomUUID().toString()))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存;ALL ,AUTOMATIC , NONE ; SOURCE ; RESULT
                                    .error(R.mipmap.default_chaxu_pic).into(iv_ID);//设置图片
                           iv_ID_del.setVisibility(View.VISIBLE);
                      }
                      if (2==swich_num){
                           str_twoes = str_1 ;
                           Glide.with(shenhe_Upload_pictureact.this)
                                   .load(str_twoes) //设置网络图片
                                   .crossFade()
                                   .signature(new StringSignature(UUID.randomUUID().toString()))
                                   .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存;ALL ,AUTOMATIC , NONE ; SOURCE ; RESULT
                                   .error(R.mipmap.default_chaxu_pic).into(iv_ID2);//设置图片
                            iv_ID2_del.setVisibility(View.VISIBLE);
                      }
                    // For invoices, the number from str_id2 and the address are each appended only
                    // while their list has fewer than five entries, and json() then rebuilds
                    // orderJson. With five invoices already present, a sixth upload adds nothing.
                    if (333==swich_num){
                          str_threees = str_1;
                        if (5 > fp_number.size()) {
                            fp_number.add(str_id2);
                        }
                        if (5 > fp_pic_now.size()) {
                            fp_pic_now.add(str_threees);
                        }
                            json();
                        mDmAdapter.update();
                        mDmAdapter.setHandler(mHandler);
                        fapiao_gridView.setAdapter(mDmAdapter) ;
                    }
                    if (444 == swich_num) {
                        // A sixth group photo is not added, but the joined string is rebuilt from
                        // the list either way. For example, the list u1,u2 plus u3 gives u1,u2,u3.
                        if (Constant.drr_otherrenji.size() < 5) {
                            Constant.drr_otherrenji.add(str_1);
                        }
                        submitList.clear();
                        submitList.addAll(Constant.drr_otherrenji);
                        ddddd_path = "";
                        sss = "";
                        for (int i = 0; i < submitList.size(); i++) {
                            ddddd_path = ddddd_path + submitList.get(i) + ",";
                        }
                        if (!"".equals(ddddd_path)) {
                            sss = ddddd_path.substring(0, ddddd_path.length() - 1);
                            Constant.shenhe_STRING_RENJI = sss;
                        }

                        mAdapter_fapiaoadd.update();
                        mAdapter_fapiaoadd.setHandler(mHandler);
                        renji_gridView.setAdapter(mAdapter_fapiaoadd);
                    }
                    ShowMessage.showToast(getActivity(), "图片上传成功！");
                    LogTools.e("图片返回 = " + str_1);
                    break;
                // Redraws whichever list swich_num points at; for any other value nothing is
                // redrawn.
                case 2:
                case 8:
                    if (333 == swich_num) {
                        try {
                            mDmAdapter.notifyDataSetChanged();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else if (444 == swich_num) {
                        try {
                            mAdapter_fapiaoadd.notifyDataSetChanged();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Removes invoice index arg1 from both parallel lists, skipping any list too short
                // to hold that index, then rebuilds orderJson and rebinds the adapter.
                case 5:  // 图片刷新del
                    try {
                        int poi = msg.arg1;
                        if (fp_number.size() > poi) {
                            fp_number.remove(poi);
                        }
                        if (fp_pic_now.size() > poi) {
                            fp_pic_now.remove(poi);
                        }
                        json();
                        mDmAdapter.update();
                        mDmAdapter.setHandler(mHandler);
                        fapiao_gridView.setAdapter(mDmAdapter);
                        LogTools.e("图片刷新del = ");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Removes group photo arg1; submitList is copied before the removal and both lose
                // the same index, so they stay equal. For example, u1,u2,u3 with arg1 1 gives
                // u1,u3, and removing the last photo sets the shared string to empty, so the
                // approve check asks for group photos again.
                case 9:  // 图片刷新l
                    try {
                        int poi = msg.arg1;
                        submitList.clear();
                        submitList.addAll(Constant.drr_otherrenji);
                        if (Constant.drr_otherrenji.size() > poi) {
                            Constant.drr_otherrenji.remove(poi);
                        }
                        if (submitList.size() > poi) {
                            submitList.remove(poi);
                        }
                        ddddd_path = "";
                        sss = "";
                        for (int i = 0; i < submitList.size(); i++) {
                            ddddd_path = ddddd_path + submitList.get(i) + ",";
                        }
                        if (!"".equals(ddddd_path)) {
                            sss = ddddd_path.substring(0, ddddd_path.length() - 1);
                        }
                        Constant.shenhe_STRING_RENJI = sss;
                        mAdapter_fapiaoadd.update();
                        mAdapter_fapiaoadd.setHandler(mHandler);
                        renji_gridView.setAdapter(mAdapter_fapiaoadd);
                        LogTools.e("图片刷新l = ");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 上传成功后对返回图片的解析  （购机发票）
     */
    private void json(){
        // Rebuilds both invoice views from the parallel lists: one single-entry map per invoice
        // for the request body, and Fapjson beans for the adapter. fp_number has to hold at least
        // as many entries as fp_pic_now, because both are read at the same index.
        mZnList = new ArrayList<Map<String, Object>>();
        ArrayList<BuyMachineact_bean.Fapjson> list = new ArrayList<>();
        if (fp_pic_now!=null&&fp_pic_now.size()!=0){
            for (int i = 0 ; i < fp_pic_now.size() ; i++ ){
                mZnMap = new HashMap<String, Object>();
                mZnMap.put(fp_number.get(i), fp_pic_now.get(i));
                mZnList.add(mZnMap);
                BuyMachineact_bean.Fapjson f = new BuyMachineact_bean.Fapjson();
                f.setFaph(fp_number.get(i));
                f.setFaptp(fp_pic_now.get(i));
                list.add(f);
            }
        }
        mDmAdapter.setfapjson(list);
        // With no invoices this gives [] and leaves mZnList empty, which fails the approve check.
        orderJson = JSON.toJSONString(mZnList) ;
        LogTools.e("===>转义图片-----= " + orderJson);
    }

    /**
     * Upload progress callbacks do nothing here; the outcome is read from mHandler instead.
     */
    @Override
    public void onUploadProcess(int uploadSize) { }

    @Override
    public void initUpload(int fileSize) { }

    @Override
    public void onUploadDone(int responseCode, String message) { }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
        // Resets the shared Constant.max_other, which the approve check and invoice clicks read,
        // and clears Glide's memory cache.
        Constant.max_other = 0;
        Glide.get(getActivity()).clearMemory();  // 清空图片加载缓存
    }

    @Override
    public void sure() {
        // Called by the confirm dialog opened in onClick, and only this path sends the approval.
        RequestData();  // 传递购机者信息接口
    }

    /**
     * Cancelling the dialog sends nothing and leaves all entered data in place.
     */
    @Override
    public void cancel() { }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the chooser popup if one was created.
        if(this.showUserPop!=null){
            this.showUserPop.disPop();
        }
    }

    /**
     *   购机者信息非空验证判断
     */
    private  void    if_one(Purchase_informationact_bean purchase_informationact_beans){
        // Sets if_goneone to 1 when every required buyer field is non-null and non-empty,
        // otherwise to 0. Individuals (type 0) need name, sex, ID number, ID address, current
        // address, province, phone and village, and type 1 drops sex and village. For any other
        // type the flag keeps its previous value.
        String name = purchase_informationact_beans.getName();
        String sex = purchase_informationact_beans.getSex();
        String idcard = purchase_informationact_beans.getIdcard();
        String Idaddress = purchase_informationact_beans.getIdaddressdetail();
        String nowIdaddress = purchase_informationact_beans.getNowaddressdetail();
        String sheng   = purchase_informationact_beans.getSheng();
        String Phone   = purchase_informationact_beans.getPhone();
        String cun  = purchase_informationact_beans.getCun();
        if (subsidy_type==0) {
            if ((name != null && !"".equals(name)) && (sex != null && !"".equals(sex)) && (idcard != null && !"".equals(idcard))
                    && (Idaddress != null && !"".equals(Idaddress)) && (sheng != null && !"".equals(sheng)) && (Phone != null && !"".equals(Phone))
                    && (nowIdaddress != null && !"".equals(nowIdaddress)) && (cun != null && !"".equals(cun))) {
                if (name == null && "".equals(name) || sex == null && "".equals(sex) || idcard == null && "".equals(idcard)
                        || Idaddress == null && "".equals(Idaddress) || sheng == null && "".equals(sheng) || Phone == null && "".equals(Phone)
                        || nowIdaddress == null && "".equals(nowIdaddress) || cun == null && "".equals(cun)) {
                } else {
                    if_goneone = "1";
                }
            } else {
                if_goneone = "0";
            }
        }else if (1==subsidy_type){
            if ((name != null && !"".equals(name)) && (idcard != null && !"".equals(idcard))
                    && (Idaddress != null && !"".equals(Idaddress)) && (sheng != null && !"".equals(sheng)) && (Phone != null && !"".equals(Phone))
                    && (nowIdaddress != null && !"".equals(nowIdaddress))) {
                if (name == null && "".equals(name) || idcard == null && "".equals(idcard)
                        || Idaddress == null && "".equals(Idaddress) || sheng == null && "".equals(sheng) || Phone == null && "".equals(Phone)
                        || nowIdaddress == null && "".equals(nowIdaddress)) {
                } else {
                    if_goneone = "1";
                }
            } else {
                if_goneone = "0";
            }
        }
    }

    /**
     *   机具信息非空验证判断
     */
     private   void if_two(BuyMachineact_bean buyMachineact_beans){
        // Sets if_gonetwo to 1 when all nine machine values are non-null and non-empty, taking the
        // factory number from json_bianhao, otherwise to 0. Unlike if_one, it does not depend on
        // subsidy_type.
        String jijdl = buyMachineact_beans.getJijdl();
        String jijxl = buyMachineact_beans.getJijxl();
        String jijpm = buyMachineact_beans.getJijpm();
        String factoryid = buyMachineact_beans.getFactoryid();
        String businessid = buyMachineact_beans.getBusinessid();
        String jijxh = buyMachineact_beans.getJijxh();
        String chucbh = json_bianhao  ; //  出厂编号
        String zuizjg = buyMachineact_beans.getZuizjg();
        String goujrq = buyMachineact_beans.getGoujrq();
         if ((jijdl != null && !"".equals(jijdl)) && (jijxl != null && !"".equals(jijxl)) && (jijpm != null && !"".equals(jijpm))
                 && (factoryid != null && !"".equals(factoryid)) && (businessid != null && !"".equals(businessid)) && (jijxh != null && !"".equals(jijxh))
                 && (chucbh != null && !"".equals(chucbh)) && (zuizjg != null && !"".equals(zuizjg)) && (goujrq != null && !"".equals(goujrq))
                 ) {
             if (  jijdl == null && "".equals(jijdl) || jijxl == null && "".equals(jijxl)  ||  jijpm == null && "".equals(jijpm)
                     ||  factoryid == null && "".equals(factoryid)  ||  businessid == null && "".equals(businessid)  ||  jijxh == null && "".equals(jijxh)
                     ||  chucbh == null && "".equals(chucbh)  ||  zuizjg == null && "".equals(zuizjg)  ||  goujrq == null && "".equals(goujrq))   {
             } else {
                 if_gonetwo = "1";
             }
        } else {
            if_gonetwo = "0";
        }
    }

}
