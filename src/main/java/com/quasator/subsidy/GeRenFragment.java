/*
 * Shows and edits one applicant form inside the host activity. onActivityCreated reads
 * subsidy_type from login_message, picks the ON_UP or ON_UP_two store, relabels the form for type
 * 1 and fills the views from the JSON argument parsed into a Purchase_informationact_bean. Picker
 * screens and photo uploads return through onActivityResult and mHandler, which write into that
 * shared bean and the views. saveData, run when the host invokes it, copies the views into the
 * bean, checks the fields in a fixed order and writes the bean JSON plus an if_all flag to the
 * chosen store.
 */
package com.quasator.subsidy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.cropimageview.EditImageutils;
import com.alvetia.mylibrary.custom.ShowUserPop;
import com.alvetia.mylibrary.network.PostImage;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.subsidy.operation.sc_operation.AddressContentBean;
import com.alvetia.subsidy.operation.weixiubang_address.ACache;
import com.alvetia.subsidy.operation.weixiubang_address.DiDian2Activity;
import com.quasator.R;
import com.quasator.adapter.DanXuanChoiceAct;
import com.quasator.subsidy.bean.Purchase_informationact_bean;

import java.util.HashMap;
import java.util.Map;

/**
 * @des 个人信息（subsidy_type 0）；ZuZhiFragment 为组织机构信息（subsidy_type 1）
 */
public class GeRenFragment extends Fragment implements View.OnClickListener, ShowUserPop.PicOnClickListener {
    /**
     * Request codes matched in onActivityResult. 1 and 2 are album and camera results that
     * EditImageutils turns into a file path, and 5 and 6 are the codes this class starts its
     * pickers with.
     */
    private static final int RESULT_FROMALBUM = 1;//相册
    private static final int REQUEST_CODE_TAKEPIC = 2;//拍照
    private static final int GOUJIZHE = 5;//购机者身份
    private static final int REQUEST_REGION = 6;//地址
    private View mView = null;
    /**
     * Read once in onActivityCreated. 0 picks the ON_UP store and any other value picks ON_UP_two,
     * but only 1 relabels the form and hides the sex choice.
     */
    private int subsidy_type = 0;
    private PreferenceService mPreferences = null;//ON_UP 或 ON_UP_two
    private EditText et_name, et_idcard, et_cun, et_phone;
    private RadioButton rb_woman;
    private TextView tv_shenfen, tv_address;
    private ImageView iv_ID, iv_ID2;
    /**
     * The single working copy of the form. The pickers, the upload handler and saveData all write
     * into it, so it must be set before any of them run.
     */
    private Purchase_informationact_bean bean = null;
    /**
     * Set on each photo tap and read again in mHandler, which uses it to decide which bean field
     * and which view get the uploaded address.
     */
    private int pic_type = 1;//1身份证照片，2本人照片/营业执照
    private ShowUserPop showUserPop = null;
    private EditImageutils editImageutils = null;

    /**
     * Wraps the JSON text in the arguments bundle under the key json, where onActivityCreated
     * reads it back; if parsing yields null there, an empty bean is used.
     */
    public static GeRenFragment getInstance(String json) {
        GeRenFragment fragment = new GeRenFragment();
        fragment.setArguments(json(json));
        return fragment;
    }

