/*
 * Shows the four-step subsidy application menu (buyer details, machine details, pictures,
 * signature) and marks the first two steps as filled or not filled. It works in one of two modes.
 * Normal mode: it loads drafts saved by the step screens from one of two preference stores, chosen
 * by the stored subsidy type, and fetches the user's profile so its fields can be handed to the
 * buyer step. Edit mode (extra "if_edit" equal to "yes"): it fetches an existing application's
 * detail and writes it into the edit preference store for the step screens to read. Each mode
 * sends one request, and both responses arrive in the single success callback, which tells them
 * apart by the mode flag only.
 */
package com.quasator.subsidy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.Progress.bean.Three_Progress_bean;
import com.quasator.R;
import com.quasator.setting.bean.PersonalFragment_bean;
import com.quasator.subsidy.bean.BaifeiList_bean;
import com.quasator.subsidy.bean.Baifei_bean;
import com.quasator.subsidy.bean.BuyMachineact_bean;
import com.quasator.subsidy.bean.Purchase_informationact_bean;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Subsidy_handleact extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack{
    /**
     * Menu rows; il_3 does not exist, so the rows are numbered 1, 2, 4 and 5.
     */
    private RelativeLayout il_1,il_2,il_4,il_5=null;
    private ImageView iv_num2,iv_num4,iv_num5;
    /**
     * Each row is an included layout, so title and result views are looked up inside that row, not
     * on the whole activity.
     */
    private TextView rightResultText5=null,titleText1,rightResultText1,titleText2,rightResultText2,titleText4,rightResultText4,titleText5;//右边已填写，数据回调
    /**
     * mPreference holds drafts for subsidy type 0 and mPreferencess holds drafts for type 1;
     * mPreferences is the "login_message" store that holds user_key and subsidy_type.
     */
    private PreferenceService mPreference=null,mPreferences=null;
    private ArrayList<jinfxiaoshang_bean.Distributors> list=null;
    /**
     * Filled from the profile response and passed as extras when the buyer step opens; they stay
     * "" until that response arrives.
     */
    private String Name="",areacode="",mobile="";
    private RequestData mRequestData=null;
    private String user_key="";
    private RequestParams mParams=null;
    private PersonalFragment_bean mResult=null;//个人信息回调
    private String id_number="",id_county;
    private PreferenceService mPreferencess=null;
    /**
     * Read from the login store in setUpView; only 0 and 1 choose a draft store and a rule set in
     * if_one.
     */
    private int subsidy_type=0;
    /**
     * Replaced by new empty beans on every onResume, so if_one and if_two get a non-null bean even
     * when no draft is stored.
     */
    private Purchase_informationact_bean purchase_informationact_beans=null;
    private BuyMachineact_bean buyMachineact_beans=null;
    /**
     * if_goneone and if_gonetwo are "1" when step 1 or step 2 is complete and "0" when it is not;
     * json_bianhao is the stored value that if_two checks as the factory number.
     */
    private String if_goneone="",if_gonetwo="",json_bianhao="";
    private String id_province="",id_city="",id_address="";//户籍信息
    private String now_province="",now_city="",now_county="",now_township="",now_address="";//现住址
    /**
     * Address strings that are built from the profile response and sent to the buyer step.
     */
    private String shenfen_address="",shenfen_nowaddress="",shenfen_cun="";//传递到下一个页面修改
    private Bundle myBundle=null;
    /**
     * Both come from the launching intent; if_edit equal to "yes" switches every method to edit
     * mode.
     */
    private String if_edit="",apply_id="";
    private PreferenceService mPreference_edit=null;

    /**
     * Written only in edit mode: one single-entry map per product, from product id to factory
     * number.
     */
    private List<Map<String, Object>> mZnList = null;
    private Map<String, Object> mZnMap = null;

    private jinfxiaoshang_bean.Distributors bean=null;
    private jinfxiaoshang_bean jinfxiaoshang_beans=null;

    /**
     * Reads the mode and application id once. The try block swallows the failure when the intent
     * has no extras, so both fields keep "" and the screen runs in normal mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select, R.string.title_butie);
        //填加到公共的list里面留用
        CustomApplication.getInstance().addGroupActivity(this);
        // The activity is registered with two application lists; onDestroy calls remove on it.
        CustomApplication.getInstance().addLsActivity(this);
        try{
            myBundle=getIntent().getExtras();
            if_edit=myBundle.getString("if_edit");
            apply_id=myBundle.getString("apply_id");
        }catch(Exception e){

        }

 
    }

    /**
     * Rebuilds all state on each resume, and again when onActivityResult calls this method
     * directly after a step screen returns RESULT_OK.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The PreferenceService objects are created again here, not in onCreate, so each pass
        // reads the values the step screens last committed.
        mPreferences = new PreferenceService(this);
        mPreferences.open("login_message");
        //编辑页面sp数据
        mPreference_edit=new PreferenceService(this);
        mPreference_edit.open(Constant.ON_UP_EDIT);

        mPreference = new PreferenceService(this);
        mPreference.open(Constant.ON_UP);
        mPreferencess= new PreferenceService(this);
        mPreferencess.open(Constant.ON_UP_two);

        //创建结构体用于if逻辑判断
        purchase_informationact_beans=new Purchase_informationact_bean();
        buyMachineact_beans=new BuyMachineact_bean();

        //如果是材料补齐的页面则请求申请详情
        if("yes".equals(if_edit)){
            // Runs before setUpView. setUpView shows edit mode as filled from if_edit alone, so
            // the detail response does not have to arrive first.
            this.requestQingdao();
        }
        // Must run before request(), because it loads user_key from the login store, and request()
        // sends that key.
        setUpView();

        //自动请求数据返回个人存档数据
        if(!"yes".equals(if_edit)){
            // In edit mode only the detail request is sent, so success() never receives a profile
            // response there.
            request();
        }
    }



    /**
     * 网络请求，获取个人数据信息
     */
    private void request() {
        // One RequestData is created lazily and shared by both requests; its callback is this
        // activity's success().
        if(mRequestData == null){
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false, false);
        Map<String, String> map = new HashMap<>();
        // An empty user_key is left out of the parameters rather than sent as an empty value.
        if(!"".equals(user_key)){
            map.put("user_key", user_key);
        }
        try {
            // The signer turns the plain map into RequestParams; an IOException from signing or
            // sending is only logged, and no request is made.
            mParams = UrlSignTools.getSignature(map);

            String url="http://203.0.113.10:18002/butieapp/user/profile.do";
            mRequestData.getData(url, mParams);
            LogTools.e("===>user/profile.do");
        } catch (IOException e) {
            LogTools.e("===>user/profile.do= "+e);
        }
    }

    /**
     *  网络请求，获取申请详情
     */
    private void requestQingdao() {
        // Same pattern as request(), but it sends apply_id and signs with the other signer class.
        if(mRequestData == null){
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false, false);
        Map<String, String> map = new HashMap<>();
        // apply_id is sent only when it is not "".
        if(!"".equals(apply_id)){
            map.put("apply_id", apply_id);
        }
        try {
            mParams = UrlSignTools_Sel.getSignature(map);

            String url="http://203.0.113.10:18002/butieapp/apply/detail.do";
            mRequestData.getData(url, mParams);
            LogTools.e("===>apply_detail.do "+mParams);
        } catch (IOException e) {
            LogTools.e("===>apply_detail.do= "+e);
        }
    }



    /**
     * A single callback handles both responses. It uses if_edit, not the URL, to decide whether
     * the JSON is an application detail or a user profile.
     */
    @Override
    public void success(String json) {
        // Edit mode parses the same JSON into several bean types and writes each one as JSON into
        // the edit store, so the step screens can read it as if it were their own saved draft.
        if("yes".equals(if_edit)){
            jinfxiaoshang_beans=new jinfxiaoshang_bean();
            // The whole detail is also stored under purchase_informationact_all.
            Three_Progress_bean edit_message_bean=FastJsonTools.getBean(json, Three_Progress_bean.class);
            //申请详情存入本地
            String all2=JSON.toJSONString(edit_message_bean);
            mPreference_edit.putString(Constant.purchase_informationact_all,all2.toString());
            LogTools.e("===>存入书局 = "+all2.toString());

            //回收补贴
            BaifeiList_bean baifeiList_bean=new BaifeiList_bean();
            ArrayList<Baifei_bean> baifeiList=new ArrayList<>();

            // The recycling-subsidy list is copied into a wrapper bean and stored under HUISHOU.
            ArrayList<Baifei_bean> baifei_list=edit_message_bean.getBaofs();
            baifeiList_bean.setBaofjson(baifei_list);
            String alls=JSON.toJSONString(baifeiList_bean);
            mPreference_edit.putString(Constant.HUISHOU,alls.toString());

            // 请求接口，获得存档信息。然后拼结构体，就像有信息一样，传递结果
            //将产品id和出厂编号做成集合
            mZnList=new ArrayList<>();
            // The loop runs over the factory-number list and indexes the product-id list at the
            // same position. Example: productids [p1,p2] and chucbhs [c1,c2] give
            // [{p1:c1},{p2:c2}].
            for(int i=0;i<edit_message_bean.getChucbhs().size();i++){
                mZnMap = new HashMap<>();
                mZnMap.put(edit_message_bean.getProductids().get(i), edit_message_bean.getChucbhs().get(i));

                mZnList.add(mZnMap);
            }

            //集合的子数据
            list = new ArrayList<>();
            // This loop runs over the product-id list, and reads fadjhs and chucbhs at the same
            // index, so all three lists are expected to be at least this long.
            for(int i=0;i<edit_message_bean.getProductids().size();i++) {
                bean=new jinfxiaoshang_bean.Distributors();
                bean.setId(edit_message_bean.getProductids().get(i));
                bean.setFadjh(edit_message_bean.getFadjhs().get(i));
                bean.setChucbh(edit_message_bean.getChucbhs().get(i));
                list.add(bean);
            }
            // The machine list is stored in the format the machine step's number code uses.
            jinfxiaoshang_beans.setDistributors(list);
            String orderJson_code= JSON.toJSONString(jinfxiaoshang_beans);
            mPreference_edit.putString(Constant.buyMachineact_bianhao_code, orderJson_code);

            String orderJson= JSON.toJSONString(mZnList);
            mPreference_edit.putString("int_custom_order", orderJson);

            //购机者信息存入硬盘本地
            Purchase_informationact_bean purchase_informationact_edit=FastJsonTools.getBean(json, Purchase_informationact_bean.class);
            // The buyer bean is parsed from the same top-level JSON, so only the fields it shares
            // with the detail response are filled.
            String all=JSON.toJSONString(purchase_informationact_edit);
            mPreference_edit.putString(Constant.purchase_informationact_edit,all.toString());

            //将机器信息存入sp本地
            BuyMachineact_bean purchase_informationact_edit2=FastJsonTools.getBean(json, BuyMachineact_bean.class);
            // The machine bean is parsed from the same JSON in the same way.
            String all1=JSON.toJSONString(purchase_informationact_edit2);
            mPreference_edit.putString(Constant.buyMachineact_edit,all1.toString());
            // One commit saves every edit-store write above together.
            mPreference_edit.commit();

            //保存补贴类型
            String personflag=edit_message_bean.getPersonflag();
            // The subsidy type saved here is read from the login store on the next setUpView.
            // Integer.parseInt throws NumberFormatException if personflag is null or not numeric.
            mPreferences.putInt("subsidy_type", Integer.parseInt(personflag));
            mPreferences.commit();
        }else{
            // Normal mode: the JSON is the user profile.
            mResult=FastJsonTools.getBean(json, PersonalFragment_bean.class);
            //信息完成则解析出来，进行对身份证号和姓名的存储
            if(mResult != null){
                // Fields are copied only when the response code is 111111; any other code leaves
                // Name, id_number and the address fields as they were.
                switch(mResult.getCode()){
                    case 111111:
                        Name= mResult.getName();
                        id_number= mResult.getIdcard();
                        mobile= mResult.getMobile();
                        //户籍地址
                        id_province=mResult.getSheng();
                        id_city=mResult.getShi();
                        id_county=mResult.getXian();
                        id_address= mResult.getAddress();
                        //现地址
                        now_province=mResult.getNow_sheng();
                        now_city=mResult.getNow_shi();
                        now_county=mResult.getNow_xian();
                        now_township=mResult.getNow_xiangz();
                        now_address=mResult.getNow_address();
                        areacode=mResult.getNow_xian_area_code();

                        //户籍地址
                        shenfen_address=""+id_address;
                        // The current address line joins province, city, county and township with
                        // no separators; string concatenation turns a null part into the text
                        // "null".
                        shenfen_nowaddress=now_province+now_city+now_county+now_township;
                        shenfen_cun=""+now_address;

                        break;
                }
            }
        }

    }

    /**
     * Picks the draft source, decides whether steps 1 and 2 are complete, and then binds the four
     * rows and their click handlers.
     */
    @Override
    protected void setUpView() {
        // user_key must be set here before onResume calls request().
        user_key=mPreferences.getString("user_key","");
        subsidy_type=mPreferences.getInt("subsidy_type", 0);
        // Drafts are loaded only in normal mode. In edit mode the fresh empty beans are checked,
        // and the rows are shown as filled through the if_edit checks below.
        if(!"yes".equals(if_edit)){
            // Subsidy type 0 reads its drafts from the ON_UP store.
            if(0==subsidy_type){
                String sss= mPreference.getString(Constant.purchase_informationact,"");
                String sss1= mPreference.getString(Constant.buyMachineact,"");
                // The factory-number draft is checked by if_two in place of a bean field.
                json_bianhao= mPreference.getString(Constant.buyMachineact_bianhao, "");
                LogTools.e("===>qqqqqq = "+sss.toString());
                LogTools.e("===>wwwwww = "+sss1.toString());
                LogTools.e("===>json_bianhao = "+json_bianhao.toString());
                // A draft that fails to parse leaves the fresh empty bean in place, so that step
                // shows as not filled.
                if(sss!=null&&!"".equals(sss)){
                    try {
                        purchase_informationact_beans=FastJsonTools.getBean(sss, Purchase_informationact_bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(sss1!=null&&!"".equals(sss1)){
                    try {
                        buyMachineact_beans=FastJsonTools.getBean(sss1, BuyMachineact_bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if(1==subsidy_type){
                // Subsidy type 1 reads the same kind of keys from the ON_UP_two store. The buyer
                // and machine drafts use the _two keys, but the number key is the same as for type
                // 0.
                json_bianhao= mPreferencess.getString(Constant.buyMachineact_bianhao, "");
                String sss= mPreferencess.getString(Constant.purchase_informationact_two,"");
                String sss2= mPreferencess.getString(Constant.buyMachineact_two,"");
                LogTools.e("===>qqqqqq = "+sss.toString());
                LogTools.e("===>wwwwww = "+sss2.toString());
                LogTools.e("===>json_bianhao = "+json_bianhao.toString());
                if(sss!=null&&!"".equals(sss)){
                    try {
                        purchase_informationact_beans=FastJsonTools.getBean(sss, Purchase_informationact_bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if(sss2!=null&&!"".equals(sss2)){
                    try {
                        buyMachineact_beans=FastJsonTools.getBean(sss2, BuyMachineact_bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //判断是否填写if_one为1 。反之为0
        this.if_one(purchase_informationact_beans);
        //判断是否填写if_two为1 。反之为0
        this.if_two(buyMachineact_beans);
  
        // Row status is applied through the handler. The message is handled on a later pass of the
        // main looper, after the row's views have been looked up here.
        il_1=(RelativeLayout)findViewById(R.id.il_1);
        titleText1=(TextView)il_1.findViewById(R.id.titleText);
        rightResultText1=(TextView)il_1.findViewById(R.id.rightResultText);
        // Message 1 marks row 1 as filled and message 2 marks it as not filled. If if_goneone is
        // neither "1" nor "0" (for example, a subsidy type other than 0 or 1 on the first pass),
        // no message is sent and the row keeps its current look.
        if(("1".equals(if_goneone)) || "yes".equals(if_edit)){
            LogTools.e("===>application = 666");
            Message message= Message.obtain();
            message.what=1;
            handler.sendMessage(message);
        }else if("0".equals(if_goneone)){
            LogTools.e("===>application = 999");
            Message message= Message.obtain();
            message.what=2;
            handler.sendMessage(message);
        }
        // The title text is set after the message is sent; this works because the handler changes
        // only colours and the result text.
        titleText1.setText("购机者信息");

        il_2=(RelativeLayout)findViewById(R.id.il_2);
        titleText2=(TextView)il_2.findViewById(R.id.titleText);
        rightResultText2=(TextView)il_2.findViewById(R.id.rightResultText);
        // Row 2 follows the same rule, using if_gonetwo and messages 3 and 4.
        if(("1".equals(if_gonetwo)) || "yes".equals(if_edit) ){
            Message message= Message.obtain();
            message.what=3;
            handler.sendMessage(message);
        }else if("0".equals(if_gonetwo)){
            Message message= Message.obtain();
            message.what=4;
            handler.sendMessage(message);
        }
        titleText2.setText("机具信息");

        // The picture step is not checked from stored data: it always starts as not uploaded, and
        // it shows as uploaded only in edit mode.
        il_4=(RelativeLayout)findViewById(R.id.il_4);
        titleText4=(TextView)il_4.findViewById(R.id.titleText);
        rightResultText4=(TextView)il_4.findViewById(R.id.rightResultText);
        // This label is reset on every resume, so a picture upload in normal mode is not shown as
        // done here.
        rightResultText4.setText("未上传");
        titleText4.setText("上传图片");

        // These are the same colours that handler case 1 uses for a filled row.
        if(("yes".equals(if_edit))){
            titleText4.setTextColor(0xff333333);
            rightResultText4.setTextColor(0xff01ae66);
            rightResultText4.setText("已上传");
        }

        //签名
        il_5=(RelativeLayout)findViewById(R.id.il_5);
        // The signature row is always shown as unsigned.
        titleText5=(TextView)il_5.findViewById(R.id.titleText);
        rightResultText5=(TextView)il_5.findViewById(R.id.rightResultText);
        titleText5.setText("手写签名，提交申请");
        // Row 1 uses the layout's default step icon; rows 2, 4 and 5 get their step number images
        // below.
        rightResultText5.setText("未签名");

        //角标点2,3,4
        iv_num2=(ImageView) il_2.findViewById(R.id.iv_num);
        iv_num4=(ImageView) il_4.findViewById(R.id.iv_num);
        iv_num5=(ImageView)il_5.findViewById(R.id.iv_num);
        iv_num2.setImageResource(R.mipmap.bt_two);
        iv_num4.setImageResource(R.mipmap.bt_three);
        iv_num5.setImageResource(R.mipmap.bt_four);

        // All four rows share this activity as their listener; onClick has cases for rows 1, 2 and
        // 4.
        il_1.setOnClickListener(this);
        il_2.setOnClickListener(this);
        il_4.setOnClickListener(this);
        il_5.setOnClickListener(this);

    }

    //逻辑判断：在同一个接口中判断if_one是否完成
    private void if_one(Purchase_informationact_bean purchase_informationact_beans) {
        // if_goneone becomes "1" only when every required field is non-null and non-empty, and "0"
        // as soon as one of them is missing. Type 0 requires eight fields; type 1 does not check
        // sex or cun.
        String name=purchase_informationact_beans.getName();
        String sex=purchase_informationact_beans.getSex();
        String idcard=purchase_informationact_beans.getIdcard();
        String Idaddress=purchase_informationact_beans.getIdaddressdetail();
        String nowIdaddress=purchase_informationact_beans.getNowaddressdetail();
        String sheng=purchase_informationact_beans.getSheng();
        String Phone=purchase_informationact_beans.getPhone();
        String cun=purchase_informationact_beans.getCun();
        // For any other subsidy_type, neither branch runs and if_goneone keeps its previous value.
        if(0==subsidy_type){
            if(!(name!=null&&!"".equals(name)) || !(sex!=null&&!"".equals(sex))  || !(idcard!=null&&!"".equals(idcard)) || !(Idaddress!=null&&!"".equals(Idaddress))
                    || !(sheng!=null&&!"".equals(sheng)) || !(Phone!=null&&!"".equals(Phone)) || !(nowIdaddress!=null&&!"".equals(nowIdaddress))|| !(cun!=null&&!"".equals(cun))){
                // Example for type 0: a draft with every field set except an empty cun gives "0".
                if_goneone="0";
            } else if((name!=null&&!"".equals(name)) && (sex!=null&&!"".equals(sex)) && (idcard!=null&&!"".equals(idcard)) && (Idaddress!=null&&!"".equals(Idaddress))
                    && (sheng!=null&&!"".equals(sheng)) && (Phone!=null&&!"".equals(Phone)) && (nowIdaddress!=null&&!"".equals(nowIdaddress)) && (cun!=null&&!"".equals(cun))){
                if((name!=null&&!"".equals(name)) || (sex!=null&&!"".equals(sex)) || (idcard!=null&&!"".equals(idcard)) || (Idaddress!=null&&!"".equals(Idaddress))
                        || (sheng!=null&&!"".equals(sheng)) || (Phone!=null&&!"".equals(Phone)) || (nowIdaddress!=null&&!"".equals(nowIdaddress)) || (cun!=null&&!"".equals(cun))){
                    if_goneone="1";
                }
            }
        }else if(1==subsidy_type){//只要不是空. 返回真
            // Type 1 checks six fields. A draft with no sex and no cun but the other six fields
            // set gives "1".
            if(!(name!=null&&!"".equals(name))  || !(idcard!=null&&!"".equals(idcard)) || !(Idaddress!=null&&!"".equals(Idaddress))
                    || !(sheng!=null&&!"".equals(sheng)) || !(Phone!=null&&!"".equals(Phone)) || !(nowIdaddress!=null&&!"".equals(nowIdaddress))){
                if_goneone="0";
            } else if((name!=null&&!"".equals(name)) && (idcard!=null&&!"".equals(idcard)) && (Idaddress!=null&&!"".equals(Idaddress))
                    && (sheng!=null&&!"".equals(sheng)) && (Phone!=null&&!"".equals(Phone)) && (nowIdaddress!=null&&!"".equals(nowIdaddress))){
                if((name!=null&&!"".equals(name)) || (idcard!=null&&!"".equals(idcard)) || (Idaddress!=null&&!"".equals(Idaddress))
                        || (sheng!=null&&!"".equals(sheng)) || (Phone!=null&&!"".equals(Phone)) || (nowIdaddress!=null&&!"".equals(nowIdaddress))){
                    if_goneone="1";
                }
            }
        }
        // The log shows the final flag, which setUpView then uses to pick the handler message.
        LogTools.e("===>if_goneone = "+if_goneone+"www");
    }

    //逻辑判断：在同一个接口中判断if_two是否完成
    private void if_two(BuyMachineact_bean buyMachineact_beans) {
        // Unlike if_one, this check does not depend on subsidy_type; all nine values must be
        // non-empty for the result to be "1".
        String jijdl=buyMachineact_beans.getJijdl();
        String jijxl=buyMachineact_beans.getJijxl();
        String jijpm=buyMachineact_beans.getJijpm();
        String factoryid=buyMachineact_beans.getFactoryid();
        String businessid=buyMachineact_beans.getBusinessid();
        String jijxh=buyMachineact_beans.getJijxh();
        // The factory number comes from the separately stored json_bianhao, not from the machine
        // bean.
        String chucbh=json_bianhao;
        String zuizjg=buyMachineact_beans.getZuizjg();
        String goujrq=buyMachineact_beans.getGoujrq();

        // When all nine are non-empty the inner test also holds, so the result is "1"; otherwise
        // the else branch sets "0".
        if((jijdl!=null&&!"".equals(jijdl)) && (jijxl!=null&&!"".equals(jijxl)) && (jijpm!=null&&!"".equals(jijpm)) && (factoryid!=null&&!"".equals(factoryid)) && (businessid!=null&&!"".equals(businessid))
                && (jijxh!=null&&!"".equals(jijxh)) && (chucbh!=null&&!"".equals(chucbh)) && (zuizjg!=null&&!"".equals(zuizjg)) && (goujrq!=null&&!"".equals(goujrq))){
            if((jijdl!=null&&!"".equals(jijdl)) || (jijxl!=null&&!"".equals(jijxl)) || (jijpm!=null&&!"".equals(jijpm)) || (factoryid!=null&&!"".equals(factoryid)) || (businessid!=null&&!"".equals(businessid))
                    || (jijxh!=null&&!"".equals(jijxh)) || (chucbh!=null&&!"".equals(chucbh)) || (zuizjg!=null&&!"".equals(zuizjg)) || (goujrq!=null&&!"".equals(goujrq))){
                if_gonetwo="1";
            }
        } else {
            // Any single missing value, including an empty json_bianhao, marks step 2 as not
            // filled.
            if_gonetwo="0";
        }
        LogTools.e("===>if_gonetwo = "+if_gonetwo+"www");
    }
    //用于更新ui
    private Handler handler=new  Handler(){
        // The handler is created with no Looper argument while the activity is built, so it runs
        // messages on the thread that created it.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cases 1 and 3 use the filled colours and label; cases 2 and 4 use grey for both
            // texts. Any other what value does nothing.
            switch(msg.what){
                case 1:
                    titleText1.setTextColor(0xff333333);
                    rightResultText1.setTextColor(0xff01ae66);
                    rightResultText1.setText("已填写");
                    break;
                case 2:
                    titleText1.setTextColor(0xff999999);
                    rightResultText1.setTextColor(0xff999999);
                    rightResultText1.setText("未填写");
                    break;
                case 3:
                    titleText2.setTextColor(0xff333333);
                    rightResultText2.setTextColor(0xff01ae66);
                    rightResultText2.setText("已填写");
                    break;
                case 4:
                    titleText2.setTextColor(0xff999999);
                    rightResultText2.setTextColor(0xff999999);
                    rightResultText2.setText("未填写");
                    break;
            }
        }
    };

    //別忘复写，不然监听不到点击的方法;
    @Override
    public void onClick(View v) {
        // The base class gets the click first; then the row id chooses the step to open.
        super.onClick(v);
        // In normal mode, later steps are blocked by a toast until the step before them is
        // complete. Edit mode skips that check.
        switch (v.getId()) {
            case R.id.il_1:
                // Edit mode passes only the mode and application id, and the opened screen reads
                // its data from the edit store. It is not started for a result, so returning from
                // it does not refresh this screen through onActivityResult.
                if("yes".equals(if_edit)){
                    Bundle bundle=new Bundle();
                    bundle.putString("if_edit","yes");
                    bundle.putString("apply_id", apply_id);
                    IntentTools.getInstance().openActivity(this, Purchase_informationact.class ,bundle);
                }else{
                    //调用一个新acitivity
                    Intent intent = new Intent(this, Purchase_informationact.class);
                    //传递参数
                    intent.putExtra("Name",""+Name);
                    // Each value is prefixed with "", so a null profile field arrives as the text
                    // "null", and a profile that has not loaded yet arrives as "".
                    intent.putExtra("id_number",""+id_number);
                    intent.putExtra("mobile",""+mobile);
                    intent.putExtra("areacode",""+areacode);
                    intent.putExtra("shenfen_address",""+shenfen_address);
                    intent.putExtra("shenfen_nowaddress",""+shenfen_nowaddress);
                    intent.putExtra("shenfen_cun",""+shenfen_cun);
                    intent.putExtra("sheng", ""+now_province);
                    intent.putExtra("shi", ""+now_city);
                    intent.putExtra("xian", ""+now_county);
                    intent.putExtra("xiang", ""+now_township);
                    // Request code 1; onActivityResult ignores the code and refreshes on any
                    // RESULT_OK.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.il_2:
                // Step 2 opens only when step 1 is complete or the screen is in edit mode; the
                // else-if below covers exactly the opposite case.
                if((!"1".equals(if_goneone)) &&   !"yes".equals(if_edit)){
                    ShowMessage.showToast(getApplication(),"请先完善购机者信息");
                }else if(("1".equals(if_goneone)) ||   "yes".equals(if_edit)){
                    //如果是材料补齐则参数传递一个
                    if("yes".equals(if_edit)){
                        Bundle bundle=new Bundle();
                        bundle.putString("if_edit","yes");
                        bundle.putString("apply_id", apply_id);
                        // This uses the same edit-mode hand-off as row 1.
                        IntentTools.getInstance().openActivity(this, BuyMachineact.class ,bundle);
                    }else{
                        Intent intent= new Intent(this, BuyMachineact.class);
                        // Request code 2; the machine screen reads its own drafts, so no extras
                        // are passed.
                        startActivityForResult(intent, 2);
                    }
                }
                break;
            case R.id.il_4:
                // Step 4 needs step 2 to be complete, but it does not check step 1 again.
                if((!"1".equals(if_gonetwo)) && !"yes".equals(if_edit)){
                    ShowMessage.showToast(getApplication(),"请先完善机具信息");
                }else if(("1".equals(if_gonetwo)) || "yes".equals(if_edit)){
                    //如果是材料补齐
                    if("yes".equals(if_edit)){
                        Bundle bundle=new Bundle();
                        bundle.putString("if_edit","yes");
                        bundle.putString("apply_id", apply_id);
                        IntentTools.getInstance().openActivity(this, Upload_pictureact.class ,bundle);
                    }else{
                        Intent intent= new Intent(this, Upload_pictureact.class);
                        // Request code 3; a RESULT_OK here also triggers a full refresh.
                        startActivityForResult(intent, 3);
                    }
                }
                break;
        }
    }

    //子页面返回成功后刷新状态
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whatever the request code, re-runs onResume: the drafts are reloaded,
        // both flags are recomputed, and in normal mode the profile is requested again.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Other result codes leave the rows as they are until the next normal resume.
            this.onResume();
        }
    }

    /**
     * Unregisters the activity from the application-wide list that onCreate added it to.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
    }

}
