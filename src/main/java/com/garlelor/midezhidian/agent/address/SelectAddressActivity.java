/*
 * Lets the user drill down a province, city and county list loaded from a raw text file, then
 * returns the picks to the caller. One ListView and one adapter serve all three levels: showLevel
 * refills names for the current level, and each item click stores the pick and moves one level
 * down. The withAddress hook decides between two endings: a confirm button plus an address field,
 * or returning as soon as a county is picked.
 */
package com.garlelor.midezhidian.agent.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择省市区和详细地址。
 * 可带 extra "province"、"city"、"county"、"address" 作为初值；确定后以结果码 200 返回这四个值。
 * 省市区数据读自 res/raw/region.txt，每行：省/市/区县,区县…
 */
public class SelectAddressActivity extends BaseActivity {

    TextView tv_region;
    EditText et_address;

    /** 省 → 市 → 区县 */
    Map<String, Map<String, List<String>>> regions = new LinkedHashMap<>();
    /**
     * This list is shared by reference with the adapter. showLevel refills it in place and then
     * notifies the adapter, so it must never be replaced with a new list.
     */
    List<String> names = new ArrayList<>();
    ArrayAdapter<String> adapter;
    int level = 0; //0：省；1：市；2：区县

    /**
     * These start as empty strings rather than null, so they can be concatenated for tv_region and
     * tested with isEmpty.
     */
    String province = "", city = "", county = "";

    /** 是否也填详细地址；SelectAddressSSActivity 只选省市区 */
    boolean withAddress() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_select_address);

        TextView toolbar_title = findViewById(R.id.toolbar_title);
        TextView toolbar_right_text_b = findViewById(R.id.toolbar_right_text_b);
        tv_region = findViewById(R.id.tv_region);
        et_address = findViewById(R.id.et_address);
        ListView lv_region = findViewById(R.id.lv_region);

        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        if (withAddress()) {
            toolbar_title.setText("选择地址");
            toolbar_right_text_b.setText("确定");
            toolbar_right_text_b.setVisibility(View.VISIBLE);
            toolbar_right_text_b.setOnClickListener(v -> {
                showKeyboard(false);
                // An empty county means the region is incomplete, because picking a province or a
                // city clears county.
                if (county.isEmpty()) {
                    ToastUtil.show2("请选择省市区！");
                } else if (et_address.getText().toString().trim().isEmpty()) {
                    ToastUtil.show2("请填写详细地址！");
                } else {
                    finishWithResult();
                }
            });
            // 初值：上次选好的地址
            province = valueOf(getIntent().getStringExtra("province"));
            city = valueOf(getIntent().getStringExtra("city"));
            county = valueOf(getIntent().getStringExtra("county"));
            et_address.setText(getIntent().getStringExtra("address"));
            // Missing extras become "" through valueOf. With no extras, tv_region starts blank and
            // confirm is refused until a county is picked.
            tv_region.setText(province + city + county);
        } else {
            toolbar_title.setText("选择省市区");
            findViewById(R.id.rv_address).setVisibility(View.GONE);
        }

        // regions must be filled before showLevel(0) below reads its keys.
        readRegions();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        lv_region.setAdapter(adapter);
        lv_region.setOnItemClickListener((parent, view, position, id) -> {
            String name = names.get(position);
            if (level == 0) {
                province = name;
                // Picking a province clears the lower picks, so a county left over from an earlier
                // province cannot pass the confirm check.
                city = "";
                county = "";
                showLevel(1);
            } else if (level == 1) {
                city = name;
                county = "";
                showLevel(2);
            } else {
                // At county level the list stays the same, and another click just replaces county.
                county = name;
            }
            tv_region.setText(province + city + county);
            // 只选省市区时，选到区县即返回
            if (level == 2 && !county.isEmpty() && !withAddress()) {
                finishWithResult();
            }
        });
        // Tapping the region text goes back to the province list, but the old picks stay until new
        // ones are made.
        tv_region.setOnClickListener(v -> showLevel(0));
        showLevel(0);
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        names.clear();
        // Levels 1 and 2 look up the province and the city just picked from the key set one level
        // up, so both lookups find an entry.
        if (level == 0) {
            names.addAll(regions.keySet());
        } else if (level == 1) {
            names.addAll(regions.get(province).keySet());
        } else {
            names.addAll(regions.get(province).get(city));
        }
        adapter.notifyDataSetChanged();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("province", province);
        data.putExtra("city", city);
        data.putExtra("county", county);
        if (withAddress()) {
            data.putExtra("address", et_address.getText().toString().trim());
        }
        // The result code is 200, not RESULT_OK, so callers must compare against 200.
        setResult(200, data);
        finish();
    }

    private void readRegions() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.region), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // For example, "P/C/X,Y" adds the county list [X, Y] under city C of province P.
                // Lines with fewer than three slash parts are skipped, and any parts after the
                // third are ignored.
                String[] parts = line.trim().split("/");
                if (parts.length < 3) {
                    continue;
                }
                if (!regions.containsKey(parts[0])) {
                    regions.put(parts[0], new LinkedHashMap<>());
                }
                // A repeated province and city pair replaces the earlier county list.
                // LinkedHashMap keeps the file order for display.
                regions.get(parts[0]).put(parts[1], Arrays.asList(parts[2].split(",")));
            }
        } catch (Exception e) {
            // On a read error the trace is printed, and whatever was read so far stays in use,
            // which may be nothing.
            e.printStackTrace();
        }
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }
}
