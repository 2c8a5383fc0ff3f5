/*
 * Three-step picker for big type, small type and item, all taken from one fetched category tree.
 * success shows the top level; each click stores the chosen code and name in the shared
 * application object and either shows that choice's children or, at the last level, sets RESULT_OK
 * and finishes. The level field and list2 track where in the tree the user is, so clicks must
 * follow the order the lists are shown in.
 */
package com.quasator.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.R;
import com.quasator.subsidy.bean.data_category_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 机具类别：大类—小类—品目依次选择，结果放在 CustomApplication 的 big_/small_/pinmu_ 字段
 */
public class DanXuanChoiceAct2 extends BaseActivity implements RequestData.MyCallBack, AdapterView.OnItemClickListener {
    private ListView listView = null;
    /**
     * Top level of the tree, set in success; level 0 clicks read it.
     */
    private ArrayList<data_category_bean.Categories> list = null;
    /**
     * Children currently on screen; shared by levels 1 and 2 and replaced on each step.
     */
    private ArrayList<data_category_bean.Categories.Childrenes> list2 = null;
    /**
     * Advanced only by showList, so it moves forward once per click and never goes back.
     */
    private int level = 0;//0大类，1小类，2品目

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
        try {
            // An empty map is still signed, since the tree request needs no filters.
            RequestParams params = UrlSignTools.getSignature(new HashMap<String, String>());
            new RequestData(this).getData(Constant.baseUrl + "pinmu/list.do", params);
        } catch (IOException e) {
            LogTools.e("===>pinmu/list.do = " + e);
        }
    }

    @Override
    public void success(String json) {
        data_category_bean bean = FastJsonTools.getBean(json, data_category_bean.class);
        // With no usable reply, only a toast shows and level stays 0 with an empty list.
        if (bean == null || bean.getCategories() == null) {
            ShowMessage.showToast(this, "暂无数据");
            return;
        }
        list = bean.getCategories();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomApplication app = CustomApplication.getInstance();
        // Each level writes its own code and name fields on the application object, so results are
        // read from there, not from the result intent.
        if (level == 0) {
            app.big_id = list.get(position).getCode();
            app.big_name = list.get(position).getName();
            // Moves to the small types under the clicked big type; showList advances level to 1.
            showList(list.get(position).getChildren());
        } else if (level == 1) {
            app.small_id = list2.get(position).getCode();
            app.small_name = list2.get(position).getName();
            // Moves to the items under the clicked small type; level becomes 2.
            showList(list2.get(position).getChildren());
        } else {
            app.pinmu_id = list2.get(position).getCode();
            app.pinmu_name = list2.get(position).getName();
            // The "" prefix stores the flag as a string whatever its type.
            app.issheb = "" + list2.get(position).getIssheb();
            // No intent data is returned; the caller only gets RESULT_OK and reads the application
            // fields.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Shows the given children and advances level, so the next click is handled one level deeper.
     */
    private void showList(ArrayList<data_category_bean.Categories.Childrenes> children) {
        level++;
        // Null children become an empty list, so the screen shows no rows instead of failing.
        list2 = children != null ? children : new ArrayList<data_category_bean.Categories.Childrenes>();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {
            names.add(list2.get(i).getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