    static Bundle json(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_geren, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // subsidy_type comes from login_message, not from the arguments, so ZuZhiFragment and this
        // class show the same form for the same stored value.
        PreferenceService mPreference = new PreferenceService(getActivity());
        mPreference.open("login_message");
        subsidy_type = mPreference.getInt("subsidy_type", 0);
        mPreferences = new PreferenceService(getActivity());
        mPreferences.open(subsidy_type == 0 ? Constant.ON_UP : Constant.ON_UP_two);
        et_name = (EditText) mView.findViewById(R.id.et_name);
        et_idcard = (EditText) mView.findViewById(R.id.et_idcard);
        et_cun = (EditText) mView.findViewById(R.id.et_cun);
        et_phone = (EditText) mView.findViewById(R.id.et_phone);
        rb_woman = (RadioButton) mView.findViewById(R.id.rb_woman);
        tv_shenfen = (TextView) mView.findViewById(R.id.tv_shenfen);
        tv_address = (TextView) mView.findViewById(R.id.tv_address);
        iv_ID = (ImageView) mView.findViewById(R.id.iv_ID);
        iv_ID2 = (ImageView) mView.findViewById(R.id.iv_ID2);
        tv_shenfen.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        iv_ID.setOnClickListener(this);
        iv_ID2.setOnClickListener(this);
        // For type 1 the labels change and the sex radio group is hidden; saveData then writes an
        // empty sex.
        if (subsidy_type == 1) {
            ((TextView) mView.findViewById(R.id.tv_name_title)).setText("组织名称");
            ((TextView) mView.findViewById(R.id.tv_idcard_title)).setText("组织机构代码证号");
            ((TextView) mView.findViewById(R.id.tv_ID2)).setText("营业执照照片");
            mView.findViewById(R.id.rg_sex).setVisibility(View.GONE);
        }
        // Needs arguments set through getInstance or json(), since the json key is read straight
        // from getArguments.
        bean = FastJsonTools.getBean(getArguments().getString("json"), Purchase_informationact_bean.class);
        if (bean == null) {
            bean = new Purchase_informationact_bean();
        }
        et_name.setText(bean.getName());
        // Only the exact text 女 checks the woman button; null or any other value leaves it
        // unchecked.
        rb_woman.setChecked("女".equals(bean.getSex()));
        et_idcard.setText(bean.getIdcard());
        tv_shenfen.setText(bean.getNonghzl());
        tv_address.setText(bean.getIdaddressdetail());
        et_cun.setText(bean.getCun());
        et_phone.setText(bean.getPhone());
        if (bean.getPicidcard() != null) {
            Glide.with(this).load(bean.getPicidcard()).into(iv_ID);
        }
        if (bean.getPicperson() != null) {
            Glide.with(this).load(bean.getPicperson()).into(iv_ID2);
        }
        ((Subsidy_ApplyFragment) getActivity()).setOnSaveListener(new Subsidy_ApplyFragment.OnSaveListener() {
            @Override
            public void saveData() {
                bean.setName(et_name.getText().toString().trim());
                // Sex is 女 or 男 only for type 0. Any other type stores an empty string, which
                // matches the hidden radio group.
                bean.setSex(subsidy_type == 0 ? (rb_woman.isChecked() ? "女" : "男") : "");
                bean.setIdcard(et_idcard.getText().toString().trim());
                bean.setNonghzl(tv_shenfen.getText().toString());
                bean.setCun(et_cun.getText().toString().trim());
                bean.setPhone(et_phone.getText().toString().trim());
                bean.setPersonflag("" + subsidy_type);
                // The checks stop at the first failure, so msg names one missing item; an empty
                // msg means every check passed.
                String msg = "";
                if ("".equals(bean.getName())) {
                    msg = subsidy_type == 0 ? "请填写姓名" : "请填写组织名称";
                } else if ("".equals(bean.getIdcard())) {
                    msg = subsidy_type == 0 ? "请填写身份证号" : "请填写组织机构代码证号";
                } else if ("".equals(tv_address.getText().toString())) {
                    msg = "请选择地址";
                } else if ("".equals(bean.getCun())) {
                    msg = "请填写您所在村组";
                } else if (!Purchase_informationact.isMobile(bean.getPhone())) {
                    msg = "请填写正确的联系电话格式";
                } else if (bean.getPicidcard() == null) {
                    msg = "请上传身份证照片";
                } else if (bean.getPicperson() == null) {
                    msg = subsidy_type == 0 ? "请上传本人照片" : "请上传营业执照照片";
                }
                if (!"".equals(msg)) {
                    ShowMessage.showToast(getActivity(), msg);
                }
                // The bean is saved even when a check failed, so partial input is kept. if_all
                // records, as the text true or false, whether every check passed.
                mPreferences.putString(subsidy_type == 0 ? Constant.purchase_informationact : Constant.purchase_informationact_two, JSON.toJSONString(bean));
                mPreferences.putString("if_all", "".equals(msg) ? "true" : "false");
                mPreferences.commit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shenfen:
                // Opens the single-choice list for the identity field. The result comes back under
                // GOUJIZHE, and its bean extra becomes the text of tv_shenfen.
                Intent intent = new Intent(getActivity(), DanXuanChoiceAct.class);
                intent.putExtra("category_url", "application/get_dataitem.do");
                intent.putExtra("jiju_type", "shenfen");
                intent.putExtra("personflag", "" + subsidy_type);
                intent.putExtra("ids", "china");
                startActivityForResult(intent, GOUJIZHE);
                break;
            case R.id.tv_address:
                // Constant.flag is reset to 0 before the region screen opens; the picked address
                // comes back through ACache, not through the result intent.
                Constant.flag = 0;
                startActivityForResult(new Intent().putExtra("flag", 1).putExtra("id", 1).setClass(getActivity(), DiDian2Activity.class), REQUEST_REGION);
                break;
            case R.id.iv_ID:
            case R.id.iv_ID2:
                pic_type = v.getId() == R.id.iv_ID ? 1 : 2;
                showUserPop = new ShowUserPop(getActivity(), this);
                showUserPop.initPhotoView();
                showUserPop.initListener();
                showUserPop.showUserPhotoPopupWindow();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns at once, before the popup is dismissed or any
        // upload starts.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (showUserPop != null) {
            showUserPop.disPop();
        }
        if (editImageutils == null) {
            editImageutils = new EditImageutils(getActivity(), this);
        }
        // path stays empty for the picker codes, so only album and camera results start an upload.
        String path = "";
        switch (requestCode) {
            case RESULT_FROMALBUM:
                path = editImageutils.handleSelectFromAblum(data);
                break;
            case REQUEST_CODE_TAKEPIC:
                path = editImageutils.handleTakePhoto();
                break;
            case GOUJIZHE:
                if (data != null) {
                    tv_shenfen.setText(data.getStringExtra("bean"));
                }
                break;
            case REQUEST_REGION:
                // The region screen leaves its choice in ACache under submit_address. A null entry
                // leaves the bean and the label unchanged.
                AddressContentBean address = (AddressContentBean) ACache.get(getActivity()).getAsObject("submit_address");
                if (address != null) {
                    bean.setSheng(address.getRegion_name2());
                    bean.setShi(address.getRegion_name3());
                    bean.setXian(address.getRegion_name4());
                    bean.setXiangz(address.getRegion_name5());
                    bean.setAreacode(address.getRegion_id4());
                    // The detail is the four names joined with no separator, so names A, B, C and
                    // D give ABCD. The same text also fills nowaddressdetail.
                    bean.setIdaddressdetail(address.getRegion_name2() + address.getRegion_name3() + address.getRegion_name4() + address.getRegion_name5());
                    bean.setNowaddressdetail(bean.getIdaddressdetail());
                    tv_address.setText(bean.getIdaddressdetail());
                }
                break;
        }
        if (!"".equals(path)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "" + pic_type);
            PostImage uploadUtil = PostImage.getInstance();
            uploadUtil.uploadFiles(getActivity(), mHandler, path, "photo", Constant.baseUrl + "uploadutil/upload.do", params);
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Results that arrive after the fragment is detached are dropped, because
            // Glide.with(this) and getActivity need an attached fragment.
            if (!isAdded()) return;
            // what 100 carries the uploaded address in obj and pic_type 1 or 2 picks its target;
            // what 99 only shows a toast asking for a new upload.
            if (msg.what == 100) {
                String url = (String) msg.obj;
                if (pic_type == 1) {
                    bean.setPicidcard(url);
                    Glide.with(GeRenFragment.this).load(url).into(iv_ID);
                } else {
                    bean.setPicperson(url);
                    Glide.with(GeRenFragment.this).load(url).into(iv_ID2);
                }
                ShowMessage.showToast(getActivity(), "图片上传成功！");
            } else if (msg.what == 99) {
                ShowMessage.showToast(getActivity(), "请重新上传！");
            }
        }
    };

    @Override
    public void takePic() {
        if (editImageutils == null) {
            editImageutils = new EditImageutils(getActivity(), this);
        }
        editImageutils.takePhotoClick();
    }

    @Override
    public void fromAlbum() {
        if (editImageutils == null) {
            editImageutils = new EditImageutils(getActivity(), this);
        }
        editImageutils.fromAlbum();
    }
}
