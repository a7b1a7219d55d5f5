/*
 * Binds the activity_login layout, whose root is a RelativeLayout, to typed final fields. These
 * cover a checkbox, an email input, a logo image, an agreement container, a nested white title-bar
 * binding and a row of text views. Both inflate overloads produce an unattached root, add it to a
 * parent only when asked, and delegate to bind. bind walks fourteen ids in the written order and
 * either constructs the binding or throws a NullPointerException naming the first id it could not
 * resolve. The R.id constants mix camelCase and snake_case names and are used exactly as declared.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarWhiteBinding;
import com.th.common.widget.ClearEditText;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Root view; bind casts to RelativeLayout, which is a separate instance from the rlAgreement
     * child of the same type.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Only the view reference is kept, not its checked state; callers read the state from this
     * CheckBox whenever they need it.
     */
    @NonNull
    public final CheckBox cbAgree;

    /**
     * Must be a ClearEditText in the layout, since the assignment in bind casts to that class.
     */
    @NonNull
    public final ClearEditText etEmail;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final RelativeLayout rlAgreement;

    /**
     * Nested binding built with LayoutTitleBarWhiteBinding from the child with id titleBar; its
     * inner views are reached through this object.
     */
    @NonNull
    public final LayoutTitleBarWhiteBinding titleBar;

    @NonNull
    public final TextView tvAmazonLogin;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvCodeLogin;

    @NonNull
    public final TextView tvGoogleLogin;

    @NonNull
    public final TextView tvLoginAgree;

    @NonNull
    public final TextView tvNewUserTip;

    @NonNull
    public final TextView tvPwdLogin;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvThirdPartyLogin;

    public ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAgree,
            @NonNull ClearEditText etEmail, @NonNull AppCompatImageView ivLogo, @NonNull RelativeLayout rlAgreement,
            @NonNull LayoutTitleBarWhiteBinding titleBar, @NonNull TextView tvAmazonLogin,
            @NonNull TextView tvAppName, @NonNull TextView tvCodeLogin, @NonNull TextView tvGoogleLogin,
            @NonNull TextView tvLoginAgree, @NonNull TextView tvNewUserTip, @NonNull TextView tvPwdLogin,
            @NonNull TextView tvRegister, @NonNull TextView tvThirdPartyLogin) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.etEmail = etEmail;
        this.ivLogo = ivLogo;
        this.rlAgreement = rlAgreement;
        this.titleBar = titleBar;
        this.tvAmazonLogin = tvAmazonLogin;
        this.tvAppName = tvAppName;
        this.tvCodeLogin = tvCodeLogin;
        this.tvGoogleLogin = tvGoogleLogin;
        this.tvLoginAgree = tvLoginAgree;
        this.tvNewUserTip = tvNewUserTip;
        this.tvPwdLogin = tvPwdLogin;
        this.tvRegister = tvRegister;
        this.tvThirdPartyLogin = tvThirdPartyLogin;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the caller must add the root itself, for example by
        // passing getRoot to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment stays off so that inflate returns the layout's own root; with attachment on,
        // it would return the parent and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // With attachToParent true, a null parent fails at addView, so a caller with no parent
        // must pass false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // id is set before each lookup so that a later break leaves it holding the failing id.
            id = R.id.cbAgree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.et_email;
            ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            // The lookup finds the view whatever its visibility, so an agreement row that is
            // hidden at runtime still satisfies this check.
            id = R.id.rl_agreement;
            RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
            if (rlAgreement == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The white title-bar binding is created as soon as its root is found, before the
            // text-view lookups.
            LayoutTitleBarWhiteBinding binding_titleBar = LayoutTitleBarWhiteBinding.bind(titleBar);

            id = R.id.tvAmazonLogin;
            TextView tvAmazonLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvAmazonLogin == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_code_login;
            TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeLogin == null) {
                break missingId;
            }

            id = R.id.tvGoogleLogin;
            TextView tvGoogleLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvGoogleLogin == null) {
                break missingId;
            }

            id = R.id.tv_login_agree;
            TextView tvLoginAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginAgree == null) {
                break missingId;
            }

            id = R.id.tv_new_user_tip;
            TextView tvNewUserTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNewUserTip == null) {
                break missingId;
            }

            id = R.id.tv_pwd_login;
            TextView tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvPwdLogin == null) {
                break missingId;
            }

            id = R.id.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tvThirdPartyLogin;
            TextView tvThirdPartyLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyLogin == null) {
                break missingId;
            }

            // Runs only when all fourteen lookups returned a view; the root cast requires a
            // RelativeLayout.
            return new ActivityLoginBinding((RelativeLayout) rootView, cbAgree, etEmail, ivLogo, rlAgreement,
                    binding_titleBar, tvAmazonLogin, tvAppName, tvCodeLogin, tvGoogleLogin, tvLoginAgree, tvNewUserTip,
                    tvPwdLogin, tvRegister, tvThirdPartyLogin);
        }
        // For example, if only tv_register is missing, the twelve lookups before it pass, id is
        // left as R.id.tv_register, and the message ends in ":id/tv_register"; tvThirdPartyLogin
        // is then never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
