/*
 * Connects AddMerchantInfoFourActivity to its inflated layout. The constructor looks up every
 * required view under source by resource id and stores it in the matching activity field. It also
 * attaches a debouncing click listener to 17 of those views, and each listener forwards to the
 * activity's single onClick(View), which must tell the sources apart by the view it receives. The
 * binding keeps its own reference to each clicked view so that unbind() can later detach those
 * listeners and null out the activity fields. Construction needs a layout that already contains
 * all these ids, since one missing or mistyped view throws at once; unbind() may run only once.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AddMerchantInfoFourActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, held until unbind(). unbind() sets it to null and then uses that null to
     * reject any further call.
     */
    private AddMerchantInfoFourActivity target;
    /**
     * Each View field from here on holds one click source, only so that unbind() can remove its
     * listener. Three of them (rvUniIdNumberEndTime, rvUniIdNumberStartTime, rvBankAccount) have
     * no counterpart field in the activity, so these fields are the only references to those
     * views.
     */
    private View toolbarBack;
    private View toolbarRightTextB;
    private View rvAccountType;
    private View imgOpeningPermit;
    private View imgPositiveBankCardImg;
    private View imgBankCardImg;
    private View imgAccountAuthorizationOne;
    private View imgAccountAuthorizationTwo;
    private View imgUniPositiveIdCardImg;
    private View imgUniIdCardImg;
    private View imgHandUniIdCardImg;
    private View rvAccountAddress;
    private View rvBranchAccount;
    private View tvNext;
    private View rvUniIdNumberEndTime;
    private View rvUniIdNumberStartTime;
    private View rvBankAccount;

    /**
     * source is the root searched for every id, and target receives the results. If a lookup
     * throws partway through, the fields and listeners set before it stay in place on target,
     * because nothing here rolls them back.
     */
    public AddMerchantInfoFourActivity_ViewBinding(AddMerchantInfoFourActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType combines lookup and cast. If R.id.toolbar_title is absent or is
        // not a TextView, ButterKnife throws, and the quoted description string becomes part of
        // the error message.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        // Views that are both a field and a click source are first fetched as a plain View. The
        // same reference is then cast into the activity field and also kept in this binding for
        // listener removal.
        View view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
        this.toolbarBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. The
        // anonymous class captures the constructor parameter target, not this.target, so it keeps
        // the activity reachable until unbind() replaces the listener with null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onClick(View). The activity
                // therefore has to branch on v to decide what a click means.
                target.onClick(v);
            }
        });
        // Same pattern as toolbar_back: one lookup serves the activity field, the retained
        // reference and the listener.
        view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
        target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
        this.toolbarRightTextB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // layout4 and layout5 are taken as plain View with no cast, so any widget type at these
        // ids is accepted.
        target.layout4 = Utils.findRequiredView(source, R.id.layout4, "field 'layout4'");
        target.layout5 = Utils.findRequiredView(source, R.id.layout5, "field 'layout5'");
        // rv_account_type is both exposed to the activity and clickable. A click here reaches
        // onClick with this RelativeLayout as v.
        view = Utils.findRequiredView(source, R.id.rv_account_type, "field 'rv_account_type' and method 'onClick'");
        target.rv_account_type = Utils.castView(view, R.id.rv_account_type, "field 'rv_account_type'", RelativeLayout.class);
        this.rvAccountType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // line_account_type is stored as a plain View, like the other line_ fields, so its
        // concrete type is never checked.
        target.line_account_type = Utils.findRequiredView(source, R.id.line_account_type, "field 'line_account_type'");
        target.tv_account_type = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tv_account_type'", TextView.class);
        // These RelativeLayout and LinearLayout containers are only looked up, never given
        // listeners. A type mismatch in the layout makes the cast fail and stops binding at this
        // line.
        target.rv_opening_permit = Utils.findRequiredViewAsType(source, R.id.rv_opening_permit, "field 'rv_opening_permit'", RelativeLayout.class);
        target.rv_bank_card_img = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_img, "field 'rv_bank_card_img'", RelativeLayout.class);
        target.rv_account_authorization = Utils.findRequiredViewAsType(source, R.id.rv_account_authorization, "field 'rv_account_authorization'", RelativeLayout.class);
        target.lv_account_authorization = Utils.findRequiredViewAsType(source, R.id.lv_account_authorization, "field 'lv_account_authorization'", LinearLayout.class);
        target.lv_bank_card_img = Utils.findRequiredViewAsType(source, R.id.lv_bank_card_img, "field 'lv_bank_card_img'", LinearLayout.class);
        target.lv_opening_permit = Utils.findRequiredViewAsType(source, R.id.lv_opening_permit, "field 'lv_opening_permit'", LinearLayout.class);
        // Both line_ views are bound untyped, the same way as line_account_type above.
        target.line_account_authorization = Utils.findRequiredView(source, R.id.line_account_authorization, "field 'line_account_authorization'");
        target.line_bank_or_account_img = Utils.findRequiredView(source, R.id.line_bank_or_account_img, "field 'line_bank_or_account_img'");
        // The image views from here through img_hand_uni_id_card_img are each cast to ImageView
        // and wired to onClick. That makes eight click sources that all land in the same handler.
        view = Utils.findRequiredView(source, R.id.img_opening_permit, "field 'img_opening_permit' and method 'onClick'");
        target.img_opening_permit = Utils.castView(view, R.id.img_opening_permit, "field 'img_opening_permit'", ImageView.class);
        this.imgOpeningPermit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_positive_bank_card_img, "field 'img_positive_bank_card_img' and method 'onClick'");
        target.img_positive_bank_card_img = Utils.castView(view, R.id.img_positive_bank_card_img, "field 'img_positive_bank_card_img'", ImageView.class);
        this.imgPositiveBankCardImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_bank_card_img, "field 'img_bank_card_img' and method 'onClick'");
        target.img_bank_card_img = Utils.castView(view, R.id.img_bank_card_img, "field 'img_bank_card_img'", ImageView.class);
        this.imgBankCardImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_account_authorization_one, "field 'img_account_authorization_one' and method 'onClick'");
        target.img_account_authorization_one = Utils.castView(view, R.id.img_account_authorization_one, "field 'img_account_authorization_one'", ImageView.class);
        this.imgAccountAuthorizationOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_account_authorization_two, "field 'img_account_authorization_two' and method 'onClick'");
        target.img_account_authorization_two = Utils.castView(view, R.id.img_account_authorization_two, "field 'img_account_authorization_two'", ImageView.class);
        this.imgAccountAuthorizationTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three uni ID-card images repeat the same bind-and-listen steps. Only the id and the
        // retained field differ.
        view = Utils.findRequiredView(source, R.id.img_uni_positive_id_card_img, "field 'img_uni_positive_id_card_img' and method 'onClick'");
        target.img_uni_positive_id_card_img = Utils.castView(view, R.id.img_uni_positive_id_card_img, "field 'img_uni_positive_id_card_img'", ImageView.class);
        this.imgUniPositiveIdCardImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_uni_id_card_img, "field 'img_uni_id_card_img' and method 'onClick'");
        target.img_uni_id_card_img = Utils.castView(view, R.id.img_uni_id_card_img, "field 'img_uni_id_card_img'", ImageView.class);
        this.imgUniIdCardImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_hand_uni_id_card_img, "field 'img_hand_uni_id_card_img' and method 'onClick'");
        target.img_hand_uni_id_card_img = Utils.castView(view, R.id.img_hand_uni_id_card_img, "field 'img_hand_uni_id_card_img'", ImageView.class);
        this.imgHandUniIdCardImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_bank_account is display-only. Its clickable parent rv_bank_account is bound near the
        // end, without any activity field.
        target.tv_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tv_bank_account'", TextView.class);
        // rv_account_address and rv_branch_account below are clickable rows with companion
        // TextViews, tv_account_address and tv_branch_account, which are looked up separately and
        // carry no listener.
        view = Utils.findRequiredView(source, R.id.rv_account_address, "field 'rv_account_address' and method 'onClick'");
        target.rv_account_address = Utils.castView(view, R.id.rv_account_address, "field 'rv_account_address'", RelativeLayout.class);
        this.rvAccountAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_account_address = Utils.findRequiredViewAsType(source, R.id.tv_account_address, "field 'tv_account_address'", TextView.class);
        target.tv_branch_account = Utils.findRequiredViewAsType(source, R.id.tv_branch_account, "field 'tv_branch_account'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_branch_account, "field 'rv_branch_account' and method 'onClick'");
        target.rv_branch_account = Utils.castView(view, R.id.rv_branch_account, "field 'rv_branch_account'", RelativeLayout.class);
        this.rvBranchAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_next is both an activity field and a click source, so its clicks go to the same
        // onClick(View) as every other bound view.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        this.tvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Input fields are bound as EditText with no listener attached. Reading what the user
        // typed is left to the activity.
        target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
        target.et_bank_account_no = Utils.findRequiredViewAsType(source, R.id.et_bank_account_no, "field 'et_bank_account_no'", EditText.class);
        target.et_opening_phone = Utils.findRequiredViewAsType(source, R.id.et_opening_phone, "field 'et_opening_phone'", EditText.class);
        target.et_uni_name = Utils.findRequiredViewAsType(source, R.id.et_uni_name, "field 'et_uni_name'", EditText.class);
        target.et_uni_id_number = Utils.findRequiredViewAsType(source, R.id.et_uni_id_number, "field 'et_uni_id_number'", EditText.class);
        target.img_step_4 = Utils.findRequiredViewAsType(source, R.id.img_step_4, "field 'img_step_4'", ImageView.class);
        // The start and end time TextViews get no listener here. Their clickable parent rows are
        // bound separately just below.
        target.tv_uni_id_number_start_time = Utils.findRequiredViewAsType(source, R.id.tv_uni_id_number_start_time, "field 'tv_uni_id_number_start_time'", TextView.class);
        target.tv_uni_id_number_end_time = Utils.findRequiredViewAsType(source, R.id.tv_uni_id_number_end_time, "field 'tv_uni_id_number_end_time'", TextView.class);
        target.rv_account_name = Utils.findRequiredViewAsType(source, R.id.rv_account_name, "field 'rv_account_name'", RelativeLayout.class);
        target.rv_opening_institution = Utils.findRequiredViewAsType(source, R.id.rv_opening_institution, "field 'rv_opening_institution'", RelativeLayout.class);
        target.et_opening_institution = Utils.findRequiredViewAsType(source, R.id.et_opening_institution, "field 'et_opening_institution'", EditText.class);
        // rv_uni_id_number_end_time is bound only for its click: the description names only the
        // method, and no activity field is set. After this, the view is reachable only through
        // rvUniIdNumberEndTime.
        view = Utils.findRequiredView(source, R.id.rv_uni_id_number_end_time, "method 'onClick'");
        this.rvUniIdNumberEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This follows the same click-only binding as the end-time row. The start-time row is
        // never exposed to the activity.
        view = Utils.findRequiredView(source, R.id.rv_uni_id_number_start_time, "method 'onClick'");
        this.rvUniIdNumberStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rv_bank_account is the last click-only view. A lookup failure here happens after every
        // earlier field and listener has already been set on target.
        view = Utils.findRequiredView(source, R.id.rv_bank_account, "method 'onClick'");
        this.rvBankAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied into a local so the method can still null its fields after
        // this.target has been cleared.
        AddMerchantInfoFourActivity target = this.target;
        // For example, when unbind() is called twice, the first call sets this.target to null and
        // the second call stops here with IllegalStateException. Without this guard, the second
        // call would fail on the already-nulled view fields further down instead.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // this.target is cleared before any other reset, so the guard above rejects every later
        // call even if this one throws midway.
        this.target = null;
        // Nulling every bound field drops the activity's references into the view tree. Any
        // activity code that reads these fields after unbind() gets null.
        target.toolbar_title = null;
        target.toolbar_back = null;
        target.toolbar_right_text_b = null;
        target.layout4 = null;
        target.layout5 = null;
        target.rv_account_type = null;
        target.line_account_type = null;
        target.tv_account_type = null;
        target.rv_opening_permit = null;
        target.rv_bank_card_img = null;
        target.rv_account_authorization = null;
        target.lv_account_authorization = null;
        target.lv_bank_card_img = null;
        target.lv_opening_permit = null;
        target.line_account_authorization = null;
        target.line_bank_or_account_img = null;
        target.img_opening_permit = null;
        target.img_positive_bank_card_img = null;
        target.img_bank_card_img = null;
        target.img_account_authorization_one = null;
        target.img_account_authorization_two = null;
        target.img_uni_positive_id_card_img = null;
        target.img_uni_id_card_img = null;
        target.img_hand_uni_id_card_img = null;
        target.tv_bank_account = null;
        target.rv_account_address = null;
        target.tv_account_address = null;
        target.tv_branch_account = null;
        target.rv_branch_account = null;
        target.tv_next = null;
        target.et_account_name = null;
        target.et_bank_account_no = null;
        target.et_opening_phone = null;
        target.et_uni_name = null;
        target.et_uni_id_number = null;
        target.img_step_4 = null;
        target.tv_uni_id_number_start_time = null;
        target.tv_uni_id_number_end_time = null;
        target.rv_account_name = null;
        target.rv_opening_institution = null;
        target.et_opening_institution = null;
        // Each listener is detached before its reference is dropped. Otherwise the view would keep
        // a listener that still holds the activity and still forwards clicks to onClick.
        this.toolbarBack.setOnClickListener(null);
        this.toolbarBack = null;
        this.toolbarRightTextB.setOnClickListener(null);
        this.toolbarRightTextB = null;
        this.rvAccountType.setOnClickListener(null);
        this.rvAccountType = null;
        this.imgOpeningPermit.setOnClickListener(null);
        this.imgOpeningPermit = null;
        this.imgPositiveBankCardImg.setOnClickListener(null);
        this.imgPositiveBankCardImg = null;
        this.imgBankCardImg.setOnClickListener(null);
        this.imgBankCardImg = null;
        this.imgAccountAuthorizationOne.setOnClickListener(null);
        this.imgAccountAuthorizationOne = null;
        this.imgAccountAuthorizationTwo.setOnClickListener(null);
        this.imgAccountAuthorizationTwo = null;
        this.imgUniPositiveIdCardImg.setOnClickListener(null);
        this.imgUniPositiveIdCardImg = null;
        this.imgUniIdCardImg.setOnClickListener(null);
        this.imgUniIdCardImg = null;
        this.imgHandUniIdCardImg.setOnClickListener(null);
        this.imgHandUniIdCardImg = null;
        this.rvAccountAddress.setOnClickListener(null);
        this.rvAccountAddress = null;
        this.rvBranchAccount.setOnClickListener(null);
        this.rvBranchAccount = null;
        this.tvNext.setOnClickListener(null);
        this.tvNext = null;
        // The three click-only rows are released last, in the order they were bound. This is the
        // only place their listeners can be removed.
        this.rvUniIdNumberEndTime.setOnClickListener(null);
        this.rvUniIdNumberEndTime = null;
        this.rvUniIdNumberStartTime.setOnClickListener(null);
        this.rvUniIdNumberStartTime = null;
        this.rvBankAccount.setOnClickListener(null);
        this.rvBankAccount = null;
    }
}
