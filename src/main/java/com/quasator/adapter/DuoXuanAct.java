/*
 * Multi-choice picker for factory serial and engine numbers. Entries chosen earlier arrive in the
 * intent and are placed first and pre-checked; the server reply is appended after them. The submit
 * button collects every checked row in list order and returns them as "list"; at least one must be
 * checked.
 */
package com.quasator.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
 * 多选：经销商该型号机具的出厂编号/发动机号（factorysn/list.do），返回 list
 */
public class DuoXuanAct extends BaseActivity implements RequestData.MyCallBack {
    private ListView listView = null;
    /**
     * Starts empty and grows: first the earlier picks, then the fetched entries, so ListView
     * positions match its indexes.
     */
    private ArrayList<jinfxiaoshang_bean.Distributors> list = new ArrayList<>();
    /**
     * The count of earlier picks; positions 0 to size_old - 1 are the ones checked again after
     * loading.
     */
    private int size_old = 0;//修改时已选的台数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danxuan, R.string.title_duoxuan);
        setUpView();
    }

    @Override
    protected void setUpView() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Button bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setVisibility(View.VISIBLE);
        // Clicks go to this activity's onClick, which forwards to the base class first.
        bt_submit.setOnClickListener(this);
        Intent intent = getIntent();
        // When editing, the earlier selection is copied in; with no extra, the list starts empty
        // and size_old stays 0.
        ArrayList<jinfxiaoshang_bean.Distributors> list_old = (ArrayList<jinfxiaoshang_bean.Distributors>) intent.getSerializableExtra("list");
        if (list_old != null) {
            list.addAll(list_old);
            size_old = list_old.size();
        }
        Map<String, String> map = new HashMap<>();
        // Missing extras are sent as the string "null" because of the "" prefix.
        map.put("distributor_id", "" + intent.getStringExtra("distributor_id"));
        map.put("model_id", "" + intent.getStringExtra("model_id"));
        map.put("manufacturer_id", "" + intent.getStringExtra("manufacturer_id"));
        try {
            RequestParams params = UrlSignTools.getSignature(map);
            new RequestData(this).getData(Constant.baseUrl + "factorysn/list.do", params);
        } catch (IOException e) {
            LogTools.e("===>factorysn/list.do = " + e);
        }
    }

    @Override
    public void success(String json) {
        jinfxiaoshang_bean bean = FastJsonTools.getBean(json, jinfxiaoshang_bean.class);
        // Fetched entries are appended after the earlier picks; a failed or empty reply adds
        // nothing.
        if (bean != null && bean.getFactorysns() != null) {
            list.addAll(bean.getFactorysns());
        }
        // With no earlier picks and nothing fetched, only a toast shows.
        if (list.size() == 0) {
            ShowMessage.showToast(this, "暂无可选的出厂编号");
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each row shows two lines: the serial number and the engine number.
            names.add("出厂编号：" + list.get(i).getChucbh() + "\n发动机号：" + list.get(i).getFadjh());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Checks the first size_old rows, which are the earlier picks because they were added
        // first. With 2 earlier picks and 3 fetched, rows 0 and 1 start checked.
        for (int i = 0; i < size_old; i++) {
            listView.setItemChecked(i, true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_submit) {
            ArrayList<jinfxiaoshang_bean.Distributors> checked = new ArrayList<>();
            // Walks every row and keeps the checked ones in list order.
            for (int i = 0; i < list.size(); i++) {
                if (listView.isItemChecked(i)) {
                    checked.add(list.get(i));
                }
            }
            // An empty selection shows a toast and keeps the screen open.
            if (checked.size() == 0) {
                ShowMessage.showToast(this, "请选择出厂编号");
                return;
            }
            Intent intent = new Intent();
            // The picked entries go back as a serializable list under "list", the same key the
            // screen reads when editing.
            intent.putExtra("list", checked);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
