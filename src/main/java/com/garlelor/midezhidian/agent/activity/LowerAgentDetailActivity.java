/*
 * Shows the details of one lower-level agent, picked by the "mid" intent extra. onCreate binds the
 * views and sets the year and month labels to the current month. It also builds a year-month
 * picker and then calls loadDetail. loadDetail fetches the agent asynchronously and fills the
 * labels when the reply code is "success"; otherwise it shows a toast. Clicks go through onClick:
 * back closes the screen, the lower-agent row opens LowerAgentListActivity for the same agent, and
 * the date row opens the picker, whose selection updates the labels and calls loadDetail again.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.PayInfo;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseLowerAgentDetail;
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LowerAgentDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.tv_agent_name)
    TextView tv_agent_name;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_sup_agent_name)
    TextView tv_sup_agent_name;
    @BindView(R.id.tv_agent_phone)
    TextView tv_agent_phone;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_mode_name)
    TextView tv_mode_name;
    @BindView(R.id.img_agent_logo)
    SimpleDraweeView img_agent_logo;


    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_wx_rate)
    TextView tv_wx_rate;
    @BindView(R.id.tv_ali_rate)
    TextView tv_ali_rate;
    @BindView(R.id.tv_ysf_rate)
    TextView tv_ysf_rate;
    @BindView(R.id.tv_ysf1_rate)
    TextView tv_ysf1_rate;
    @BindView(R.id.tv_ysf2_rate)
    TextView tv_ysf2_rate;

    /**
     * Built once at the end of the picker setup in onCreate; the date-row branch of onClick calls
     * show() on it, so it must be built before any click arrives.
     */
    TimePickerView timePicker;

    private String agentId = "";
    private String agentPhone = "";
    /**
     * A year followed by a two-digit month, e.g. month 3 gives the year digits plus "03"; both
     * onCreate and the picker callback write it in this same form.
     */
    String selectedDate = "";
    private int pageIndex = 1;
    private int pageLimit = Integer.MAX_VALUE;

    private List<PayInfo> payInfoList = new ArrayList<>();

    @BindView(R.id.rv_date_select)
    RelativeLayout rv_date_select;

    @BindView(R.id.rv_lower_agent)
    RelativeLayout rv_lower_agent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_lower_agent_detail);
        ButterKnife.bind(this);

        // Final so the picker listener below can use them; "MM" zero-pads the month, which keeps
        // picker output in the same form as the manual padding below.
        final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get 1 to 12.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        // Manual zero-padding: month 3 shows "03月" and appends "03", while month 11 shows "11月"
        // and appends "11".
        if (currentMonth < 10) {
            tv_month.setText("0" + currentMonth + "月");
            selectedDate = calendar.get(Calendar.YEAR) + "0" + currentMonth;
        } else {
            tv_month.setText(currentMonth + "月");
            // The empty string makes this string joining; without it the year and month would be
            // added as ints, e.g. month 11 would just raise the year's value by 11.
            selectedDate = calendar.get(Calendar.YEAR) + "" + currentMonth;
        }

        tv_year.setText(currentYear + "年");

        // Lower and upper limits of the picker's range, passed to setRangDate below.
        Calendar startTime = Calendar.getInstance();
        startTime.set(2013, Calendar.JANUARY, 23);
        Calendar endTime = Calendar.getInstance();
        endTime.set(2029, Calendar.DECEMBER, 28);

        // 时间选择器
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Runs when the user confirms a date: both labels and selectedDate are rebuilt
                // from the picked date, and then the detail is requested again.
                tv_year.setText(yearFormat.format(date) + "年");
                tv_month.setText(monthFormat.format(date) + "月");
                selectedDate = yearFormat.format(date) + monthFormat.format(date);
                loadDetail();
            }
        });
        // 年月日时分秒 的显示与否
        builder.setType(new boolean[]{true, true, false, false, false, false});
        // Only the year and month labels are shown, because the type array above turns on just
        // those two columns.
        TimePickerView.Builder labeledBuilder = builder.setLabel("年", "月", "日", "时", "", "");
        labeledBuilder.isCenterLabel(true);
        labeledBuilder.setDividerColor(Color.DKGRAY);
        labeledBuilder.setContentSize(21);
        // Opens the picker on the current month, matching the labels set above.
        labeledBuilder.setDate(calendar);
        TimePickerView.Builder rangedBuilder = labeledBuilder.setRangDate(startTime, endTime);
        rangedBuilder.setDecorView(null);
        timePicker = rangedBuilder.build();

        // getStringExtra returns null when the extra is absent, which replaces the "" defaults.
        agentId = getIntent().getStringExtra("mid");
        agentPhone = getIntent().getStringExtra("agent_phone");
        toolbar_title.setText("代理详情");
        loadDetail();
    }

    @OnClick({R.id.toolbar_back, R.id.rv_lower_agent, R.id.rv_date_select})
    public void onClick(View view) {
        showKeyboard(false);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rv_lower_agent:
                // The same agent id is passed on, but under the key "id" rather than "mid".
                Intent intent = new Intent(LowerAgentDetailActivity.this, LowerAgentListActivity.class);
                intent.putExtra("id", agentId);
                startActivity(intent);
                break;
            case R.id.rv_date_select:
                timePicker.show();
                break;
            default:
                break;
        }
    }


    /**
     * Asks the API for the agent given by agentId; the reply arrives later in one of the two
     * callbacks below, and this method returns at once.
     */
    final void loadDetail() {
        RetrofitClient.getApiService()
                .getLowerAgentDetail(agentId)
                .enqueue(new Callback<BaseResponse<ResponseLowerAgentDetail>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ResponseLowerAgentDetail>> call,
                                           Response<BaseResponse<ResponseLowerAgentDetail>> response) {
                        // Any exception while filling the views, such as a null detail or null
                        // logo path, is printed and the remaining views stay as they were.
                        try {
                            // Retrofit gives a null body for non-2xx replies, so this covers
                            // server errors as well as empty replies.
                            if (response == null || response.body() == null) {
                                ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                return;
                            }
                            BaseResponse<ResponseLowerAgentDetail> resp = response.body();
                            // Calling equals on the literal avoids a NullPointerException when the
                            // code is null; any other code shows the server's message instead.
                            if ("success".equals(resp.getCode())) {
                                ResponseLowerAgentDetail detail = resp.getData();

                                // 显示头像
                                if (!detail.getLogo_url().isEmpty()) {
                                    // The logo path from the reply is treated as relative and
                                    // appended to a fixed host prefix before it is handed to the
                                    // image view.
                                    img_agent_logo.setImageURI(Uri.parse("https://a.agent-portal.example/" + detail.getLogo_url()));
                                } else {
                                    // An empty logo path falls back to a bundled placeholder
                                    // image.
                                    img_agent_logo.setImageResource(R.mipmap.ic_merchant_open_third_selected);
                                }


                                tv_agent_name.setText(detail.getAgent_name());
                                tv_total_num.setText(detail.getTotal_nums());
                                tv_total_amount.setText(detail.getTotal_amount());
                                // The raw add_time value is passed to DateUtil.formatUnixTime and
                                // shown after the "加入时间：" prefix.
                                tv_add_time.setText("加入时间：" + DateUtil.formatUnixTime((detail.getAdd_time())));
                                tv_agent_phone.setText("手机号：" +  detail.getUser_phone() );
                                tv_sup_agent_name.setText("上级代理：" + detail.getSup_agent_name());
                                tv_mode_name.setText(detail.getMode_name());
                                // Each rate is shown as sent with "%" appended, e.g. "0.38"
                                // becomes "0.38%".
                                tv_wx_rate.setText(detail.getWx_rate() + "%");
                                tv_ali_rate.setText(detail.getAli_rate() + "%");
                                tv_ysf_rate.setText(detail.getYsf_rate() + "%");
                                tv_ysf2_rate.setText(detail.getYsf2_rate() + "%");
                                tv_ysf1_rate.setText(detail.getYsf1_rate() + "%");
                            } else {
                                ToastUtil.show2(response.body().getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ResponseLowerAgentDetail>> call, Throwable t) {
                        // Called for transport failures such as no connection, as opposed to a
                        // reply that arrived with a bad code.
                        ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                    }
                });
    }


}
