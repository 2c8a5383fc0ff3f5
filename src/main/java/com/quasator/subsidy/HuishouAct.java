/*
 * Edits one entry of a stored list of Baifei_bean records. setUpView opens a preference store,
 * parses the HUISHOU JSON into baifei_list and, when poi points at an existing entry, fills the
 * form from it. A photo tap opens a popup whose camera or album result is uploaded, and mHandler
 * keeps the returned address in pingztp. Submit checks the five inputs in order, replaces entry
 * poi or appends a new one, writes the whole list back under HUISHOU and returns it as the list
 * extra.
 */
package com.quasator.subsidy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.cropimageview.EditImageutils;
import com.alvetia.mylibrary.custom.ShowUserPop;
import com.alvetia.mylibrary.network.PostImage;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.quasator.R;
import com.quasator.subsidy.bean.BaifeiList_bean;
import com.quasator.subsidy.bean.Baifei_bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 报废回收信息：新增(can_add)或修改第 poi 条，保存到 huishou 并返回 list
 */
public class HuishouAct extends BaseActivity implements ShowUserPop.PicOnClickListener {
    /**
     * Matched in onActivityResult as album and camera results; any other requestCode gives no path
     * and starts no upload.
     */
    private static final int RESULT_FROMALBUM = 1;
    private static final int REQUEST_CODE_TAKEPIC = 2;
    private EditText et_name, et_idcard, et_pingzbh, et_baofbute;
    private ImageView iv_ID;
    private PreferenceService mPreference = null;
    private ArrayList<Baifei_bean> baifei_list = null;
    /**
     * Index of the entry being edited. -1, or any index outside the loaded list, means a new entry
     * is appended on submit.
     */
    private int poi = -1;
    /**
     * Holds the uploaded proof photo address; an empty string counts as not uploaded and blocks
     * submit.
     */
    private String pingztp = "";//回收证明照片
    private ShowUserPop showUserPop = null;
    private EditImageutils editImageutils = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huishou, R.string.title_huishou);
        // The activity is added to the application's group here and removed in onDestroy, so the
        // two calls stay paired.
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
    }

    @Override
    protected void setUpView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_pingzbh = (EditText) findViewById(R.id.et_pingzbh);
        et_baofbute = (EditText) findViewById(R.id.et_baofbute);
        iv_ID = (ImageView) findViewById(R.id.iv_ID);
        iv_ID.setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        poi = getIntent().getIntExtra("poi", -1);
        mPreference = new PreferenceService(this);
        // With if_edit set to yes the ON_UP_EDIT store is used. Otherwise subsidy_type picks
        // ON_UP_two for 1 and ON_UP for any other value. Both the read below and the write on
        // submit use this same store.
        if ("yes".equals(getIntent().getStringExtra("if_edit"))) {
            mPreference.open(Constant.ON_UP_EDIT);
        } else {
            PreferenceService login = new PreferenceService(this);
            login.open("login_message");
            mPreference.open(login.getInt("subsidy_type", 0) == 1 ? Constant.ON_UP_two : Constant.ON_UP);
        }
        baifei_list = new ArrayList<>();
        // A missing value, a parse that throws JSONException, or a null baofjson all leave the
        // fresh empty list, and poi then counts as a new entry.
        String sss = mPreference.getString(Constant.HUISHOU, "");
        if (!"".equals(sss)) {
            try {
                BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(sss, BaifeiList_bean.class);
                if (baifeiList_bean != null && baifeiList_bean.getBaofjson() != null) {
                    baifei_list = baifeiList_bean.getBaofjson();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With three saved entries, poi 2 loads the third one and poi 3 loads nothing.
        if (poi >= 0 && poi < baifei_list.size()) {
            Baifei_bean bean = baifei_list.get(poi);
            et_name.setText(bean.getName());
            et_idcard.setText(bean.getIdcard());
            et_pingzbh.setText(bean.getPingzbh());
            et_baofbute.setText(bean.getBaofbute());
            pingztp = bean.getPingztp();
            // pingztp takes the stored address, so an entry that already has a photo can be
            // submitted without a new upload.
            if (!"".equals(pingztp)) {
                Glide.with(this).load(pingztp).into(iv_ID);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_ID:
                // Kept in showUserPop so that onActivityResult can dismiss it once a photo comes
                // back.
                showUserPop = new ShowUserPop(this);
                showUserPop.initPhotoView();
                showUserPop.initListener();
                showUserPop.showUserPhotoPopupWindow();
                break;
            case R.id.bt_submit:
                // Each check shows one toast and breaks out of the switch, so nothing is saved
                // until all five inputs are filled.
                if ("".equals(et_name.getText().toString().trim())) {
                    ShowMessage.showToast(this, "请填写姓名");
                    break;
                }
                if ("".equals(et_idcard.getText().toString().trim())) {
                    ShowMessage.showToast(this, "请填写身份证号");
                    break;
                }
                if ("".equals(et_pingzbh.getText().toString().trim())) {
                    ShowMessage.showToast(this, "请填写回收证明编号");
                    break;
                }
                if ("".equals(et_baofbute.getText().toString().trim())) {
                    ShowMessage.showToast(this, "请填写报废补贴额");
                    break;
                }
                if ("".equals(pingztp)) {
                    ShowMessage.showToast(this, "请上传回收证明照片");
                    break;
                }
                // A new bean is built each time, so an edited entry is replaced whole rather than
                // patched.
                Baifei_bean bean = new Baifei_bean();
                bean.setName(et_name.getText().toString().trim());
                bean.setIdcard(et_idcard.getText().toString().trim());
                bean.setPingzbh(et_pingzbh.getText().toString().trim());
                bean.setBaofbute(et_baofbute.getText().toString().trim());
                bean.setPingztp(pingztp);
                if (poi >= 0 && poi < baifei_list.size()) {
                    baifei_list.set(poi, bean);
                } else {
                    baifei_list.add(bean);
                }
                BaifeiList_bean baifeiList_bean = new BaifeiList_bean();
                baifeiList_bean.setBaofjson(baifei_list);
                // The full list is written back, not just the changed entry, and it is committed
                // before the result is set.
                mPreference.putString(Constant.HUISHOU, JSON.toJSONString(baifeiList_bean));
                mPreference.commit();
                // The caller receives the whole updated list under list, together with RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("list", baifei_list));
                finish();
                break;
        }
    }

    @Override
    public void takePic() {
        if (editImageutils == null)
            editImageutils = new EditImageutils(this);
        editImageutils.takePhotoClick();
    }

    @Override
    public void fromAlbum() {
        if (editImageutils == null)
            editImageutils = new EditImageutils(this);
        editImageutils.fromAlbum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (showUserPop != null) {
                showUserPop.disPop();
            }
            if (editImageutils == null)
                editImageutils = new EditImageutils(this);
            String path = "";
            if (requestCode == RESULT_FROMALBUM) {
                path = editImageutils.handleSelectFromAblum(data);
            } else if (requestCode == REQUEST_CODE_TAKEPIC) {
                path = editImageutils.handleTakePhoto();
            }
            if (!"".equals(path)) {
                Map<String, String> params = new HashMap<>();
                // The fixed type 5 marks this upload as the proof photo, unlike the 1 or 2 that
                // the form fragment sends.
                params.put("type", "5");//回收证明
                PostImage uploadUtil = PostImage.getInstance();
                uploadUtil.uploadFiles(this, mHandler, path, "photo", Constant.baseUrl + "uploadutil/upload.do", params);
            }
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 100 sets pingztp from obj and shows the image; what 99 only asks for a new
            // upload and keeps the old value.
            if (msg.what == 100) {
                pingztp = (String) msg.obj;
                Glide.with(HuishouAct.this).load(pingztp).into(iv_ID);
                ShowMessage.showToast(HuishouAct.this, "图片上传成功！");
            } else if (msg.what == 99) {
                ShowMessage.showToast(HuishouAct.this, "请重新上传！");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
    }
}
