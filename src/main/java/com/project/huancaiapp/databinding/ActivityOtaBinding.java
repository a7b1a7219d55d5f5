/*
 * Binds the activity_ota layout into one object of final, typed references to its views, with a
 * nested binding for the included toolbar. inflate inflates the layout, may add the root to a
 * parent, and hands the root to bind. bind can also be used alone on an existing root. bind checks
 * every required child in a fixed order, throws naming the first one absent, and builds the
 * binding only when all are found, casting the root to RelativeLayout.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.WaveBallView;

public final class ActivityOtaBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so the layout's top-level element must be a
   * RelativeLayout; getRoot hands back this object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvProgress;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivOtaBlenotconn;

  /**
   * A nested binding for the included toolbar under layout_toolbar; callers reach the toolbar's
   * own views through it rather than through a View field.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout rlCloud;

  @NonNull
  public final RelativeLayout rlCurrentVer;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final RecyclerView rvUpdateNote;

  @NonNull
  public final RecyclerView rvUpdateState;

  @NonNull
  public final TextView tvBleNotConnTip;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final AppCompatTextView tvTestUser;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvWifiOtaTip;

  /**
   * Typed as the common library's WaveBallView. The generic lookup result is cast on assignment,
   * so a view of another class under waveView fails with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final WaveBallView waveView;

  /**
   * Stores references only, with no lookups or checks; bind is the path that verifies every view
   * exists before calling this.
   */
  public ActivityOtaBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvProgress,
      @NonNull ImageView ivCloud, @NonNull ImageView ivOtaBlenotconn,
      @NonNull LayoutTitleBarBinding layoutToolbar, @NonNull RelativeLayout rlCloud,
      @NonNull RelativeLayout rlCurrentVer, @NonNull RelativeLayout rlUpdate,
      @NonNull RecyclerView rvUpdateNote, @NonNull RecyclerView rvUpdateState,
      @NonNull TextView tvBleNotConnTip, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvNewVersion, @NonNull TextView tvPercent,
      @NonNull AppCompatTextView tvTestUser, @NonNull TextView tvUpdate,
      @NonNull TextView tvWifiOtaTip, @NonNull WaveBallView waveView) {
    this.rootView = rootView;
    this.cvProgress = cvProgress;
    this.ivCloud = ivCloud;
    this.ivOtaBlenotconn = ivOtaBlenotconn;
    this.layoutToolbar = layoutToolbar;
    this.rlCloud = rlCloud;
    this.rlCurrentVer = rlCurrentVer;
    this.rlUpdate = rlUpdate;
    this.rvUpdateNote = rvUpdateNote;
    this.rvUpdateState = rvUpdateState;
    this.tvBleNotConnTip = tvBleNotConnTip;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvPercent = tvPercent;
    this.tvTestUser = tvTestUser;
    this.tvUpdate = tvUpdate;
    this.tvWifiOtaTip = tvWifiOtaTip;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root's layout_ attributes have no parent to
   * be resolved against.
   */
  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater derive the root's layout params from
    // parent, while any add happens in the next step.
    View root = inflater.inflate(R.layout.activity_ota, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // If cv_progress is present but iv_cloud and waveView are both absent, the block breaks at
      // iv_cloud and only that ID is reported, since later lookups never run.
      id = R.id.cv_progress;
      CardView cvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvProgress == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.iv_ota_blenotconn;
      ImageView ivOtaBlenotconn = ViewBindings.findChildViewById(rootView, id);
      if (ivOtaBlenotconn == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View because only its nested binding is kept. Checking for null before
      // wrapping it lets a missing include be reported by its own ID.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutToolbar = LayoutTitleBarBinding.bind(layoutToolbar);

      id = R.id.rlCloud;
      RelativeLayout rlCloud = ViewBindings.findChildViewById(rootView, id);
      if (rlCloud == null) {
        break missingId;
      }

      id = R.id.rl_current_ver;
      RelativeLayout rlCurrentVer = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentVer == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.rvUpdateNote;
      RecyclerView rvUpdateNote = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdateNote == null) {
        break missingId;
      }

      id = R.id.rvUpdateState;
      RecyclerView rvUpdateState = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdateState == null) {
        break missingId;
      }

      id = R.id.tvBleNotConnTip;
      TextView tvBleNotConnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBleNotConnTip == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_test_user;
      AppCompatTextView tvTestUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTestUser == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_wifi_ota_tip;
      TextView tvWifiOtaTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiOtaTip == null) {
        break missingId;
      }

      // The last required lookup; once it succeeds, every constructor argument is non-null.
      id = R.id.waveView;
      WaveBallView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here even though all children were found.
      return new ActivityOtaBinding((RelativeLayout) rootView, cvProgress, ivCloud,
          ivOtaBlenotconn, binding_layoutToolbar, rlCloud, rlCurrentVer, rlUpdate, rvUpdateNote,
          rvUpdateState, tvBleNotConnTip, tvCurrentVersion, tvNewVersion, tvPercent, tvTestUser,
          tvUpdate, tvWifiOtaTip, waveView);
    }
    // getResourceName expands the failed ID, still held in id, into its full package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
