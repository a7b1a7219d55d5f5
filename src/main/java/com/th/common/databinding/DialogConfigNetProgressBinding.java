/*
 * Binds the dialog_config_net_progress layout to typed fields. There are six state images, one of
 * them named ivClose, five step LinearLayouts, and two text views. inflate builds the tree from
 * the layout resource and passes its root to bind. bind looks up the thirteen children by ID in a
 * fixed order and gives them, with the root, to the constructor. The object only holds final
 * references set at construction, and every path to an instance, apart from direct construction,
 * goes through bind. A missing ID throws a NullPointerException naming it.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

/**
 * One field per bound view plus the root. The five ll_step_ containers pair by name with the
 * *State images, and ivClose has no container.
 */
public final class DialogConfigNetProgressBinding implements ViewBinding {
    /**
     * The root bind received, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * These AppCompatImageView fields must match the class in the layout. Otherwise the lookup
     * assignment throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivCheckCertState;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivConnectDeviceState;

    @NonNull
    public final AppCompatImageView ivDeviceConnectRouterState;

    @NonNull
    public final AppCompatImageView ivDeviceRegisterCloudResultState;

    @NonNull
    public final AppCompatImageView ivDeviceRegisterCloudState;

    /**
     * The five step containers are typed LinearLayout and found under IDs starting ll_step_.
     */
    @NonNull
    public final LinearLayout llStepCheckCert;

    @NonNull
    public final LinearLayout llStepConnectDevice;

    @NonNull
    public final LinearLayout llStepDeviceConnectRouter;

    @NonNull
    public final LinearLayout llStepDeviceRegisterCloud;

    @NonNull
    public final LinearLayout llStepDeviceRegisterCloudResult;

    /**
     * Both text fields are AppCompatTextView, not plain TextView, so the layout must use that
     * class or a subclass under these IDs.
     */
    @NonNull
    public final AppCompatTextView tvConfigTitle;

    @NonNull
    public final AppCompatTextView tvSure;

    public DialogConfigNetProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCheckCertState, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivConnectDeviceState,
            @NonNull AppCompatImageView ivDeviceConnectRouterState,
            @NonNull AppCompatImageView ivDeviceRegisterCloudResultState,
            @NonNull AppCompatImageView ivDeviceRegisterCloudState,
            @NonNull LinearLayout llStepCheckCert, @NonNull LinearLayout llStepConnectDevice,
            @NonNull LinearLayout llStepDeviceConnectRouter,
            @NonNull LinearLayout llStepDeviceRegisterCloud,
            @NonNull LinearLayout llStepDeviceRegisterCloudResult,
            @NonNull AppCompatTextView tvConfigTitle, @NonNull AppCompatTextView tvSure) {
        this.rootView = rootView;
        this.ivCheckCertState = ivCheckCertState;
        this.ivClose = ivClose;
        this.ivConnectDeviceState = ivConnectDeviceState;
        this.ivDeviceConnectRouterState = ivDeviceConnectRouterState;
        this.ivDeviceRegisterCloudResultState = ivDeviceRegisterCloudResultState;
        this.ivDeviceRegisterCloudState = ivDeviceRegisterCloudState;
        this.llStepCheckCert = llStepCheckCert;
        this.llStepConnectDevice = llStepConnectDevice;
        this.llStepDeviceConnectRouter = llStepDeviceConnectRouter;
        this.llStepDeviceRegisterCloud = llStepDeviceRegisterCloud;
        this.llStepDeviceRegisterCloudResult = llStepDeviceRegisterCloudResult;
        this.tvConfigTitle = tvConfigTitle;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root carries no parent LayoutParams.
     */
    @NonNull
    public static DialogConfigNetProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfigNetProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets LayoutInflater build LayoutParams for that
        // parent without adding the view. Adding is left to the next step.
        View root = inflater.inflate(R.layout.dialog_config_net_progress, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds after any attach, so a failure leaves the inflated tree in parent.
        return bind(root);
    }

    @NonNull
    public static DialogConfigNetProgressBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so the failing ID survives the break and reaches the
        // error path.
        int id;
        // Any null lookup breaks to the code after this block. Only a complete set of thirteen
        // views reaches the constructor.
        missingId: {
            // id is updated before every lookup. If iv_close were missing, id would hold
            // R.id.iv_close at the throw, and lookups after it would never run.
            id = R.id.iv_check_cert_state;
            // findChildViewById walks the children of rootView and their descendants, not rootView
            // itself. The generic result is cast at this assignment.
            AppCompatImageView ivCheckCertState = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckCertState == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_connect_device_state;
            AppCompatImageView ivConnectDeviceState = ViewBindings.findChildViewById(rootView, id);
            if (ivConnectDeviceState == null) {
                break missingId;
            }

            id = R.id.iv_device_connect_router_state;
            AppCompatImageView ivDeviceConnectRouterState = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceConnectRouterState == null) {
                break missingId;
            }

            id = R.id.iv_device_register_cloud_result_state;
            AppCompatImageView ivDeviceRegisterCloudResultState = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceRegisterCloudResultState == null) {
                break missingId;
            }

            id = R.id.iv_device_register_cloud_state;
            AppCompatImageView ivDeviceRegisterCloudState = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceRegisterCloudState == null) {
                break missingId;
            }

            id = R.id.ll_step_check_cert;
            LinearLayout llStepCheckCert = ViewBindings.findChildViewById(rootView, id);
            if (llStepCheckCert == null) {
                break missingId;
            }

            id = R.id.ll_step_connect_device;
            LinearLayout llStepConnectDevice = ViewBindings.findChildViewById(rootView, id);
            if (llStepConnectDevice == null) {
                break missingId;
            }

            id = R.id.ll_step_device_connect_router;
            LinearLayout llStepDeviceConnectRouter = ViewBindings.findChildViewById(rootView, id);
            if (llStepDeviceConnectRouter == null) {
                break missingId;
            }

            id = R.id.ll_step_device_register_cloud;
            LinearLayout llStepDeviceRegisterCloud = ViewBindings.findChildViewById(rootView, id);
            if (llStepDeviceRegisterCloud == null) {
                break missingId;
            }

            id = R.id.ll_step_device_register_cloud_result;
            LinearLayout llStepDeviceRegisterCloudResult = ViewBindings.findChildViewById(rootView, id);
            if (llStepDeviceRegisterCloudResult == null) {
                break missingId;
            }

            id = R.id.tv_config_title;
            AppCompatTextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConfigTitle == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // Reached only once all thirteen views are found. The cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new DialogConfigNetProgressBinding((ConstraintLayout) rootView, ivCheckCertState,
                    ivClose, ivConnectDeviceState, ivDeviceConnectRouterState,
                    ivDeviceRegisterCloudResultState, ivDeviceRegisterCloudState,
                    llStepCheckCert, llStepConnectDevice, llStepDeviceConnectRouter,
                    llStepDeviceRegisterCloud, llStepDeviceRegisterCloudResult, tvConfigTitle,
                    tvSure);
        }
        // Converts the numeric ID into its package-qualified resource name so the message shows
        // which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, reporting only the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
