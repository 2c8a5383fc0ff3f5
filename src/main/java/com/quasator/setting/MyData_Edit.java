/*
 * Single-field text editor: the caller's "type" extra becomes the toolbar title and the prompt,
 * and non-empty input is returned under "str" with RESULT_OK.
 */
package com.quasator.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.quasator.R;

public class MyData_Edit extends Activity {
    protected Toolbar toolbar;
    protected TextView toolbar_title;
    private String trpe = "";
    private EditText rightResultText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
    }

    protected void setUpView() {
        try {
            // A missing "type" extra leaves trpe null.
            trpe = getIntent().getStringExtra("type");
        } catch (NullPointerException e) {
        }

        rightResultText = (EditText) findViewById(R.id.rightResultText);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(trpe);
        toolbar.setNavigationIcon(R.mipmap.ic_toolbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                String str = rightResultText.getText().toString();
                // The hardware back key closes the screen either way. Empty input returns no
                // result, so the caller's RESULT_OK check keeps the old value; other input is
                // returned.
                if ("".equals(str) && str.length() == 0) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("str", str);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The toolbar arrow, unlike the back key, will not leave with empty input; it shows "请填写" plus
     * the type instead.
     */
    private void back() {
        String str = rightResultText.getText().toString();

        if ("".equals(str) || str.length() == 0) {
            ShowMessage.showToast(getApplication(), "请填写" + trpe);
        } else {
            Intent intent = new Intent();
            intent.putExtra("str", str);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
    }
}
