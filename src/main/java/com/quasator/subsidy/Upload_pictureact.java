/*
 * Collects the identity, second-party and invoice photos for a subsidy application, then sends
 * them with previously saved buyer, machine and scrapped-machine data as one signed request.
 * setUpView chooses the preference store by if_edit and subsidy_type. In edit mode it also
 * prefills existing picture paths, invoice lists and nameplate pictures. Photo taps open a picker
 * popup or the invoice screen, onActivityResult uploads the chosen file through toUploadFile, and
 * mHandler puts the returned path into the slot chosen by swich_num. json() rebuilds the invoice
 * JSON from the paired fp_number and fp_pic_now lists after every change, and the submit button
 * validates, calls RequestData and handles the reply in success.
 */
package com.quasator.subsidy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.alvetia.mylibrary.application.BaseActivity;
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
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.PermissionAddTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.Progress.Select_Progress_Edit;
import com.quasator.Progress.bean.Three_Progress_bean;
import com.quasator.R;
import com.quasator.check_work.picadapter.HorizontalImageAdapter_mingpai;
import com.quasator.home.MainAct;
import com.quasator.subsidy.adapter.HorizontalImageAdapter;
import com.quasator.subsidy.bean.BaifeiList_bean;
import com.quasator.subsidy.bean.Baifei_bean;
import com.quasator.subsidy.bean.BuyMachineact_bean;
import com.quasator.subsidy.bean.Purchase_informationact_bean;
import com.alvetia.mylibrary.bean.ResultBean;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 上传图片页面
 */
public class Upload_pictureact extends BaseActivity implements View.OnClickListener, ShowUserPop.PicOnClickListener, RequestData.MyCallBack, CustomDialog.MyDialog, PostImage.OnUploadProcessListener {

    private ImageView iv_ID, iv_ID_del;                                                   //身份证照片
    private ImageView iv_ID2 = null;                                                              //头像照片
    private ShowUserPop showUserPop = null;                                                  //弹出框
    private static final int RESULT_FROMALBUM = 1;                                           //从相册选取
    private static final int REQUEST_CODE_TAKEPIC = 2;                                       //照相
    private String path = "";                                                                //照片路径
    /**
     * Sets where the next upload result is stored in mHandler case 100: 1 is the identity photo, 2
     * is the second photo and 333 is the invoice lists. Any other value stores nothing.
     */
    private int swich_num = 0;                                                               //选择点击第几个控件
    /**
     * Static, so one loading dialog reference is shared by every instance of this activity. It is
     * set by jindu and cleared by handler cases 99 and 100 and by onDestroy.
     */
    private static Dialog mLoading=null;                                                                         //进度条
    private RecyclerView fapiao_gridView = null;                                             //添加发票的gridView
    /**
     * An empty string means no picture has been uploaded yet. Submit refuses to send while this or
     * str_twoes is empty.
     */
    private String str_onees = "";                                                           //身份证照片标识
    private String str_twoes = "";                                                           // 头像照片的标识
    /**
     * Holds only the most recent invoice picture path; the full set lives in fp_pic_now.
     */
    private String str_threees = "";                                                           // 发票照片的标识
    private PreferenceService mPreference = null; //sp
    private HorizontalImageAdapter mDmAdapter = null;  //适配器
    private RequestData mRequestData = null;//请求数据
    private Button bt_submit = null; //提交按钮
    private Purchase_informationact_bean purchase_informationact_beans = null;//购机者信息
    private BuyMachineact_bean buyMachineact_beans = null;//机具信息
    private String url="";//提交接口
    private ResultBean regionsResult = null;
    /**
     * Read from the "int_custom_order" preference key and sent as "chucbh" in place of any value
     * on the machine bean.
     */
    private String json_bianhao=""; //显示的出厂编号;然后转义成其它格式
    private List<jinfxiaoshang_bean.Distributors> mResultRepairTypeList = null;
    /**
     * JSON text built by json() and sent as "faptp". It is an array of single-entry objects
     * mapping invoice number to picture path, e.g. [{"123":"a.jpg"}].
     */
    private String orderJson = "";//转义图片
    /**
     * Rebuilt by json(). Submit checks its size, so it must be non-null before a submit tap;
     * onCreate guarantees this by calling json().
     */
    private List<Map<String, Object>> mZnList = null;//转义图片的List
    private Map<String, Object> mZnMap = null;// 转义图片的Map
    /**
     * Request code for the invoice screen, matched in onActivityResult.
     */
    private static final int oneLinear = 666;                                            //进入发票界面
    /**
     * The "bianhao" extra returned by the invoice screen. It is paired with the next invoice
     * upload when case 100 runs.
     */
    private String str_id2 = "";                                                           //每一个添加的发票标记的id
    private ImageView iv_ID2_del = null;                                                    //头像删除图标
    private Intent intent=null;
    private PreferenceService mPreferences=null; //sp
    /**
     * Read from the login store. 0 selects the ON_UP store and individual labels, and 1 selects
     * ON_UP_two and organisation labels.
     */
    private int subsidy_type=0;                   //判断是企业还是个人
    private PreferenceService mPreferencess=null;//sp
    private  String if_bainhao="";                //第一个进入页面是，是否存在报废机参数
    private Bundle myBundle=null;                 //接受跳转过来是否属于修改
    /**
     * setUpView replaces this with the "if_edit" extra. Every check uses "yes".equals(...), so a
     * missing or null value means a new application.
     */
    private String if_edit="no";                  //区分是否是修改的标识
    private PreferenceService mPreferences_code=null;       //修改的sp
    private Three_Progress_bean edit_message_bean=null;       //保存以前的序列化
    private ArrayList<String> mp_pic=null;          //名牌照片
    private RelativeLayout rl_fapiao=null;         //发票layout
    private RecyclerView mingpai_gridView=null;     //名牌照片的gridView

