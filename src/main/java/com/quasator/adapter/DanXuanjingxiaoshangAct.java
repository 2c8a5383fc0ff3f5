/*
 * Single-choice picker for manufacturers, distributors or models, chosen by the jiju_type extra.
 * setUpView sends a signed request to the endpoint named by category_url with optional filters;
 * success picks which list of the reply to show, and onItemClick returns the chosen row's name and
 * id, plus model fields when models are listed.
 */
package com.quasator.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.R;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 单选：生产企业(shengchanshang)、经销商(jingxiaoshang)、机具型号(xinghao)
 */
public class DanXuanjingxiaoshangAct extends BaseActivity implements RequestData.MyCallBack, AdapterView.OnItemClickListener {
    private ListView listView = null;
    private String jiju_type = "";
    /**
     * Stays null until a reply arrives, so it holds whichever of the three lists jiju_type
     * selected.
     */
    private ArrayList<jinfxiaoshang_bean.Distributors> list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danxuan, R.string.title_danxuan);
        setUpView();
    }

    @Override
    protected void setUpView() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        Intent intent = getIntent();
        // The "" prefix makes a missing type "null", which falls through to the manufacturer
        // branch in success.
        jiju_type = "" + intent.getStringExtra("jiju_type");
        Map<String, String> map = new HashMap<>();
        // Only filters present in the intent are added to the signed request.
        if (intent.getStringExtra("category_id") != null) {
            map.put("category_id", intent.getStringExtra("category_id"));
        }
        if (intent.getStringExtra("manufacturer_id") != null) {
            map.put("manufacturer_id", intent.getStringExtra("manufacturer_id"));
        }
        try {
            RequestParams params = UrlSignTools.getSignature(map);
            // The endpoint comes only from the intent; this screen has no default.
            new RequestData(this).getData(Constant.baseUrl + intent.getStringExtra("category_url"), params);
        } catch (IOException e) {
            LogTools.e("===>" + intent.getStringExtra("category_url") + " = " + e);
        }
    }

    @Override
    public void success(String json) {
        jinfxiaoshang_bean bean = FastJsonTools.getBean(json, jinfxiaoshang_bean.class);
        // Distributors and models have their own lists; any other type, including manufacturers,
        // reads factories.
        if (bean != null) {
            if ("jingxiaoshang".equals(jiju_type)) {
                list = bean.getDistributors();
            } else if ("xinghao".equals(jiju_type)) {
                list = bean.getModels();
            } else {
                list = bean.getFactories();
            }
        }
        // A missing or empty list shows a toast and leaves the screen blank.
        if (list == null || list.size() == 0) {
            ShowMessage.showToast(this, "暂无数据");
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match the order of list, since names was built from it.
        jinfxiaoshang_bean.Distributors item = list.get(position);
        Intent intent = new Intent();
        intent.putExtra("bean", item.getName());
        // bean_id carries the item id; the caller reads it with the matching getter type.
        intent.putExtra("bean_id", item.getId());
        // Only for models, extra fields are added so the caller can fill in related data along
        // with the choice.
        if ("xinghao".equals(jiju_type)) {
            intent.putExtra("fenDMC", item.getFenDMC());
            intent.putExtra("fenDBH", item.getFenDBH());
            intent.putExtra("guoJBT", item.getGuoJBT());
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
