/*
 * Read-only screen that shows one scrap-recycling record picked from a list passed in the
 * launching intent. onCreate reads the list and index, keeps the chosen record in a field, then
 * setUpView writes it into a single text view and loads its voucher picture.
 */
package com.quasator.Progress;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.bumptech.glide.Glide;
import com.quasator.R;
import com.quasator.subsidy.bean.Baifei_bean;

import java.util.ArrayList;

//  报废回收信息(只读)

public class HuishouAct2 extends BaseActivity {
    /**
     * Set once in onCreate before setUpView runs, and setUpView reads it.
     */
    private Baifei_bean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huishou2, R.string.title_huishou);
        // The caller must put a serializable ArrayList under "list"; the cast assumes its element
        // type.
        ArrayList<Baifei_bean> list = (ArrayList<Baifei_bean>) getIntent().getSerializableExtra("list");
        // The index comes from "poi"; with no extra it falls back to 0, the first record.
        bean = list.get(getIntent().getIntExtra("poi", 0));
        setUpView();
    }

    @Override
    protected void setUpView() {
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        // Builds one multi-line block, one "label：value" pair per line; a null getter result shows
        // as the text "null".
        tv_content.setText("车主姓名：" + bean.getName()
                + "\n身份证号：" + bean.getIdcard()
                + "\n地    址：" + bean.getAddress()
                + "\n报废品目：" + bean.getBaofpm()
                + "\n机具型号：" + bean.getBaofjijxh()
                + "\n出厂编号：" + bean.getBaofchucbh()
                + "\n发动机号：" + bean.getBaofadjh()
                + "\n底 盘 号：" + bean.getBaofdiph()
                + "\n车 牌 号：" + bean.getBaofpaizh()
                + "\n出厂日期：" + bean.getBaofchucrq()
                + "\n登记日期：" + bean.getBaofdengjirq()
                + "\n回收单位：" + bean.getBaofhuisdw()
                + "\n经 办 人：" + bean.getBaofjingbr()
                + "\n回收时间：" + bean.getBaofhuisrq()
                + "\n凭证编号：" + bean.getPingzbh()
                + "\n补贴额度：" + bean.getBaofbute());
        // Glide loads the voucher picture from the record's value; if loading fails, the default
        // image is shown instead.
        Glide.with(this).load(bean.getPingztp()).error(R.mipmap.default_chaxu_pic).into((ImageView) findViewById(R.id.iv_pingztp));
    }
}
