/*
 * Binds the views of layout activity_line_2 to typed final fields, so screen code can reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every required child by id, wraps the three included sub-layouts in their
 * own binding classes, and hands everything to the constructor. bind stops at the first id it
 * cannot find and throws, so a returned binding never holds a null looked-up view. All fields are
 * set once in the constructor and never reassigned.
 */
package com.th.oneline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.CloseLightLayoutBinding;
import com.th.common.databinding.LayoutTimerTipBinding;
import com.th.common.databinding.OpenLightLayoutBinding;
import com.th.common.widget.ConnectStateImageView;
import com.th.common.widget.IVCheckBox;
import com.th.common.widget.RangeSeekBar;
import com.th.oneline.R;
import com.th.oneline.weight.ConnectStateView;

/**
 * Instances come from bind or from either inflate overload. The ViewBinding contract is met by
 * getRoot returning rootView.
 */
public final class ActivityLine2Binding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it is given to CoordinatorLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Holds a binding built from the view with id close_light, not a view itself. The children of
   * that included layout are reached through this object's own fields.
   */
  @NonNull
  public final CloseLightLayoutBinding closeLightBinding;

  /**
   * Looked up by id dumiao.
   */
  @NonNull
  public final TextView dumiaoText;

  /**
   * Binding built from the view with id in_open_light. Like closeLightBinding, it reaches the
   * included layout's children through its own fields.
   */
  @NonNull
  public final OpenLightLayoutBinding openLightBinding;

  @NonNull
  public final ImageView disconnectTipImage;

  /**
   * The field name differs from the constructor parameter fadeImage. ivGradient, ivJump, ivLight
   * and ivTwinkle follow the same pattern with their own parameters.
   */
  @NonNull
  public final ConnectStateImageView ivFade;

  @NonNull
  public final ConnectStateImageView ivGradient;

  @NonNull
  public final ConnectStateImageView ivJump;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ConnectStateImageView ivLight;

  @NonNull
  public final AppCompatImageView lightShadowImage;

  /**
   * Looked up by the camelCase id ivNewFirmwareVersionTip, unlike the snake_case ids used for most
   * views.
   */
  @NonNull
  public final ImageView newFirmwareVersionTipImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ConnectStateImageView ivTwinkle;

  @NonNull
  public final LinearLayoutCompat bottomSeekLayout;

  @NonNull
  public final LinearLayoutCompat connectStateLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout disconnectLayout;

  @NonNull
  public final ConstraintLayout remoteLayout;

  @NonNull
  public final NestedScrollView sheetScrollView;

  @NonNull
  public final LinearLayout sheetBottomLayout;

  @NonNull
  public final ConstraintLayout sheetTitleLayout;

  @NonNull
  public final LinearLayoutCompat switchLayout;

  @NonNull
  public final IVCheckBox lightSwitch;

  /**
   * Filled from id ll_reconnection through the constructor parameter reconnectionLayout.
   */
  @NonNull
  public final LinearLayout llReconnection;

  /**
   * Looked up by id rl_right but typed as LinearLayout, so the view under that id must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Filled from id rl_timing through the constructor parameter timingLayout.
   */
  @NonNull
  public final RelativeLayout rlTiming;

  @NonNull
  public final RelativeLayout warningLayout;

  @NonNull
  public final RangeSeekBar brightSeekBar;

  @NonNull
  public final RangeSeekBar speedSeekBar;

  @NonNull
  public final RangeSeekBar tempSeekBar;

  @NonNull
  public final ImageView sheetArrowImage;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusView;

  /**
   * Filled from id switch_countdown through the constructor parameter countdownCheckBox.
   */
  @NonNull
  public final CheckBox switchCountdown;

  /**
   * Filled from id textView4.
   */
  @NonNull
  public final TextView extraTextView;

  /**
   * Binding built from the view with id timing_tip.
   */
  @NonNull
  public final LayoutTimerTipBinding timingTipBinding;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView brightText;

  /**
   * Looked up by id tv_bt_state but typed as ConnectStateView, not TextView.
   */
  @NonNull
  public final ConnectStateView btStateView;

  @NonNull
  public final TextView disconnectTipText;

  /**
   * Filled from id tv_jishi.
   */
  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up by id tv_wifi_state and typed as ConnectStateView.
   */
  @NonNull
  public final ConnectStateView wifiStateView;

  /**
   * Only stores its arguments. Many adjacent parameters share a type, such as the ten TextViews
   * and the five ConnectStateImageViews. The compiler therefore cannot catch two swapped
   * arguments, so the call in bind must list values in exactly this order.
   */
  public ActivityLine2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout titleBar, @NonNull CloseLightLayoutBinding closeLightBinding,
      @NonNull TextView dumiaoText, @NonNull OpenLightLayoutBinding openLightBinding,
      @NonNull ImageView disconnectTipImage, @NonNull ConnectStateImageView fadeImage,
      @NonNull ConnectStateImageView gradientImage, @NonNull ConnectStateImageView jumpImage,
      @NonNull ImageView leftImage, @NonNull ConnectStateImageView lightImage,
      @NonNull AppCompatImageView lightShadowImage, @NonNull ImageView newFirmwareVersionTipImage,
      @NonNull ImageView rightImage, @NonNull ConnectStateImageView twinkleImage,
      @NonNull LinearLayoutCompat bottomSeekLayout,
      @NonNull LinearLayoutCompat connectStateLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout disconnectLayout, @NonNull ConstraintLayout remoteLayout,
      @NonNull NestedScrollView sheetScrollView, @NonNull LinearLayout sheetBottomLayout,
      @NonNull ConstraintLayout sheetTitleLayout, @NonNull LinearLayoutCompat switchLayout,
      @NonNull IVCheckBox lightSwitch, @NonNull LinearLayout reconnectionLayout,
      @NonNull LinearLayout rightLayout, @NonNull RelativeLayout timingLayout,
      @NonNull RelativeLayout warningLayout, @NonNull RangeSeekBar brightSeekBar,
      @NonNull RangeSeekBar speedSeekBar, @NonNull RangeSeekBar tempSeekBar,
      @NonNull ImageView sheetArrowImage, @NonNull View statusView,
      @NonNull CheckBox countdownCheckBox, @NonNull TextView extraTextView,
      @NonNull LayoutTimerTipBinding timingTipBinding, @NonNull RelativeLayout titleLayout,
      @NonNull TextView brightText, @NonNull ConnectStateView btStateView,
      @NonNull TextView disconnectTipText, @NonNull TextView timerText, @NonNull TextView nameText,
      @NonNull TextView rightText, @NonNull TextView speedText, @NonNull TextView tempText,
      @NonNull TextView titleText, @NonNull ConnectStateView wifiStateView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.closeLightBinding = closeLightBinding;
    this.dumiaoText = dumiaoText;
    this.openLightBinding = openLightBinding;
    this.disconnectTipImage = disconnectTipImage;
    this.ivFade = fadeImage;
    this.ivGradient = gradientImage;
    this.ivJump = jumpImage;
    this.leftImage = leftImage;
    this.ivLight = lightImage;
    this.lightShadowImage = lightShadowImage;
    this.newFirmwareVersionTipImage = newFirmwareVersionTipImage;
    this.rightImage = rightImage;
    this.ivTwinkle = twinkleImage;
    this.bottomSeekLayout = bottomSeekLayout;
    this.connectStateLayout = connectStateLayout;
    this.contentLayout = contentLayout;
    this.disconnectLayout = disconnectLayout;
    this.remoteLayout = remoteLayout;
    this.sheetScrollView = sheetScrollView;
    this.sheetBottomLayout = sheetBottomLayout;
    this.sheetTitleLayout = sheetTitleLayout;
    this.switchLayout = switchLayout;
    this.lightSwitch = lightSwitch;
    this.llReconnection = reconnectionLayout;
    this.rightLayout = rightLayout;
    this.rlTiming = timingLayout;
    this.warningLayout = warningLayout;
    this.brightSeekBar = brightSeekBar;
    this.speedSeekBar = speedSeekBar;
    this.tempSeekBar = tempSeekBar;
    this.sheetArrowImage = sheetArrowImage;
    this.statusView = statusView;
    this.switchCountdown = countdownCheckBox;
    this.extraTextView = extraTextView;
    this.timingTipBinding = timingTipBinding;
    this.titleLayout = titleLayout;
    this.brightText = brightText;
    this.btStateView = btStateView;
    this.disconnectTipText = disconnectTipText;
    this.timerText = timerText;
    this.nameText = nameText;
    this.rightText = rightText;
    this.speedText = speedText;
    this.tempText = tempText;
    this.titleText = titleText;
    this.wifiStateView = wifiStateView;
  }

  /**
   * Returns the CoordinatorLayout itself, a narrower type than the View declared by ViewBinding,
   * so callers get the concrete root without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. LayoutInflater then has no parent to build layout
   * params for the root element, so its layout_ attributes are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static ActivityLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params for the
    // root. Passing true here would make inflate return parent instead of the layout's root, and
    // bind needs the layout's own root to find the children.
    View root = inflater.inflate(R.layout.activity_line_2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent. A missing id therefore throws while the
    // view is already attached.
    return bind(root);
  }

  /**
   * Works on any view already inflated from activity_line_2, not only one made by inflate.
   * Example: if the tree lacks iv_jump, every lookup before it succeeds, then id is set to
   * R.id.iv_jump, the lookup returns null, and control leaves the block. The exception message
   * then names the resource in package:id/iv_jump form.
   */
  @NonNull
  public static ActivityLine2Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The labeled block acts as a single exit for failures. The only way to leave it normally is
    // the return at its end, so reaching the code after it means some lookup returned null and id
    // still names that view.
    missingId: {
      id = R.id.cl_title_bar;
      // findChildViewById searches the descendants of rootView for the id. Its generic result is
      // cast to the declared type at this assignment. A view of an unrelated class under the id
      // therefore throws ClassCastException rather than the missing-view error below.
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.close_light;
      // Kept as a plain View because it is only a container handed to the included layout's
      // binding.
      View closeLight = ViewBindings.findChildViewById(rootView, id);
      if (closeLight == null) {
        break missingId;
      }
      // Runs only after close_light has passed the null check. Lookups for the included layout's
      // children happen inside that class's bind, not through the id variable here, so failures
      // there are not reported by this method's message.
      CloseLightLayoutBinding closeLightBinding = CloseLightLayoutBinding.bind(closeLight);

      id = R.id.dumiao;
      TextView dumiao = ViewBindings.findChildViewById(rootView, id);
      if (dumiao == null) {
        break missingId;
      }

      id = R.id.in_open_light;
      View inOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (inOpenLight == null) {
        break missingId;
      }
      // Same pattern as close_light: the in_open_light view is checked for null first, then handed
      // to its own binding class.
      OpenLightLayoutBinding openLightBinding = OpenLightLayoutBinding.bind(inOpenLight);

      id = R.id.iv_disconnect_tip;
      ImageView disconnectTipImage = ViewBindings.findChildViewById(rootView, id);
      if (disconnectTipImage == null) {
        break missingId;
      }

      id = R.id.iv_fade;
      ConnectStateImageView fadeImage = ViewBindings.findChildViewById(rootView, id);
      if (fadeImage == null) {
        break missingId;
      }

      id = R.id.iv_gradient;
      ConnectStateImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = R.id.iv_jump;
      ConnectStateImageView jumpImage = ViewBindings.findChildViewById(rootView, id);
      if (jumpImage == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ConnectStateImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.iv_light_shadow;
      AppCompatImageView lightShadowImage = ViewBindings.findChildViewById(rootView, id);
      if (lightShadowImage == null) {
        break missingId;
      }

      id = R.id.ivNewFirmwareVersionTip;
      ImageView newFirmwareVersionTipImage = ViewBindings.findChildViewById(rootView, id);
      if (newFirmwareVersionTipImage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.iv_twinkle;
      ConnectStateImageView twinkleImage = ViewBindings.findChildViewById(rootView, id);
      if (twinkleImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_seek;
      LinearLayoutCompat bottomSeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekLayout == null) {
        break missingId;
      }

      id = R.id.layout_connect_state;
      LinearLayoutCompat connectStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStateLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_disconnect;
      ConstraintLayout disconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (disconnectLayout == null) {
        break missingId;
      }

      id = R.id.layout_remote;
      ConstraintLayout remoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteLayout == null) {
        break missingId;
      }

      // The id layout_sheet yields a NestedScrollView, which is stored as sheetScrollView.
      id = R.id.layout_sheet;
      NestedScrollView sheetScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sheetScrollView == null) {
        break missingId;
      }

      id = R.id.layout_sheet_bottom;
      LinearLayout sheetBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_sheet_title;
      ConstraintLayout sheetTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleLayout == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayoutCompat switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.light_switch;
      IVCheckBox lightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightSwitch == null) {
        break missingId;
      }

      id = R.id.ll_reconnection;
      LinearLayout reconnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (reconnectionLayout == null) {
        break missingId;
      }

      id = R.id.rl_right;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_timing;
      RelativeLayout timingLayout = ViewBindings.findChildViewById(rootView, id);
      if (timingLayout == null) {
        break missingId;
      }

      id = R.id.rl_warning;
      RelativeLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      // brightSeekBar, speedSeekBar and tempSeekBar are all RangeSeekBar. Only the ids
      // seek_bright, seek_speed and seek_temp tell them apart.
      id = R.id.seek_bright;
      RangeSeekBar brightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightSeekBar == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      RangeSeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.seek_temp;
      RangeSeekBar tempSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tempSeekBar == null) {
        break missingId;
      }

      id = R.id.sheet_arrow;
      ImageView sheetArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (sheetArrowImage == null) {
        break missingId;
      }

      // Another camelCase id. The name must match the layout exactly, since R.id fields are
      // generated from it.
      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.switch_countdown;
      CheckBox countdownCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (countdownCheckBox == null) {
        break missingId;
      }

      // The id textView4 fills the field extraTextView.
      id = R.id.textView4;
      TextView extraTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraTextView == null) {
        break missingId;
      }

      id = R.id.timing_tip;
      View timingTip = ViewBindings.findChildViewById(rootView, id);
      if (timingTip == null) {
        break missingId;
      }
      // Third included layout. timing_tip is bound after the null check, like close_light and
      // in_open_light.
      LayoutTimerTipBinding timingTipBinding = LayoutTimerTipBinding.bind(timingTip);

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_bright;
      TextView brightText = ViewBindings.findChildViewById(rootView, id);
      if (brightText == null) {
        break missingId;
      }

      id = R.id.tv_bt_state;
      ConnectStateView btStateView = ViewBindings.findChildViewById(rootView, id);
      if (btStateView == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_tip;
      TextView disconnectTipText = ViewBindings.findChildViewById(rootView, id);
      if (disconnectTipText == null) {
        break missingId;
      }

      // The id tv_jishi fills timerText.
      id = R.id.tv_jishi;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      ConnectStateView wifiStateView = ViewBindings.findChildViewById(rootView, id);
      if (wifiStateView == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a CoordinatorLayout, else
      // ClassCastException. Arguments follow the constructor's parameter order, not the lookup
      // order. For example, dumiao comes right after closeLightBinding here, and in the
      // constructor it also sits before openLightBinding.
      return new ActivityLine2Binding((CoordinatorLayout) rootView, titleBar, closeLightBinding,
          dumiao, openLightBinding, disconnectTipImage, fadeImage, gradientImage, jumpImage,
          leftImage, lightImage, lightShadowImage, newFirmwareVersionTipImage, rightImage,
          twinkleImage, bottomSeekLayout, connectStateLayout, contentLayout, disconnectLayout,
          remoteLayout, sheetScrollView, sheetBottomLayout, sheetTitleLayout, switchLayout,
          lightSwitch, reconnectionLayout, rightLayout, timingLayout, warningLayout, brightSeekBar,
          speedSeekBar, tempSeekBar, sheetArrowImage, statusView, countdownCheckBox, extraTextView,
          timingTipBinding, titleLayout, brightText, btStateView, disconnectTipText, timerText,
          nameText, rightText, speedText, tempText, titleText, wifiStateView);
    }
    // Turns the numeric id into its full resource name for the message. This runs only after a
    // break, so id always holds an id that was just looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the resource name, so it
    // surfaces at bind time rather than later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
