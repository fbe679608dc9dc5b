/*
 * Shows the payment rates that the calling screen passed in as intent extras, always read-only,
 * together with two on/off switches, and returns the switch states to that screen. onCreate fills
 * the fields and switches from the extras and, when is_edit is "0", makes the whole page
 * view-only. Tapping the right toolbar text, labelled done, encodes the switches as strings and
 * finishes with result code 200. Back finishes without setting a result.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;

public class AgentFeedRateActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;
    @BindView(R.id.et_wx_rate)
    EditText et_wx_rate;
    @BindView(R.id.et_zfb_rate)
    EditText et_zfb_rate;
    @BindView(R.id.et_ysf_rate)
    EditText et_ysf_rate;
    @BindView(R.id.et_ysf1_rate)
    EditText et_ysf1_rate;
    @BindView(R.id.et_ysf2_rate)
    EditText et_ysf2_rate;
    @BindView(R.id.sw_is_card_liushui)
    Switch sw_is_card_liushui;
    @BindView(R.id.sw_is_liushui)
    Switch sw_is_liushui;

    private String isLiushui = "1";//默认1开启 0关闭
    private String isCardLiushui = "1";//默认1开启 2关闭
    private String isEdit = "1";//默认1可编辑 0不可编辑

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        //状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_agent_feed_rate);

        toolbar_title.setText("费率设置");
        toolbar_right_text_b.setText("完成");
        toolbar_right_text_b.setVisibility(View.VISIBLE);

        // The five rate fields are disabled whatever is_edit says, so this screen never lets the
        // rates change and never sends them back.
        et_zfb_rate.setEnabled(false);
        et_ysf_rate.setEnabled(false);
        et_ysf1_rate.setEnabled(false);
        et_ysf2_rate.setEnabled(false);
        et_wx_rate.setEnabled(false);

        et_zfb_rate.setText(getIntent().getStringExtra("zfb_rate"));
        et_ysf_rate.setText(getIntent().getStringExtra("ysf_rate"));
        et_ysf1_rate.setText(getIntent().getStringExtra("ysf1_rate"));
        et_ysf2_rate.setText(getIntent().getStringExtra("ysf2_rate"));
        et_wx_rate.setText(getIntent().getStringExtra("wx_rate"));

        // These overwrite the field defaults. The caller must pass both is_liushui and
        // is_card_liushui, because equals is called on them directly below. Only the exact string
        // "1" turns a switch on.
        isLiushui = getIntent().getStringExtra("is_liushui");
        isCardLiushui = getIntent().getStringExtra("is_card_liushui");

        sw_is_liushui.setChecked(isLiushui.equals("1"));
        sw_is_card_liushui.setChecked(isCardLiushui.equals("1"));

        // A missing is_edit extra keeps the default "1", so the page stays editable unless the
        // caller sends "0".
        if (getIntent().getStringExtra("is_edit") != null) {
            isEdit = getIntent().getStringExtra("is_edit");
        }
        if ("0".equals(isEdit)) {
            toolbar_right_text_b.setVisibility(View.GONE);
            // Returning true consumes every touch, so the switch keeps the state loaded from the
            // extras while still looking enabled.
            sw_is_liushui.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            sw_is_card_liushui.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text_b})
    public void onClick(View view) {
        showKeyboard(false);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_text_b:
                // The two switches use different off values: with both off, the result carries
                // is_liushui "0" and is_card_liushui "2"; with both on, it carries "1" and "1".
                isLiushui = sw_is_liushui.isChecked() ? "1" : "0";
                isCardLiushui = sw_is_card_liushui.isChecked() ? "1" : "2";
                Intent intent = new Intent();
                intent.putExtra("is_liushui", isLiushui);
                intent.putExtra("is_card_liushui", isCardLiushui);
                // The caller has to check for 200 rather than RESULT_OK. The back branch sets no
                // result, so in that case the caller sees the default cancelled code.
                setResult(200, intent);
                finish();
                break;
        }
    }
}
