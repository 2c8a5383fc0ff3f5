/*
 * Single-choice picker that loads a list from the server, shows names in a ListView and returns
 * the picked item to the caller. The intent selects the endpoint, optional filter parameters and a
 * jiju_type that decides which level of the reply tree is listed and what goes into the result
 * ids. success fills three parallel lists in the same order, and onItemClick reads all three at
 * the clicked position, sets the result and finishes.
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
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.R;
import com.quasator.subsidy.bean.data_category_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 单选：机具大类(big_type)、小类(smile_type)、品目(pinmu)，购机者身份(shenfen)
 * pinmu/list.do 返回整棵品目树，小类和品目按上一级的位置(category_id1, category_id2)取；
 * 返回 bean 名称，bean_id 大类/小类为位置、其他为编码，bean_id2 编码
 */
public class DanXuanChoiceAct extends BaseActivity implements RequestData.MyCallBack, AdapterView.OnItemClickListener {
    /**
     * names, ids and codes are parallel: index i in each belongs to the same row, so they must
     * always be added to together.
     */
    private ListView listView = null;
    private String category_url = "";
    private String jiju_type = "";
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> codes = new ArrayList<>();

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
        // Prefixing "" makes a missing extra the string "null", so the equals checks below never
        // see null.
        jiju_type = "" + intent.getStringExtra("jiju_type");
        category_url = intent.getStringExtra("category_url");
        // With no category_url extra, the data item endpoint is used.
        if (category_url == null) {
            category_url = "application/get_dataitem.do";
        }
        Map<String, String> map = new HashMap<>();
        // Only extras that are present are sent, so an absent filter is left out of the signed
        // request.
        if (intent.getStringExtra("personflag") != null) {
            map.put("personflag", intent.getStringExtra("personflag"));
        }
        if (intent.getStringExtra("ids") != null) {
            map.put("ids", intent.getStringExtra("ids"));
        }
        // The request is signed over the map before sending; if signing throws IOException, the
        // error is only logged and no list ever loads.
        try {
            RequestParams params = UrlSignTools.getSignature(map);
            new RequestData(this).getData(Constant.baseUrl + category_url, params);
        } catch (IOException e) {
            LogTools.e("===>" + category_url + " = " + e);
        }
    }

    @Override
    public void success(String json) {
        data_category_bean bean = FastJsonTools.getBean(json, data_category_bean.class);
        // A reply that does not parse, or has no categories, shows a toast and leaves the list
        // empty.
        if (bean == null || bean.getCategories() == null) {
            ShowMessage.showToast(this, "暂无数据");
            return;
        }
        // When the whole category tree is fetched, the raw JSON is stored in preferences so other
        // code can read it without asking again.
        if ("pinmu/list.do".equals(category_url)) {
            PreferenceService mPreference = new PreferenceService(this);
            mPreference.open(Constant.SAVE_PINMU);
            mPreference.putString(Constant.PINMU_LIST, json);
            mPreference.commit();
        }
        ArrayList<data_category_bean.Categories> list = bean.getCategories();
        // For small types and items, category_id1 is the position of the big type in the tree, not
        // a code, and is parsed as an int index.
        if ("smile_type".equals(jiju_type) || "pinmu".equals(jiju_type)) {
            ArrayList<data_category_bean.Categories.Childrenes> list2 =
                    list.get(Integer.parseInt(getIntent().getStringExtra("category_id1"))).getChildren();
            if ("pinmu".equals(jiju_type)) {
                // For items, a second step goes one level down using category_id2, also a
                // position.
                list2 = list2.get(Integer.parseInt(getIntent().getStringExtra("category_id2"))).getChildren();
            }
            for (int i = 0; i < list2.size(); i++) {
                names.add(list2.get(i).getName());
                // Small types return their position as bean_id, items return their code; for
                // example the third small type gives bean_id "2".
                ids.add("pinmu".equals(jiju_type) ? list2.get(i).getCode() : i + "");
                codes.add(list2.get(i).getCode());
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                names.add(list.get(i).getName());
                // Big types return their position so it can be passed back later as category_id1;
                // any other type returns its code. Picking the second big type gives bean_id "1".
                ids.add("big_type".equals(jiju_type) ? i + "" : list.get(i).getCode());
                codes.add(list.get(i).getCode());
            }
        }
        // Row order matches the three lists, so the clicked position indexes all of them.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("bean", names.get(position));
        intent.putExtra("bean_id", ids.get(position));
        intent.putExtra("bean_id2", codes.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
