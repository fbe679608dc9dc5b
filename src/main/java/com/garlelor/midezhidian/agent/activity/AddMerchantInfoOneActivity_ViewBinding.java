/*
 * Connects AddMerchantInfoOneActivity to its inflated layout. The constructor finds each required
 * view under source, assigns it to the matching activity field, and hooks 13 views to the
 * activity's onClick(View) through debouncing listeners. It keeps its own reference to each of
 * those 13 views so that unbind() can detach the listeners, clear the activity fields, and then
 * refuse any second call. Every lookup is mandatory, so a layout lacking any of these ids, or
 * using the wrong widget type, makes construction throw.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AddMerchantInfoOneActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(). A null value here marks this binding as already released.
     */
    private AddMerchantInfoOneActivity target;
    /**
     * These View fields exist only to remove click listeners later. rvMccJc, tvAgreement1 and
     * tvAgreement2 have no activity field, so these fields are their sole references.
     */
    private View toolbarBack;
    private View toolbarRightTextB;
    private View rvRate;
    private View rvIndustry;
    private View rvServiceDescription;
    private View tvNext;
    private View imgHeaderInterior;
    private View imgCashier;
    private View imgAbroad;
    private View imgInterior;
    private View rvMccJc;
    private View tvAgreement1;
    private View tvAgreement2;

    /**
     * Lookups run against source, and the results are written into target. A throw partway leaves
     * the earlier assignments and listeners on target.
     */
    public AddMerchantInfoOneActivity_ViewBinding(AddMerchantInfoOneActivity target, View source) {
        this.target = target;
        // If toolbar_title is missing or is not a TextView, the exception message quotes this
        // description string.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        // The view is fetched once as a plain View, then cast for the activity field and also
        // retained here for listener removal.
        View view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
        this.toolbarBack = view;
        // The debouncing listener drops rapid repeat taps. It captures the constructor's target,
        // so it holds the activity until unbind() clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All listeners share onClick(View), so the activity must branch on v to tell,
                // say, rv_rate from rv_industry.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
        target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
        this.toolbarRightTextB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rv_rate and rv_industry are clickable rows. Their displayed values sit in tv_rate and
        // tv_industry, which are bound without listeners.
        view = Utils.findRequiredView(source, R.id.rv_rate, "field 'rv_rate' and method 'onClick'");
        target.rv_rate = Utils.castView(view, R.id.rv_rate, "field 'rv_rate'", RelativeLayout.class);
        this.rvRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_industry, "field 'rv_industry' and method 'onClick'");
        target.rv_industry = Utils.castView(view, R.id.rv_industry, "field 'rv_industry'", RelativeLayout.class);
        this.rvIndustry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_mcc_jc only shows a value. Clicks go to its parent rv_mcc_jc, which is bound later
        // with no field.
        target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
        target.tv_mcc_jc = Utils.findRequiredViewAsType(source, R.id.tv_mcc_jc, "field 'tv_mcc_jc'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_service_description, "field 'rv_service_description' and method 'onClick'");
        target.rv_service_description = Utils.castView(view, R.id.rv_service_description, "field 'rv_service_description'", RelativeLayout.class);
        this.rvServiceDescription = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_service_description = Utils.findRequiredViewAsType(source, R.id.tv_service_description, "field 'tv_service_description'", TextView.class);
        // line_service_description is kept as an untyped View, so its widget class is not checked.
        target.line_service_description = Utils.findRequiredView(source, R.id.line_service_description, "field 'line_service_description'");
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        this.tvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // layout1 is bound as a plain View, with no cast and no listener.
        target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.tv_referrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tv_referrer'", TextView.class);
        // Both contact inputs are EditText fields with no listener. Their text is read by the
        // activity when it needs it.
        target.et_kefu_phone = Utils.findRequiredViewAsType(source, R.id.et_kefu_phone, "field 'et_kefu_phone'", EditText.class);
        target.et_e_mail = Utils.findRequiredViewAsType(source, R.id.et_e_mail, "field 'et_e_mail'", EditText.class);
        // The four photo ImageViews from here down are each exposed to the activity and wired to
        // onClick. A tap on any of them reaches the handler with that ImageView as v.
        view = Utils.findRequiredView(source, R.id.img_header_interior, "field 'img_header_interior' and method 'onClick'");
        target.img_header_interior = Utils.castView(view, R.id.img_header_interior, "field 'img_header_interior'", ImageView.class);
        this.imgHeaderInterior = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cashier, "field 'img_cashier' and method 'onClick'");
        target.img_cashier = Utils.castView(view, R.id.img_cashier, "field 'img_cashier'", ImageView.class);
        this.imgCashier = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_abroad, "field 'img_abroad' and method 'onClick'");
        target.img_abroad = Utils.castView(view, R.id.img_abroad, "field 'img_abroad'", ImageView.class);
        this.imgAbroad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_interior, "field 'img_interior' and method 'onClick'");
        target.img_interior = Utils.castView(view, R.id.img_interior, "field 'img_interior'", ImageView.class);
        this.imgInterior = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // img_step_1 and tv_rate are display-only and get no click handling here.
        target.img_step_1 = Utils.findRequiredViewAsType(source, R.id.img_step_1, "field 'img_step_1'", ImageView.class);
        target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
        // check_box is cast to CheckBox but gets no listener from this binding. Its checked state
        // must be read or observed by the activity itself.
        target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
        // rv_mcc_jc is bound for its click only: the description names just the method, and no
        // activity field is written.
        view = Utils.findRequiredView(source, R.id.rv_mcc_jc, "method 'onClick'");
        this.rvMccJc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two agreement TextViews are also click-only. The activity cannot reach them through
        // any field, only through v in onClick.
        view = Utils.findRequiredView(source, R.id.tv_agreement_1, "method 'onClick'");
        this.tvAgreement1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement_2, "method 'onClick'");
        this.tvAgreement2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied into a local so its fields can still be cleared after this.target
        // is nulled below.
        AddMerchantInfoOneActivity target = this.target;
        // On a repeat call, this.target is already null, so the call throws here instead of
        // failing later on the nulled listener fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // this.target is cleared first, so even a throw partway through this method leaves the
        // binding marked as released.
        this.target = null;
        // Clearing each field drops the activity's hold on the view tree. Activity code that reads
        // these fields after unbind() sees null.
        target.toolbar_title = null;
        target.toolbar_back = null;
        target.toolbar_right_text_b = null;
        target.rv_rate = null;
        target.rv_industry = null;
        target.tv_industry = null;
        target.tv_mcc_jc = null;
        target.tv_desc = null;
        target.rv_service_description = null;
        target.tv_service_description = null;
        target.line_service_description = null;
        target.tv_next = null;
        target.layout1 = null;
        target.tv_referrer = null;
        target.et_kefu_phone = null;
        target.et_e_mail = null;
        target.img_header_interior = null;
        target.img_cashier = null;
        target.img_abroad = null;
        target.img_interior = null;
        target.img_step_1 = null;
        target.tv_rate = null;
        target.check_box = null;
        // Listeners are removed before the references are dropped, so that no view keeps
        // forwarding clicks to an unbound activity.
        this.toolbarBack.setOnClickListener(null);
        this.toolbarBack = null;
        this.toolbarRightTextB.setOnClickListener(null);
        this.toolbarRightTextB = null;
        this.rvRate.setOnClickListener(null);
        this.rvRate = null;
        this.rvIndustry.setOnClickListener(null);
        this.rvIndustry = null;
        this.rvServiceDescription.setOnClickListener(null);
        this.rvServiceDescription = null;
        this.tvNext.setOnClickListener(null);
        this.tvNext = null;
        this.imgHeaderInterior.setOnClickListener(null);
        this.imgHeaderInterior = null;
        this.imgCashier.setOnClickListener(null);
        this.imgCashier = null;
        this.imgAbroad.setOnClickListener(null);
        this.imgAbroad = null;
        this.imgInterior.setOnClickListener(null);
        this.imgInterior = null;
        this.rvMccJc.setOnClickListener(null);
        this.rvMccJc = null;
        this.tvAgreement1.setOnClickListener(null);
        this.tvAgreement1 = null;
        // tvAgreement2 was bound last and is released last. After this line the binding holds no
        // views and no activity.
        this.tvAgreement2.setOnClickListener(null);
        this.tvAgreement2 = null;
    }
}