    private String user_key="";//用户暗号
    private String apply_id="";//申请id
    /**
     * Paired by index with fp_pic_now: the number at i belongs to the picture at i. Both are
     * capped at five entries by mHandler.
     */
    private ArrayList<String> fp_number =null;
    private ArrayList<String> fp_pic_now =null;
   /**
    * JSON text of baifei_list. It is sent as "baof" only when it is neither empty nor "[]".
    */
   private String baofs="";
    private ArrayList<Baifei_bean> baifei_list=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subsidy_includ4, R.string.title_Upload);
        CustomApplication.getInstance().addGroupActivity(this);
        CustomApplication.getInstance().addLsActivity(this);
        // Created before setUpView because edit mode replaces them and json() at the end of
        // onCreate reads them.
        fp_number =new ArrayList<String>();
        fp_pic_now =new ArrayList<String>();
        setUpView();
        // Builds orderJson and mZnList even for empty lists, so the submit check on mZnList.size()
        // has a list to read.
        json();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen, for example after the invoice or big-photo screen,
        // so the strip reflects the current lists.
        mDmAdapter.update();
        // Gives the adapter this activity's handler so it can post refresh (8) and delete (7)
        // messages.
        mDmAdapter.setHandler(mHandler);
        fapiao_gridView.setAdapter(mDmAdapter);

        mDmAdapter.setOnItemClickLitener(new HorizontalImageAdapter.OnItemClickLisener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marked before either branch so that an upload coming back from the invoice
                // screen lands in the invoice lists in mHandler.
                swich_num=333;
                    // A tap at the position equal to Constant.max_other opens the invoice screen;
                    // any other position opens a preview of the saved invoices.
                    if (position == Constant.max_other) {
                        // Hides the soft keyboard before leaving for the invoice screen.
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (im != null) {
                            im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        Intent intent = new Intent(Upload_pictureact.this, Upload_fapaio_Act.class);
                        startActivityForResult(intent,oneLinear);
                    }else{
                        // With no saved invoice pictures there is nothing to preview, so the tap
                        // is ignored.
                        if(fp_pic_now==null||fp_pic_now.size()==0){
                            return;
                        }
                        List<PhotoContentBean> picList = new ArrayList<PhotoContentBean>();

                        for (int j = 0; j < fp_pic_now.size(); j++) {
                            PhotoContentBean bean = new PhotoContentBean();
                            // In edit mode the paths are stored as compress paths, otherwise as
                            // local paths, for the photo viewer.
                            if ("yes".equals(if_edit)) {
                                bean.setCompressPath(fp_pic_now.get(j));
                            }else{
                                bean.setLocalPath(fp_pic_now.get(j));
                            }
                            picList.add(bean);
                        }
                   // Reuses the shared intent field, so extras put by earlier taps, such as
                   // "path", are still attached.
                   intent.putExtra("list", (Serializable) picList);
                   intent.putExtra("position", position);
                   intent.putExtra("canEdit", 1);
                   intent.setClass(Upload_pictureact.this, BigPhotoAct.class);
                   startActivity(intent);
                    }
            }
        });
    }

    @Override
    protected void setUpView() {
        baifei_list=new ArrayList<>();
        // If there are no extras, getExtras returns null and the NPE is swallowed here, leaving
        // if_edit at "no". If the bundle lacks the key, if_edit becomes null, which also means a
        // new application.
        try{
            //①接收Bundle
            myBundle =getIntent().getExtras();
            //②拿到对应的string
            if_edit =myBundle.getString("if_edit");
            apply_id=myBundle.getString("apply_id");
            // The edit store is opened only in edit mode, and every later use of mPreferences_code
            // sits behind the same check.
            if("yes".equals(if_edit)) {
                mPreferences_code =new PreferenceService(Upload_pictureact.this);
                mPreferences_code.open(Constant.ON_UP_EDIT);
            }
        }catch(Exception e) {}

        findViewById(R.id.ScrollView).scrollTo(0,0);
        mPreferences=new PreferenceService(this);
        mPreferences.open("login_message");
        // The user key and subsidy type both come from the "login_message" store written
        // elsewhere.
        user_key =mPreferences.getString("user_key","");
        subsidy_type=mPreferences.getInt("subsidy_type",0);
        intent = new Intent();
        // Default empty beans, so later code has objects to read when no saved JSON exists.
        edit_message_bean=new Three_Progress_bean();
        mResultRepairTypeList=new ArrayList<jinfxiaoshang_bean.Distributors>();
        mPreference = new PreferenceService(this);
        mPreference.open(Constant.ON_UP);
        mPreferencess=new PreferenceService(this);
        mPreferencess.open(Constant.ON_UP_two);
        purchase_informationact_beans=new Purchase_informationact_bean();
        buyMachineact_beans=new BuyMachineact_bean();
        rl_fapiao= (RelativeLayout) findViewById(R.id.rl_fapiao);
        fapiao_gridView= (RecyclerView) findViewById(R.id.fapiao_gridView);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDmAdapter =new HorizontalImageAdapter(this);
        fapiao_gridView.setLayoutManager(manager);

        // Edit mode reads everything from the ON_UP_EDIT store. A new application reads from ON_UP
        // or ON_UP_two, depending on subsidy_type.
        if("yes".equals(if_edit)){  {
            if_bainhao =mPreferences_code.getString("baofei","");

            /** ___________________提取报废机_________________*/
            String sss_1 = mPreferences_code.getString(Constant.HUISHOU, "");
            // An empty saved value skips parsing, leaving baifei_list empty and baofs "", so
            // "baof" is not sent.
            if (sss_1 != null && !"".equals(sss_1)) {
                try {
                    BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(sss_1, BaifeiList_bean.class);
                    // The parsed list is turned straight back into JSON text; baofs is what gets
                    // submitted.
                    baifei_list = baifeiList_bean.getBaofjson();
                    baofs= JSON.toJSONString(baifei_list);
                    LogTools.e("===>回收-----= " + baofs.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /** ___________________提取机器信息_________________*/
            String ssss =mPreferences_code.getString(Constant.buyMachineact_edit, "");
            if (ssss != null && !"".equals(ssss)) {
                try {
                    buyMachineact_beans = FastJsonTools.getBean(ssss, BuyMachineact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            /** ___________________提取购机者信息_________________*/
            String sss2 =mPreferences_code.getString(Constant.purchase_informationact_edit, "");
            // The factory number is read as a separate key, not from the machine bean.
            json_bianhao=mPreferences_code.getString("int_custom_order", "");
            if (sss2 != null && !"".equals(sss2)) {
                try {
                    purchase_informationact_beans = FastJsonTools.getBean(sss2, Purchase_informationact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            LogTools.e("===>出厂编号-----= " + json_bianhao);
            /** ___________________提取所有信息_________________*/
            String sss =mPreferences_code.getString(Constant.purchase_informationact_all, "");
            if (sss != null && !"".equals(sss)) {
                try {
                    edit_message_bean = FastJsonTools.getBean(sss, Three_Progress_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // These replace the empty lists from onCreate. The saved numbers and pictures must
            // line up by index for json() to pair them.
            fp_number=edit_message_bean.getFaphs();
            fp_pic_now=edit_message_bean.getFaptps();
            // Prefilling the two photo paths lets submit pass validation without a new upload, and
            // lets Glide show them below.
            str_onees="";
            str_twoes="";
          str_onees=edit_message_bean.getPicidcard();
          str_twoes=edit_message_bean.getPicperson();
            // Rebuilds orderJson and the adapter's invoice data from the prefilled lists.
            json();
            LogTools.e("===>发票号-----= " + fp_number.toString());

            fapiao_gridView.setAdapter(mDmAdapter);

            /** ___________________提取名牌照片_________________*/
            mp_pic=edit_message_bean.getMingptps();
            // The nameplate row appears only when the saved record has pictures. They are shown
            // for viewing, not for upload.
            if(mp_pic==null||mp_pic.size()==0){
                findViewById(R.id.rl_mingpai).setVisibility(View.GONE);
            }else{
                findViewById(R.id.rl_mingpai).setVisibility(View.VISIBLE);
                mingpai_gridView= (RecyclerView) findViewById(R.id.mingpai_gridView);
                LinearLayoutManager manager2=new LinearLayoutManager(this);
                manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                HorizontalImageAdapter_mingpai mAdapter_mingpai=new HorizontalImageAdapter_mingpai(this,mp_pic);
                mingpai_gridView.setLayoutManager(manager2);
                mingpai_gridView.setAdapter(mAdapter_mingpai);
                mAdapter_mingpai.setOnItemClick(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        if(mp_pic==null||mp_pic.size()==0){
                            return;
                        }
                        List<PhotoContentBean> list=new ArrayList<PhotoContentBean>();

                        for(int j=0;j<mp_pic.size();j++){
                            PhotoContentBean bean=new PhotoContentBean();
                            // Nameplate pictures are existing stored paths, so they go in as
                            // compress paths.
                            bean.setCompressPath(mp_pic.get(j));
                            list.add(bean);
                        }
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("position", postion);
                        intent.putExtra("canEdit", 1);
                        intent.setClass(Upload_pictureact.this, BigPhotoAct.class);
                        startActivity(intent);
                    }
                });
            }

            }
        }else{
            // A new application never shows the nameplate row.
            fapiao_gridView.setAdapter(mDmAdapter);
            findViewById(R.id.rl_mingpai).setVisibility(View.GONE);

        // This block loads buyer info and the scrapped list; the block at 356 loads machine info.
        // Both read json_bianhao and "baofei" again, so the later read wins. Any subsidy_type
        // other than 0 or 1 leaves the default empty beans.
        if(subsidy_type==0){
            /** ___________________提取购机者信息_________________*/
            String sss =mPreference.getString(Constant.purchase_informationact, "");
            if_bainhao =mPreference.getString("baofei","");
            json_bianhao=mPreference.getString("int_custom_order", "");
            String sss_1 = mPreference.getString(Constant.HUISHOU, "");
            if (sss_1 != null && !"".equals(sss_1)) {
                try {
                    BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(sss_1, BaifeiList_bean.class);
                    baifei_list = baifeiList_bean.getBaofjson();
                    baofs= JSON.toJSONString(baifei_list);
                    LogTools.e("===>回收-----= " + baofs.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sss != null && !"".equals(sss)) {
                try {
                    purchase_informationact_beans = FastJsonTools.getBean(sss, Purchase_informationact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(1==subsidy_type){
        json_bianhao=mPreferencess.getString("int_custom_order", "");
                if_bainhao =mPreferencess.getString("baofei","");
            // For organisations the scrapped list still comes from the ON_UP store, while the
            // other values come from ON_UP_two.
            String sss_1 = mPreference.getString(Constant.HUISHOU, "");
            if (sss_1 != null && !"".equals(sss_1)) {
                try {
                    BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(sss_1, BaifeiList_bean.class);
                    baifei_list = baifeiList_bean.getBaofjson();
                    baofs= JSON.toJSONString(baifei_list);
                    LogTools.e("===>回收-----= " + baofs.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String sss =mPreferencess.getString(Constant.purchase_informationact_two, "");
            if (sss != null && !"".equals(sss)) {
                try {
                    purchase_informationact_beans = FastJsonTools.getBean(sss, Purchase_informationact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if(subsidy_type==0){
            /** ___________________提取机器信息_________________*/
            json_bianhao=mPreference.getString("int_custom_order", "");
            if_bainhao =mPreference.getString("baofei","");
            //提取报废机
            String sss_1 = mPreference.getString(Constant.HUISHOU, "");
            if (sss_1 != null && !"".equals(sss_1)) {
                try {
                    BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(sss_1, BaifeiList_bean.class);
                    baifei_list = baifeiList_bean.getBaofjson();
                    baofs= JSON.toJSONString(baifei_list);
                    LogTools.e("===>回收-----= " + baofs.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String ssss =mPreference.getString(Constant.buyMachineact, "");
            if (ssss != null && !"".equals(ssss)) {
                try {
                    buyMachineact_beans = FastJsonTools.getBean(ssss, BuyMachineact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(1==subsidy_type){
            json_bianhao=mPreferencess.getString("int_custom_order", "");
            if_bainhao =mPreferencess.getString("baofei","");
            //提取报废机
            String sss_1 = mPreference.getString(Constant.HUISHOU, "");
            if (sss_1 != null && !"".equals(sss_1)) {
                try {
                    BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(sss_1, BaifeiList_bean.class);
                    baifei_list = baifeiList_bean.getBaofjson();
                    baofs= JSON.toJSONString(baifei_list);
                    LogTools.e("===>回收-----= " + baofs.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String ssss =mPreferencess.getString(Constant.buyMachineact_two, "");
            if (ssss != null && !"".equals(ssss)) {
                try {
                    buyMachineact_beans = FastJsonTools.getBean(ssss, BuyMachineact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

        ((LinearLayout) findViewById(R.id.ll_next)).setVisibility(View.GONE);
         bt_submit=(Button)findViewById(R.id.bt_submit);
        bt_submit.setVisibility(View.VISIBLE);
        bt_submit.setText("提交");
        bt_submit.setOnClickListener(this);
        /**身份证照片的显示以及各种点击效果:*/
        TextView tv_ID =(TextView) findViewById(R.id.tv_ID);
        tv_ID.setText("身份证图片（身份证正面照片，必传）");
         iv_ID=(ImageView) findViewById(R.id.iv_ID);
        iv_ID_del=(ImageView)findViewById(R.id.iv_ID_del);
        iv_ID_del.setOnClickListener(this);
        iv_ID.setOnClickListener(this);
        /**头像的显示;以及各种点击效果*/
        TextView tv_ID2 =(TextView) findViewById(R.id.tv_ID2);
        iv_ID2=(ImageView)findViewById(R.id.iv_ID2);
        iv_ID2_del=(ImageView)findViewById(R.id.iv_ID2_del);
        iv_ID2_del.setOnClickListener(this);
        iv_ID2.setOnClickListener(this);
        // The same two slots are relabelled for the legal person's ID and the organisation code
        // certificate when subsidy_type is 1.
        if(subsidy_type==0){
            tv_ID.setText("身份证图片（身份证正面照片，必传）");
            tv_ID2.setText("个人头像（清晰的个人大头照片，必传）");
        }else if(1==subsidy_type){
            tv_ID.setText("法人身份证图片（法人身份证正面照片，必传）");
            tv_ID2.setText("组织机构代码证（清晰的组织机构代码证，必传）");
        }
        // In edit mode both pictures already exist, so their delete icons are shown.
        if("yes".equals(if_edit)){
            iv_ID_del.setVisibility(View.VISIBLE);
            iv_ID2_del.setVisibility(View.VISIBLE);
            // A random signature with no disk cache makes Glide fetch the picture again instead of
            // using a cached copy.
            Glide.with(Upload_pictureact.this).load(str_onees).crossFade().signature(new StringSignature(UUID.randomUUID().toString())).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_chaxu_pic).into(iv_ID);
            Glide.with(Upload_pictureact.this).load(str_twoes).crossFade().signature(new StringSignature(UUID.randomUUID().toString())).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_chaxu_pic).into(iv_ID2);
             }

        findViewById(R.id.bt_next).setOnClickListener(this);
        findViewById(R.id.bt_back).setOnClickListener(this);
        findViewById(R.id.rl_renji1).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Checks run in order: buyer info, machine info, first photo, second photo, invoices.
            // The first failure shows a toast and nothing is sent.
            case R.id.bt_submit: //提交所有参数
                if (purchase_informationact_beans == null||"".equals(purchase_informationact_beans)) {
                    ShowMessage.showToast(getApplication(), "购机者信息为空");
                }else{
                    if (buyMachineact_beans == null|| "".equals(buyMachineact_beans)) {
                        ShowMessage.showToast(getApplication(), "机具信息为空");
                    }else{

                        if("".equals(str_onees)){
                            if(subsidy_type==0)
                            ShowMessage.showToast(this, "请上传身份证照片");
                            else
                            ShowMessage.showToast(this, "请上传法人身份证照片");
                        }else{

                            if("".equals(str_twoes)){
                                if(subsidy_type==0)
                                ShowMessage.showToast(this, "请上传头像照片");
                                else
                                ShowMessage.showToast(this, "请上传法人头像照片");
                            }else{
                                // Submit also stops when Constant.max_other is 0 or json()
                                // produced no invoice entries.
                                if(Constant.max_other==0||mZnList.size()==0)
                                {
                                    ShowMessage.showToast(this,"请上传发票照片");
                                }else{
                                    RequestData();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.iv_ID:// 身份证按钮
                // With no picture yet, a tap starts the photo picker for slot 1; otherwise it
                // opens the full-size viewer for the uploaded path.
                if(str_onees.equals("")){
                    swich_num=1;
                    showpicture();
                }else{
                    intent.putExtra("path",str_onees);
                    intent.setClass(this, SingleBigPicAct.class);
                    startActivity(intent);
                }
                break;

            case R.id.iv_ID2://个人头像
                if(str_twoes.equals("")){
                    swich_num=2;
                    showpicture();
                }else{
                    intent.putExtra("path",str_twoes);
                    intent.setClass(this, SingleBigPicAct.class);
                    startActivity(intent);
                }
                break;

            case R.id.iv_ID2_del://删除个人头像
                // Deleting resets the placeholder image and clears the path, so submit blocks
                // again and the next tap opens the picker.
                Glide.with(Upload_pictureact.this).load(R.mipmap.bt_jq1).dontAnimate().fitCenter().error(R.mipmap.default_chaxu_pic).into(iv_ID2);
                iv_ID2_del.setVisibility(View.GONE);
                str_twoes="";
                iv_ID2.setEnabled(true);
                break;

            case R.id.iv_ID_del://删除身份证照片
                Glide.with(Upload_pictureact.this).load(R.mipmap.bt_jq1).dontAnimate().fitCenter().error(R.mipmap.default_chaxu_pic).into(iv_ID);
                iv_ID_del.setVisibility(View.GONE);
                str_onees="";
                iv_ID.setEnabled(true);
                break;
        }
    }

    /**请求的接口*/
    private void RequestData() {
        // Created once and reused for later submits; it reports back through success.
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        Map<String, String> map = new HashMap<>();
        // Read again from the login store at send time instead of relying on the value from
        // setUpView.
        user_key =mPreferences.getString("user_key","");
        map.put("user_key",""+user_key);
        map.put("name",""+purchase_informationact_beans.getName());
        // Sex is sent only for individual applicants.
        if(subsidy_type==0)  {map.put("sex",""+purchase_informationact_beans.getSex());}
        map.put("idcard",""+purchase_informationact_beans.getIdcard());

        String nonghzl = purchase_informationact_beans.getNonghzl();
        // For a null value, "".equals(null) is false, so the null check decides and the field is
        // skipped. An empty value is skipped too.
        if(!"".equals(nonghzl) && nonghzl != null){
            map.put("nonghzl",""+nonghzl);
        }
        map.put("personflag",""+purchase_informationact_beans.getPersonflag());
        map.put("sheng",""+purchase_informationact_beans.getSheng());
        map.put("shi",""+purchase_informationact_beans.getShi());
        map.put("xian",""+purchase_informationact_beans.getXian());
        map.put("cun",""+purchase_informationact_beans.getCun());
        String hukou = purchase_informationact_beans.getHukbs();
        if(!"".equals(hukou) && hukou != null){
            map.put("hukbs",""+purchase_informationact_beans.getHukbs());
        }
        
        // Both branches send "xiangz"; only edit mode adds apply_id, which identifies the
        // application being modified.
        if("yes".equals(if_edit)) {
            map.put("xiangz", "" + purchase_informationact_beans.getXiangz());
            map.put("apply_id","" + apply_id);
        }else{
            map.put("xiangz", "" + purchase_informationact_beans.getXiangz());
        }
        LogTools.e("===>乡镇 = "+purchase_informationact_beans.getXiangz());
        map.put("idaddressdetail",""+purchase_informationact_beans.getIdaddressdetail());
        map.put("areacode",""+purchase_informationact_beans.getAreacode());
        map.put("phone",""+purchase_informationact_beans.getPhone());
        map.put("jijdl",""+buyMachineact_beans.getJijdl());
        map.put("jijxl",""+buyMachineact_beans.getJijxl());
        map.put("jijpm",""+buyMachineact_beans.getJijpm());
        map.put("factoryid",""+buyMachineact_beans.getFactoryid());
        map.put("businessid",""+buyMachineact_beans.getBusinessid());
        map.put("jijxh",""+buyMachineact_beans.getJijxh());
        map.put("machineinfoid",""+buyMachineact_beans.getMachineinfoid());
        map.put("fendbh",""+buyMachineact_beans.getFendbh());
        map.put("chucbh",""+json_bianhao);
        LogTools.e("===>上传的出厂编号 = "+json_bianhao.toString());
        map.put("shul",""+buyMachineact_beans.getShul());
        map.put("guojbte",""+buyMachineact_beans.getGuojbte());
        map.put("zuizjg",""+buyMachineact_beans.getZuizjg());
        map.put("goujrq",""+buyMachineact_beans.getGoujrq());
        // Sent only when the scrapped list serialised to a non-empty array.
        if(baofs!=null&&!"".equals(baofs)&&!"[]".equals(baofs)){
            map.put("baof", ""+baofs);
        }

        String pingzbh = buyMachineact_beans.getPingzbh();
        // Only a null pingzbh is left out; an empty string is still sent.
        if(pingzbh!=null) { map.put("pingzbh", "" + pingzbh); }


        map.put("picidcard",""+str_onees);
        map.put("picperson",""+str_twoes);
        // orderJson was last rebuilt by json() after the most recent invoice change.
        map.put("faptp",""+orderJson);
        try {
            // The signature is computed over the whole map, so every field has to be added before
            // this call. An IOException is only logged: nothing is sent and no toast appears.
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            LogTools.e("===>application/submit.do");
            // Edit mode posts to the modify endpoint and a new application to the submit endpoint.
            // The reply reaches success.
            if("yes".equals(if_edit)){
                url="http://203.0.113.10:18002/butieapp/apply/modify.do";
            }else{
                url="http://203.0.113.10:18002/butieapp/apply/submit.do";
            }
            mRequestData.getData(url, params);
        } catch (IOException e) {
            if ("yes".equals(if_edit)){
                LogTools.e("===>application/modify.do = "+e);
            }else{
                LogTools.e("===>application/submit.do = "+e);
            }
        }
    }

    @Override
    public void success(String json) {
        // In edit mode the server message is shown whatever the code is. The edit store,
        // Constant.max_other and the application's saved region fields are then reset before
        // opening Select_Progress_Edit.
        regionsResult = FastJsonTools.getBean(json, ResultBean.class);
        if("yes".equals(if_edit)){
           ShowMessage.showToast(this,regionsResult.getMsg());
            mPreferences_code.open(Constant.ON_UP_EDIT);
            mPreferences_code.clear();
            mPreferences_code.commit();
            Constant.max_other=0;
            CustomApplication.getInstance().provincesid="";
            CustomApplication.getInstance().provinces="";
            CustomApplication.getInstance().cityid="";
            CustomApplication.getInstance().citys="";
            CustomApplication.getInstance().countyid="";
            CustomApplication.getInstance().countys="";
            CustomApplication.getInstance().townshipid="";
            CustomApplication.getInstance().townships="";
            IntentTools.getInstance().openActivity(Select_Progress_Edit.class, this);
            finish();
            
        }else{
        // Only codes 100000 and 111111 are handled; any other code does nothing on screen.
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                case 100000://错误
                    ShowMessage.showToast(this,regionsResult.getMsg());
                    break;
                case 111111://正确
                    // Clears the draft store matching subsidy_type, so the next application starts
                    // empty.
                    if(subsidy_type==0){
                        mPreference.open(Constant.ON_UP);
                        mPreference.clear();
                        mPreference.commit();
                    }else if(1==subsidy_type) {
                        mPreferencess.open(Constant.ON_UP_two);
                        mPreferencess.clear();
                        mPreferencess.commit();
                    }
                    Constant.max_other=0;
                    CustomApplication.getInstance().provincesid="";
                    CustomApplication.getInstance().provinces="";
                    CustomApplication.getInstance().cityid="";
                    CustomApplication.getInstance().citys="";
                    CustomApplication.getInstance().countyid="";
                    CustomApplication.getInstance().countys="";
                    CustomApplication.getInstance().townshipid="";
                    CustomApplication.getInstance().townships="";
                    // The dialog's two buttons call back into sure() and cancel() through the
                    // CustomDialog.MyDialog interface.
                    CustomDialog.showNoticeDialog("您的申请已经提交成功您可以在\"我的\"菜单下查看申请进度", "继续申请", "申请完成", this);
                    break;
            }
        }
        }
    }

    /**
     * Storage and phone-state permissions are requested before the popup opens. takePic and
     * fromAlbum are this activity's ShowUserPop.PicOnClickListener callbacks.
     */
    private void showpicture() {
        PermissionAddTools.addStoragePer(this);
       PermissionAddTools.addReadPhoneStatePer(this);
        showUserPop = new ShowUserPop(this);
        showUserPop.initPhotoView();//初始化照相view
        showUserPop.initListener();//设置监听
        showUserPop.showUserPhotoPopupWindow();
    }

    @Override
    public void takePic() {
        // The camera result carries no path, so it is kept in this field for the
        // REQUEST_CODE_TAKEPIC case.
        path = showUserPop.makePic();//拍照
    }

    @Override
    public void fromAlbum() {//从相册中获取
        Intent intent = new Intent(this,
                PhotoSelectedAct.class);
        startActivityForResult(intent, RESULT_FROMALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Any OK result closes the picker popup first.
        if (resultCode == Activity.RESULT_OK) {
            if (showUserPop != null) {
                showUserPop.disPop();
            }
            switch (requestCode) {
                case RESULT_FROMALBUM:
                    if (data != null) {
                        PhotoUpBean beans = (PhotoUpBean) data
                                .getSerializableExtra("bean");
                        path = beans.getLocalPath();
                        try {
                        // swich_num picks upload type "1" or "2"; when it is 333, an album pick is
                        // not uploaded.
                        if(1==swich_num&&!"".equals(path))  toUploadFile(path,"1");
                        if(2==swich_num&&!"".equals(path))  toUploadFile(path,"2");
                        } catch (IllegalArgumentException e) {}
                    }
                    break;
                case REQUEST_CODE_TAKEPIC:
                    try {
                        // Only the slot-1 camera photo has its rotation corrected before upload;
                        // slot 2 is uploaded as taken.
                        if(1==swich_num&&!"".equals(path)) {path= PhotoBitmapUtils.amendRotatePhoto(path, this); toUploadFile(path,"1");}
                        if(2==swich_num&&!"".equals(path))  toUploadFile(path,"2");
                    } catch (IllegalArgumentException e) {}

                    break;
                // The invoice screen returns the picture as "url" and its number as "bianhao".
                // swich_num is already 333 from the adapter tap, so mHandler stores the result as
                // an invoice.
                case oneLinear://发票号码
                    if (data != null) {
                        try {
                            Bundle extras = data.getExtras();
                         path= extras.getString("url");
                            str_id2 = extras.getString("bianhao")+"";
                            // Any exception in this branch, including a null extras bundle, ends
                            // with an error toast and no upload.
                            if(!"".equals(path)) {
                                path= PhotoBitmapUtils.amendRotatePhoto(path, this); toUploadFile(path,"4");
                            }
                    }catch (Exception e){ShowMessage.showToast(getApplication(), "程序异常");}
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives upload outcomes from PostImage, which is given this handler in toUploadFile, and
     * refresh and delete requests from the invoice adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8:    // 图片刷新
                    try {
                        mDmAdapter.notifyDataSetChanged();
                        LogTools.e("图片刷新 = ");
                    }catch (NullPointerException e){e.printStackTrace();}
                    break;
                // A failed upload dismisses the loading dialog and stores nothing, so the slot
                // stays empty.
                case 99://上传失败
                    if(mLoading!=null){
                        mLoading.dismiss();
                        mLoading=null;
                    }
                    ShowMessage.showToast(Upload_pictureact.this, "请重新上传！");

                    break;
                case 100: //上传图片返回的地址
                    if(mLoading!=null){
                        mLoading.dismiss();
                        mLoading=null;
                    }
                  // The path returned by the upload service is what gets shown and later
                  // submitted.
                  String picPath = (String) msg.obj;
                  if(1==swich_num) {
                      str_onees =picPath;
                 Glide.with(Upload_pictureact.this).load(str_onees).crossFade().signature(new StringSignature(UUID.randomUUID().toString())).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_chaxu_pic).into(iv_ID);
                 iv_ID_del.setVisibility(View.VISIBLE);
                  }
                  if(2==swich_num) {
                      str_twoes =picPath;
                  Glide.with(Upload_pictureact.this).load(str_twoes).crossFade().signature(new StringSignature(UUID.randomUUID().toString())).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_chaxu_pic).into(iv_ID2);
                 iv_ID2_del.setVisibility(View.VISIBLE);
                      }
                 if(333==swich_num) {
                     str_threees =picPath;
                     // 最多保存5张发票
                     if(5>fp_number.size()){
                         fp_number.add(str_id2);
                     }
                     if(5>fp_pic_now.size()){
                         fp_pic_now.add(str_threees);
                     }
                     // Rebuilds orderJson, then refreshes the adapter so the new invoice appears.
                     json();
                                mDmAdapter.update();
                                mDmAdapter.setHandler(mHandler);
                                fapiao_gridView.setAdapter(mDmAdapter);
                 }
                    ShowMessage.showToast(Upload_pictureact.this, "图片上传成功！");
                    LogTools.e("图片返回 = " + picPath);
                    break;
                // arg1 is the position to delete. Removing the same index from both lists keeps
                // numbers and pictures paired, and an out-of-range index removes nothing.
                case 7: //删除发票
                    try{
                        int poi = msg.arg1;
                        if (fp_number.size()>poi) {
                            fp_number.remove(poi);
                        }
                        if (fp_pic_now.size() > poi) {
                            fp_pic_now.remove(poi);
                        }
                        mDmAdapter.update();
                        mDmAdapter.setHandler(mHandler);
                        fapiao_gridView.setAdapter(mDmAdapter);
                        json();
                       LogTools.e("图片刷新del = ");
                    }catch (NullPointerException e){e.printStackTrace();}
                    break;
            }
        }
    };

    /**
     * Stores the dialog in the static field so the handler can dismiss it when the upload
     * finishes.
     */
    private void jindu(){
        mLoading= CustomDialog.createLoadingDialog(this);
        mLoading.show();
    }

    /**将发票号和发票图片转成对象MAP，再转成json,上传*/

    private void json() {
        // Builds two views of the same pairs: single-entry maps serialised into orderJson, and
        // Fapjson beans handed to the adapter. For example, ["123"] with ["a.jpg"] gives
        // [{"123":"a.jpg"}].
        mZnList = new ArrayList<Map<String, Object>>();
        ArrayList<BuyMachineact_bean.Fapjson> fapjson = new ArrayList<BuyMachineact_bean.Fapjson>();
        if (fp_pic_now != null) {
           if (fp_pic_now.size() != 0) {
               // The loop runs over the picture count and reads fp_number at the same index, so
               // fp_number must hold at least as many entries.
               for (int i = 0; i < fp_pic_now.size(); i++) {
                    mZnMap = new HashMap<String, Object>();
                    // Each pair gets its own map, so two invoices with the same number are both
                    // kept.
                    mZnMap.put(fp_number.get(i),fp_pic_now.get(i));
                    mZnList.add(mZnMap);
                    BuyMachineact_bean.Fapjson bean = new BuyMachineact_bean.Fapjson();
                    bean.setFaph(fp_number.get(i));
                    bean.setFaptp(fp_pic_now.get(i));
                    fapjson.add(bean);
                }
            }
        }
        // With a null or empty picture list this is "[]", and submit is blocked because mZnList is
        // empty.
        orderJson = JSON.toJSONString(mZnList);
        mDmAdapter.setfapjson(fapjson);
      LogTools.e("===>转义图片-----= " + orderJson);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
        // Constant.max_other is static, so it is reset here to keep the next visit from starting
        // with this one's invoice count.
        Constant.max_other=0;
        // Drops the images Glide holds in memory for this screen.
        Glide.get(this).clearMemory();
        CustomApplication.getInstance().remove(this);
        CustomApplication.getInstance().removeLsActivity(this);
    }

    /**
     *
     * @param path 上传图片的路径地址
     * @param s 上传的类型编号
     */
    public void toUploadFile(String path,String s) {
        // Shows the loading dialog first; mHandler cases 99 and 100 dismiss it when the upload
        // ends.
        jindu();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type",s);//照片类型（1：身份证正面照，2：头像，4：发票）
        String fileKey = "photo";
        PostImage uploadUtil = PostImage.getInstance();
        uploadUtil.setOnUploadProcessListener(this); // 设置监听器监听上传状态
        // The upload result is delivered to mHandler, which is passed in here.
        uploadUtil.uploadFiles(Upload_pictureact.this,mHandler, path, fileKey, "http://203.0.113.10:18002/butieapp/uploadutil/upload.do", params);
    }

    /**
     * Left empty; this activity reacts to uploads only through mHandler messages.
     */
    @Override
    public void onUploadDone(int responseCode, String message) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void initUpload(int fileSize) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Resets the static invoice count on every key press, including back, before the default
        // handling.
        Constant.max_other=0;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void sure() {
        // Reports success to the caller, closes this screen and exits the activity group
        // registered with addLsActivity in onCreate.
        this.setResult(Activity.RESULT_OK);
        this.finish();
        CustomApplication.getInstance().exitLsActivity();
    }

    @Override
    public void cancel() {
        // Returns to the main screen and closes this one.
        IntentTools.getInstance().openActivity(MainAct.class, this);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the picker popup so it does not stay attached after the activity leaves the
        // foreground.
        if (showUserPop != null) {
            showUserPop.disPop();
        }
    }

}
