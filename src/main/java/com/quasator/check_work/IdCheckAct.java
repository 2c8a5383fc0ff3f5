/*
 * Shows a screen that compares stored values, titled "原数据", with new values, titled "新数据", for
 * name, gender, ID number and address, all taken from the intent extras. setUpView reads the
 * extras, fills each before/new row pair through findLinear, and then makes visible only the
 * groups whose two values differ. When flag is 1, only the address is compared. The button closes
 * the screen.
 */
package com.quasator.check_work;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvetia.mylibrary.application.BaseActivity;
import com.quasator.R;

public class IdCheckAct extends BaseActivity {

    /**
     * The group rows ll_name through ll_address are only ever made visible in setUpView and are
     * never hidden there.
     */
    @Bind(R.id.tv_result)
    TextView tv_result;
    @Bind(R.id.ll_name)
    LinearLayout ll_name;
    @Bind(R.id.ll_gender)
    LinearLayout ll_gender;
    @Bind(R.id.ll_id_number)
    LinearLayout ll_id_number;
    @Bind(R.id.ll_address)
    LinearLayout ll_address;

    /**
     * Each before/new pair is a row layout that holds tv_title and tv_content, which findLinear
     * fills.
     */
    @Bind(R.id.ll_before_name)
    LinearLayout ll_before_name;
    @Bind(R.id.ll_true_name)
    LinearLayout ll_true_nume;

    @Bind(R.id.ll_before_gender)
    LinearLayout ll_before_gender;
    @Bind(R.id.ll_true_gender)
    LinearLayout ll_true_gender;

    @Bind(R.id.ll_before_id_number)
    LinearLayout ll_before_id_number;
    @Bind(R.id.ll_true_id_number)
    LinearLayout ll_true_id_number;

    @Bind(R.id.ll_before_address)
    LinearLayout ll_before_address;
    @Bind(R.id.ll_true_address)
    LinearLayout ll_true_address;

    @Bind(R.id.btn_konw)
    Button btn_know;
    /**
     * Bundle.getString with a default gives "" for a missing or null extra, so these fields are
     * never null and the equals calls in setUpView cannot throw.
     */
    private String name = "";
    private String true_name = "";
    private String gender = "";
    private String true_gender = "";
    private String id_number = "";
    private String true_id_number = "";
    private String address = "";
    private String true_address = "";
    private int flag = 0;// 为1时只核对地址，否则核对全部信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_check, R.string.title_id_check);
        // bind must follow setContentView so the views exist, and setUpView must follow bind
        // because it uses the bound fields.
        ButterKnife.bind(this);
        setUpView();
    }

    @Override
    protected void setUpView() {
        try {
            // getExtras returns null when the intent has no extras. The next line then throws, the
            // catch below swallows it, and flag stays 0 with every string "". All pairs are then
            // equal, so no group row is shown.
            Bundle bundle = getIntent().getExtras();
                  flag = bundle.getInt("flag");
            // Any flag other than 0 skips these six reads, and they stay "". The address pair is
            // read in every case.
            if (flag == 0) {
                name = bundle.getString("name", "");
                true_name = bundle.getString("true_name", "");
                gender = bundle.getString("gender", "");
                true_gender = bundle.getString("true_gender", "");
                id_number = bundle.getString("id_number", "");
                true_id_number = bundle.getString("true_id_number", "");
            }
            address = bundle.getString("address", "");
            true_address = bundle.getString("true_address", "");
        } catch (NullPointerException e) {

        }
        btn_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findLinear(ll_before_name, "原数据", name, getResources().getColor(R.color.c333333));
        findLinear(ll_true_nume, "新数据", true_name, getResources().getColor(R.color.c01ae66));

        findLinear(ll_before_gender, "原数据", gender, getResources().getColor(R.color.c333333));
        findLinear(ll_true_gender, "新数据", true_gender, getResources().getColor(R.color.c01ae66));

        findLinear(ll_before_id_number, "原数据", id_number, getResources().getColor(R.color.c333333));
        findLinear(ll_true_id_number, "新数据", true_id_number, getResources().getColor(R.color.c01ae66));

        findLinear(ll_before_address, "原数据", address, getResources().getColor(R.color.c333333));
        findLinear(ll_true_address, "新数据", true_address, getResources().getColor(R.color.c01ae66));

        // The mismatch message is set in every case, even when no group differs.
        tv_result.setText("获取到的身份证信息与用户填写的不一致，请认真核对");
        // Example: flag 1 with address "A" and true_address "B" shows only ll_address. Name,
        // gender and ID rows are still filled, but only with "".
        if (flag==1){
            if(!address.equals(true_address)){
                ll_address.setVisibility(View.VISIBLE);
            }
        }else {
            if (!name.equals(true_name)) {
                ll_name.setVisibility(View.VISIBLE);
            }
            if (!gender.equals(true_gender)) {
                ll_gender.setVisibility(View.VISIBLE);
            }
            if (!id_number.equals(true_id_number)) {
                ll_id_number.setVisibility(View.VISIBLE);
            }
            if (!address.equals(true_address)) {
                ll_address.setVisibility(View.VISIBLE);
            }
        }



    }

    /**
     * Finds tv_title and tv_content inside the given row, sets the title, the content text and the
     * content color, and returns the content TextView. The callers here ignore the return value.
     * The row must contain both ids.
     */
    public TextView findLinear(LinearLayout ll, String s, String s2, int color) {
        TextView tvtitle = (TextView) ll.findViewById(R.id.tv_title);
        tvtitle.setText(s);
        TextView tvmessage1 = (TextView) ll.findViewById(R.id.tv_content);
        tvmessage1.setText(s2);
        tvmessage1.setTextColor(color);

        return tvmessage1;
    }
}
