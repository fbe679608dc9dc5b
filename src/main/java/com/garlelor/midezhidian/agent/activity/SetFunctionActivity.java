/*
 * Shows and edits whether a merchant, identified by the "mid" intent extra, has a service turned
 * on and, if so, the start and end days of its validity window. onCreate first loads the current
 * state through getServiceOpen with operateType "1". It then builds one shared date picker and a
 * switch listener that shows or hides both date rows and their divider lines together. Tapping a
 * date row sets pickTarget so the picker callback knows which field to fill. The toolbar save
 * button checks the chosen days, sets operateType to "0", sends saveServiceOpen and closes the
 * screen on success.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;
import com.ypx.imagepicker.bean.ImageItem;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseServiceOpen;
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetFunctionActivity extends BaseActivity{

    /**
     * Read from the "mid" extra in onCreate and sent with both the load and the save request; it
     * is null if the extra is absent.
     */
    String merchantId = "";
    @BindView(R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.toolbar_back) TextView toolbar_back;
    @BindView(R.id.toolbar_right_text_b) TextView toolbar_right_text_b;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.tv_end_time) TextView tv_end_time;
    @BindView(R.id.rv_start_time) RelativeLayout rv_start_time;
    @BindView(R.id.rv_end_time) RelativeLayout rv_end_time;
    @BindView(R.id.line_start_time) View line_start_time;
    @BindView(R.id.line_end_time) View line_end_time;
    @BindView(R.id.switcher) SwitchCompat switcher;
    private int pageNum = 1;

    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private int viewMode = 1;

    TimePickerView pickerView;
    /**
     * Selects which row the shared picker fills: 1 for the start row, 2 for the end row. onClick
     * writes it just before pickerView.show() and onTimeSelect reads it, so one picker serves both
     * rows.
     */
    int pickTarget = 1;

    /**
     * Request mode passed as the first argument of both calls: "1" while loading, switched to "0"
     * just before saving. The response handlers read its current value when they run, so with "0"
     * a success closes the activity.
     */
    String operateType = "1";
    /**
     * serviceType, couponTime and remark are sent as they stand: on the first load they are "",
     * null and null, and couponTime is only assigned when saving with the switch on.
     */
    private String serviceType = "";
    private String couponTime;
    private String remark;
    /**
     * Start and end of the window, in the same string form that goes into couponTime. An empty
     * value means no day was chosen, which the save handler rejects while the switch is on. They
     * are filled from valid_coupon on load or from the picker.
     */
    String startTime = "";
    String endTime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_set_function);
        ButterKnife.bind(this);

        merchantId = getIntent().getStringExtra("mid");
        toolbar_title.setText("服务开通");

        toolbar_right_text_b.setText("保存");
        toolbar_right_text_b.setVisibility(View.VISIBLE);

        LoadingDialog.show(this, "加载中…");

        // The initial load sends operateType "1" with serviceType "", couponTime null and remark
        // null, because nothing has been chosen yet.
        Call<BaseResponse<ResponseServiceOpen>> loadCall = RetrofitClient.getApiService().getServiceOpen(
                operateType, merchantId, serviceType, couponTime, remark
        );
        // Retrofit runs this callback on the Android main thread after onCreate has returned, so
        // the views are bound and the switch listener set further down is already in place when it
        // runs.
        loadCall.enqueue(new Callback<BaseResponse<ResponseServiceOpen>>() {
            @Override
            public void onResponse(Call<BaseResponse<ResponseServiceOpen>> call, Response<BaseResponse<ResponseServiceOpen>> response) {
                // Dismissing first closes the dialog on every outcome, including the early returns
                // and the caught exceptions below.
                LoadingDialog.dismiss();
                try {
                    // A missing body, which Retrofit gives for a non-2xx status, is reported with
                    // the generic request-failure text.
                    if (response==null || response.body()==null) {
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                        return;
                    }
                    BaseResponse<ResponseServiceOpen> baseResponse = response.body();
                    // Any code other than the exact string "success", including null, counts as a
                    // rejection, and the server's own message is shown.
                    if (!"success".equals(baseResponse.getCode())) {
                        ToastUtil.show2(response.body().getMsg());
                        return;
                    }
                    if (operateType.equals("1")) {
                        ResponseServiceOpen item = baseResponse.getData();

                        // An agency_business value of "1" shows the switch off with the date rows
                        // hidden. Any other value turns the switch on and fills both rows from
                        // valid_coupon.
                        if (item.getAgency_business().equals("1")) {
                            // setChecked also fires the switch listener, which applies the same
                            // visibility as the lines that follow.
                            switcher.setChecked(false);
                            line_end_time.setVisibility(View.GONE);
                            line_start_time.setVisibility(View.GONE);
                            rv_start_time.setVisibility(View.GONE);
                            rv_end_time.setVisibility(View.GONE);
                        } else {
                            switcher.setChecked(true);
                            // valid_coupon holds start and end joined by a comma: "A,B" gives
                            // times[0] = "A" for the start and times[1] = "B" for the end. The raw
                            // parts are kept in startTime and endTime, so saving without changes
                            // re-sends the same pair. A value without a comma, or a null field,
                            // throws here and ends in the catch block.
                            String validCoupon = item.getValid_coupon();
                            String[] times = validCoupon.split(",");
                            tv_start_time.setText(DateUtil.formatUnixTime(times[0]));
                            tv_end_time.setText(DateUtil.formatUnixTime(times[1]));
                            startTime = times[0];
                            endTime = times[1];

                            line_end_time.setVisibility(View.VISIBLE);
                            line_start_time.setVisibility(View.VISIBLE);
                            rv_start_time.setVisibility(View.VISIBLE);
                            rv_end_time.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show2("保存成功！");
                        finish();
                    }

                } catch (Exception e) {
                    // Exceptions from handling the response are only printed, and the screen keeps
                    // whatever state it had reached.
                    e.printStackTrace();
                }
            }

            // Retrofit calls this for transport problems such as no connection or a timeout, and
            // for a body it cannot convert; a fixed message is shown.
            @Override
            public void onFailure(Call<BaseResponse<ResponseServiceOpen>> call, Throwable t) {
                LoadingDialog.dismiss();
                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
            }
        });

        // The picker callback formats with this pattern and parses the same text back, so the
        // pattern given to parseToUnixTime must match it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month arguments 0 and 11 mean the first and last
        // month of a year. These two calendars bound the range the picker allows.
        startDate.set(1949,0,23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2129,11,28);

        TimePickerView.Builder builder = new TimePickerView.Builder(this, new OnTimeSelectListener() {
            // The chosen day is shown as yyyy-MM-dd text. The stored value is derived from that
            // text rather than from the Date, so the time of day in date never reaches startTime
            // or endTime.
            @Override
            public void onTimeSelect(Date date, View v) {
                if (pickTarget==1) {
                    tv_start_time.setText(formatter.format(date));
                    startTime = DateUtil.parseToUnixTime(formatter.format(date),"yyyy-MM-dd");
                } else {
                    tv_end_time.setText(formatter.format(date));
                    endTime = DateUtil.parseToUnixTime(formatter.format(date),"yyyy-MM-dd");
                }
            }
        });
        // The six flags stand for year, month, day, hour, minute and second, so only the date
        // columns are shown. The labels below follow the same column order.
        builder.setType(new boolean[]{true, true, true, false, false, false});

        builder.setLabel("年", "月", "日", "时", "", "");
        builder.isCenterLabel(true);
        builder.setContentSize(21);
        builder.setDividerColor(Color.DKGRAY);
        // The picker starts on the current day.
        builder.setDate(selectedDate);
        builder.setRangDate(startDate, endDate);
        builder.setDecorView(null);
        pickerView = builder.build();
        // Only visibility changes here. startTime and endTime keep their values when the switch is
        // turned off; they are just not sent in couponTime then.
        switcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                line_end_time.setVisibility(View.VISIBLE);
                line_start_time.setVisibility(View.VISIBLE);
                rv_start_time.setVisibility(View.VISIBLE);
                rv_end_time.setVisibility(View.VISIBLE);
            } else {
                line_end_time.setVisibility(View.GONE);
                line_start_time.setVisibility(View.GONE);
                rv_start_time.setVisibility(View.GONE);
                rv_end_time.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reached through the binding class for the two toolbar buttons and the two date rows.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text_b, R.id.rv_start_time, R.id.rv_end_time})
    public void onClick(View v) {
        showKeyboard(false);
        switch (v.getId()) {
            case R.id.rv_end_time:
                // pickTarget has to be set before show(), because the shared picker callback reads
                // it when a day is picked.
                pickTarget = 2;
                pickerView.show();
                break;
            case R.id.rv_start_time:
                pickTarget = 1;
                pickerView.show();
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_text_b:
                // Both days are required only when the switch is on. With the switch off, saving
                // goes ahead without them.
                if (switcher.isChecked() && startTime.isEmpty()) {
                    ToastUtil.show2("请选择开始时间");
                    return;
                }
                if (switcher.isChecked() && endTime.isEmpty()) {
                    ToastUtil.show2("请选择结束时间");
                    return;
                }

                // With the switch on, serviceType is "3,1" and couponTime is "start,end". For
                // example, startTime "A" and endTime "B" give "A,B", the same comma form the load
                // splits valid_coupon on. With the switch off, serviceType is "1" and couponTime
                // keeps its current value.
                if (switcher.isChecked()) {
                    serviceType = "3,1";
                    couponTime = startTime+","+endTime;
                } else {
                    serviceType = "1";
                }
                // Set before the request is built so it is sent as "0" and is already "0" when the
                // response handler reads the shared field.
                this.operateType = "0";

                LoadingDialog.show(this, "加载中…");

                Call<BaseResponse> saveCall = RetrofitClient.getApiService().saveServiceOpen(
                        operateType, merchantId, serviceType, couponTime, remark
                );
                // Handles the response the same way as the load callback. With operateType now
                // "0", a "success" code shows the saved toast and calls finish().
                saveCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismiss();
                        try {
                            if (response==null || response.body()==null) {
                                ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                return;
                            }
                            BaseResponse baseResponse = response.body();
                            if (!"success".equals(baseResponse.getCode())) {
                                ToastUtil.show2(response.body().getMsg());
                                return;
                            }
                            if (operateType.equals("1")) {
                                ResponseServiceOpen item = (ResponseServiceOpen) baseResponse.getData();

                                if (item.getAgency_business().equals("1")) {
                                    switcher.setChecked(false);
                                    line_end_time.setVisibility(View.GONE);
                                    line_start_time.setVisibility(View.GONE);
                                    rv_start_time.setVisibility(View.GONE);
                                    rv_end_time.setVisibility(View.GONE);
                                } else {
                                    switcher.setChecked(true);
                                    String validCoupon = item.getValid_coupon();
                                    String[] times = validCoupon.split(",");
                                    tv_start_time.setText(DateUtil.formatUnixTime(times[0]));
                                    tv_end_time.setText(DateUtil.formatUnixTime(times[1]));
                                    startTime = times[0];
                                    endTime = times[1];

                                    line_end_time.setVisibility(View.VISIBLE);
                                    line_start_time.setVisibility(View.VISIBLE);
                                    rv_start_time.setVisibility(View.VISIBLE);
                                    rv_end_time.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.show2("保存成功！");
                                finish();
                            }

                        } catch (Exception e) {
                            // Exceptions during handling are only logged; the dialog was already
                            // dismissed above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On failure the screen stays open with its inputs, so the user can tap
                        // save again.
                        LoadingDialog.dismiss();
                        ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onResume() {
        super.onResume();
    }

}
