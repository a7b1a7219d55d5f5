/*
 * Holds typed references to every view of the activity_vacation_test layout, so callers read
 * fields instead of repeating lookups. Both inflate overloads end in bind, which resolves the
 * layout's ids one at a time in a fixed order. If every id is found, bind passes all the views to
 * the constructor. Otherwise it throws, naming the first id it could not find. The title bar is
 * wrapped in its own LayoutTitleBarBinding rather than stored as a plain view, and all fields are
 * final and set once, so an instance never changes after bind returns.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.socket.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class ActivityVacationTestBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout, and it is the view that
   * getRoot hands back for display.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the first Button field, and bind looks it up first, so when several ids are missing
   * the error names btn_get_ip_address before any other.
   */
  @NonNull
  public final Button btnGetIpAddress;

  @NonNull
  public final Button btnSendIpAddress;

  @NonNull
  public final Button btnSunSend;

  @NonNull
  public final Button btnVacationSend;

  /**
   * cbSunriseSunset and cbVacation come from cb_sunrise_sunset and cb_vacation, and like every
   * field here bind never leaves them null.
   */
  @NonNull
  public final CheckBox cbSunriseSunset;

  @NonNull
  public final CheckBox cbVacation;

  /**
   * The eight EditText fields map one to one onto ids running from et_end1 to et_sunset_offset,
   * each field being the camel-case form of its id. Renaming an id in the layout means renaming it
   * in bind too, or binding fails at that lookup.
   */
  @NonNull
  public final EditText etEnd1;

  @NonNull
  public final EditText etEnd2;

  @NonNull
  public final EditText etMaxSplit;

  @NonNull
  public final EditText etMinSplit;

  @NonNull
  public final EditText etStart1;

  @NonNull
  public final EditText etStart2;

  @NonNull
  public final EditText etSunriseOffset;

  @NonNull
  public final EditText etSunsetOffset;

  /**
   * The LinearLayout fields are bound only as containers; bind does not check their children,
   * which are found separately under their own ids.
   */
  @NonNull
  public final LinearLayout llMaxSplit;

  @NonNull
  public final LinearLayout llMinSplit;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llRandom;

  @NonNull
  public final LinearLayout llTime1;

  @NonNull
  public final LinearLayout llTime2;

  /**
   * The fourteen radio button fields are typed as AppCompatRadioButton, so the view at each of
   * these ids must be that class or a subclass, otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatRadioButton rbAllDay;

  @NonNull
  public final AppCompatRadioButton rbDoubleTime;

  @NonNull
  public final AppCompatRadioButton rbNotRandom;

  @NonNull
  public final AppCompatRadioButton rbRandom;

  @NonNull
  public final AppCompatRadioButton rbSingleTime;

  @NonNull
  public final AppCompatRadioButton rbSunUpDown;

  @NonNull
  public final AppCompatRadioButton rbSunriseAdvance;

  @NonNull
  public final AppCompatRadioButton rbSunriseDelay;

  @NonNull
  public final AppCompatRadioButton rbSunriseOff;

  @NonNull
  public final AppCompatRadioButton rbSunriseOn;

  @NonNull
  public final AppCompatRadioButton rbSunsetAdvance;

  @NonNull
  public final AppCompatRadioButton rbSunsetDelay;

  @NonNull
  public final AppCompatRadioButton rbSunsetOff;

  @NonNull
  public final AppCompatRadioButton rbSunsetOn;

  /**
   * The six RadioGroup fields are bound separately from the radio buttons, and the binding records
   * no link between a group and its buttons, so that pairing exists only in the layout.
   */
  @NonNull
  public final RadioGroup rgRandomOrNot;

  @NonNull
  public final RadioGroup rgSunrise;

  @NonNull
  public final RadioGroup rgSunriseOnOff;

  @NonNull
  public final RadioGroup rgSunset;

  @NonNull
  public final RadioGroup rgSunsetOnOff;

  @NonNull
  public final RadioGroup rgVacationMode;

  /**
   * Unlike the other fields this is a nested binding, not a view; bind finds its root under
   * R.id.titleBar and builds it with LayoutTitleBarBinding.bind.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * tvIp is looked up last, so it is named in the error only when every other id was found.
   */
  @NonNull
  public final TextView tvIp;

  public ActivityVacationTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetIpAddress, @NonNull Button btnSendIpAddress,
      @NonNull Button btnSunSend, @NonNull Button btnVacationSend, @NonNull CheckBox cbSunriseSunset,
      @NonNull CheckBox cbVacation, @NonNull EditText etEnd1, @NonNull EditText etEnd2,
      @NonNull EditText etMaxSplit, @NonNull EditText etMinSplit, @NonNull EditText etStart1,
      @NonNull EditText etStart2, @NonNull EditText etSunriseOffset,
      @NonNull EditText etSunsetOffset, @NonNull LinearLayout llMaxSplit,
      @NonNull LinearLayout llMinSplit, @NonNull LinearLayout llMode, @NonNull LinearLayout llRandom,
      @NonNull LinearLayout llTime1, @NonNull LinearLayout llTime2,
      @NonNull AppCompatRadioButton rbAllDay, @NonNull AppCompatRadioButton rbDoubleTime,
      @NonNull AppCompatRadioButton rbNotRandom, @NonNull AppCompatRadioButton rbRandom,
      @NonNull AppCompatRadioButton rbSingleTime, @NonNull AppCompatRadioButton rbSunUpDown,
      @NonNull AppCompatRadioButton rbSunriseAdvance, @NonNull AppCompatRadioButton rbSunriseDelay,
      @NonNull AppCompatRadioButton rbSunriseOff, @NonNull AppCompatRadioButton rbSunriseOn,
      @NonNull AppCompatRadioButton rbSunsetAdvance, @NonNull AppCompatRadioButton rbSunsetDelay,
      @NonNull AppCompatRadioButton rbSunsetOff, @NonNull AppCompatRadioButton rbSunsetOn,
      @NonNull RadioGroup rgRandomOrNot, @NonNull RadioGroup rgSunrise,
      @NonNull RadioGroup rgSunriseOnOff, @NonNull RadioGroup rgSunset,
      @NonNull RadioGroup rgSunsetOnOff, @NonNull RadioGroup rgVacationMode,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvIp) {
    this.rootView = rootView;
    this.btnGetIpAddress = btnGetIpAddress;
    this.btnSendIpAddress = btnSendIpAddress;
    this.btnSunSend = btnSunSend;
    this.btnVacationSend = btnVacationSend;
    this.cbSunriseSunset = cbSunriseSunset;
    this.cbVacation = cbVacation;
    this.etEnd1 = etEnd1;
    this.etEnd2 = etEnd2;
    this.etMaxSplit = etMaxSplit;
    this.etMinSplit = etMinSplit;
    this.etStart1 = etStart1;
    this.etStart2 = etStart2;
    this.etSunriseOffset = etSunriseOffset;
    this.etSunsetOffset = etSunsetOffset;
    this.llMaxSplit = llMaxSplit;
    this.llMinSplit = llMinSplit;
    this.llMode = llMode;
    this.llRandom = llRandom;
    this.llTime1 = llTime1;
    this.llTime2 = llTime2;
    this.rbAllDay = rbAllDay;
    this.rbDoubleTime = rbDoubleTime;
    this.rbNotRandom = rbNotRandom;
    this.rbRandom = rbRandom;
    this.rbSingleTime = rbSingleTime;
    this.rbSunUpDown = rbSunUpDown;
    this.rbSunriseAdvance = rbSunriseAdvance;
    this.rbSunriseDelay = rbSunriseDelay;
    this.rbSunriseOff = rbSunriseOff;
    this.rbSunriseOn = rbSunriseOn;
    this.rbSunsetAdvance = rbSunsetAdvance;
    this.rbSunsetDelay = rbSunsetDelay;
    this.rbSunsetOff = rbSunsetOff;
    this.rbSunsetOn = rbSunsetOn;
    this.rgRandomOrNot = rgRandomOrNot;
    this.rgSunrise = rgSunrise;
    this.rgSunriseOnOff = rgSunriseOnOff;
    this.rgSunset = rgSunset;
    this.rgSunsetOnOff = rgSunsetOnOff;
    this.rgVacationMode = rgVacationMode;
    this.titleBar = titleBar;
    this.tvIp = tvIp;
  }

  /**
   * This returns the same root every time and never inflates again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the new tree gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityVacationTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This overload inflates and then binds; when attachToParent is true, parent must be non-null or
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityVacationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent, while
    // leaving attachment to the explicit addView below, so root is always the layout's own root
    // and never parent.
    View root = inflater.inflate(R.layout.activity_vacation_test, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so the root is already a child of parent when the
      // lookups start.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind resolves each required id under rootView in a fixed order and stops at the first miss.
   * rootView must also be a ConstraintLayout, or the cast at construction throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityVacationTestBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, and the only
    // normal exit is the return at its end, so reaching the code after the block always means a
    // view is missing.
    missingId: {
      // Setting id before the lookup is what lets the error name this view; swapping the two lines
      // would report the previous id instead.
      id = R.id.btn_get_ip_address;
      // findChildViewById searches the views below rootView and returns null when nothing matches,
      // and the check below turns that null into a break.
      Button btnGetIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnGetIpAddress == null) {
        break missingId;
      }

      id = R.id.btn_send_ip_address;
      Button btnSendIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSendIpAddress == null) {
        break missingId;
      }

      id = R.id.btn_sun_send;
      Button btnSunSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSunSend == null) {
        break missingId;
      }

      id = R.id.btn_vacation_send;
      Button btnVacationSend = ViewBindings.findChildViewById(rootView, id);
      if (btnVacationSend == null) {
        break missingId;
      }

      id = R.id.cb_sunrise_sunset;
      CheckBox cbSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (cbSunriseSunset == null) {
        break missingId;
      }

      id = R.id.cb_vacation;
      CheckBox cbVacation = ViewBindings.findChildViewById(rootView, id);
      if (cbVacation == null) {
        break missingId;
      }

      id = R.id.et_end1;
      EditText etEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (etEnd1 == null) {
        break missingId;
      }

      id = R.id.et_end2;
      EditText etEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (etEnd2 == null) {
        break missingId;
      }

      id = R.id.et_max_split;
      EditText etMaxSplit = ViewBindings.findChildViewById(rootView, id);
      if (etMaxSplit == null) {
        break missingId;
      }

      id = R.id.et_min_split;
      EditText etMinSplit = ViewBindings.findChildViewById(rootView, id);
      if (etMinSplit == null) {
        break missingId;
      }

      id = R.id.et_start1;
      EditText etStart1 = ViewBindings.findChildViewById(rootView, id);
      if (etStart1 == null) {
        break missingId;
      }

      id = R.id.et_start2;
      EditText etStart2 = ViewBindings.findChildViewById(rootView, id);
      if (etStart2 == null) {
        break missingId;
      }

      id = R.id.et_sunrise_offset;
      EditText etSunriseOffset = ViewBindings.findChildViewById(rootView, id);
      if (etSunriseOffset == null) {
        break missingId;
      }

      id = R.id.et_sunset_offset;
      EditText etSunsetOffset = ViewBindings.findChildViewById(rootView, id);
      if (etSunsetOffset == null) {
        break missingId;
      }

      id = R.id.ll_max_split;
      LinearLayout llMaxSplit = ViewBindings.findChildViewById(rootView, id);
      if (llMaxSplit == null) {
        break missingId;
      }

      id = R.id.ll_min_split;
      LinearLayout llMinSplit = ViewBindings.findChildViewById(rootView, id);
      if (llMinSplit == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_random;
      LinearLayout llRandom = ViewBindings.findChildViewById(rootView, id);
      if (llRandom == null) {
        break missingId;
      }

      id = R.id.ll_time1;
      LinearLayout llTime1 = ViewBindings.findChildViewById(rootView, id);
      if (llTime1 == null) {
        break missingId;
      }

      id = R.id.ll_time2;
      LinearLayout llTime2 = ViewBindings.findChildViewById(rootView, id);
      if (llTime2 == null) {
        break missingId;
      }

      // From here the results are cast to AppCompatRadioButton, so a view of another type under
      // one of these ids throws ClassCastException here instead of being reported as missing.
      id = R.id.rb_all_day;
      AppCompatRadioButton rbAllDay = ViewBindings.findChildViewById(rootView, id);
      if (rbAllDay == null) {
        break missingId;
      }

      id = R.id.rb_double_time;
      AppCompatRadioButton rbDoubleTime = ViewBindings.findChildViewById(rootView, id);
      if (rbDoubleTime == null) {
        break missingId;
      }

      id = R.id.rb_not_random;
      AppCompatRadioButton rbNotRandom = ViewBindings.findChildViewById(rootView, id);
      if (rbNotRandom == null) {
        break missingId;
      }

      id = R.id.rb_random;
      AppCompatRadioButton rbRandom = ViewBindings.findChildViewById(rootView, id);
      if (rbRandom == null) {
        break missingId;
      }

      id = R.id.rb_single_time;
      AppCompatRadioButton rbSingleTime = ViewBindings.findChildViewById(rootView, id);
      if (rbSingleTime == null) {
        break missingId;
      }

      id = R.id.rb_sun_up_down;
      AppCompatRadioButton rbSunUpDown = ViewBindings.findChildViewById(rootView, id);
      if (rbSunUpDown == null) {
        break missingId;
      }

      id = R.id.rb_sunrise_advance;
      AppCompatRadioButton rbSunriseAdvance = ViewBindings.findChildViewById(rootView, id);
      if (rbSunriseAdvance == null) {
        break missingId;
      }

      id = R.id.rb_sunrise_delay;
      AppCompatRadioButton rbSunriseDelay = ViewBindings.findChildViewById(rootView, id);
      if (rbSunriseDelay == null) {
        break missingId;
      }

      id = R.id.rb_sunrise_off;
      AppCompatRadioButton rbSunriseOff = ViewBindings.findChildViewById(rootView, id);
      if (rbSunriseOff == null) {
        break missingId;
      }

      id = R.id.rb_sunrise_on;
      AppCompatRadioButton rbSunriseOn = ViewBindings.findChildViewById(rootView, id);
      if (rbSunriseOn == null) {
        break missingId;
      }

      id = R.id.rb_sunset_advance;
      AppCompatRadioButton rbSunsetAdvance = ViewBindings.findChildViewById(rootView, id);
      if (rbSunsetAdvance == null) {
        break missingId;
      }

      id = R.id.rb_sunset_delay;
      AppCompatRadioButton rbSunsetDelay = ViewBindings.findChildViewById(rootView, id);
      if (rbSunsetDelay == null) {
        break missingId;
      }

      id = R.id.rb_sunset_off;
      AppCompatRadioButton rbSunsetOff = ViewBindings.findChildViewById(rootView, id);
      if (rbSunsetOff == null) {
        break missingId;
      }

      id = R.id.rb_sunset_on;
      AppCompatRadioButton rbSunsetOn = ViewBindings.findChildViewById(rootView, id);
      if (rbSunsetOn == null) {
        break missingId;
      }

      id = R.id.rg_random_or_not;
      RadioGroup rgRandomOrNot = ViewBindings.findChildViewById(rootView, id);
      if (rgRandomOrNot == null) {
        break missingId;
      }

      id = R.id.rg_sunrise;
      RadioGroup rgSunrise = ViewBindings.findChildViewById(rootView, id);
      if (rgSunrise == null) {
        break missingId;
      }

      id = R.id.rg_sunrise_on_off;
      RadioGroup rgSunriseOnOff = ViewBindings.findChildViewById(rootView, id);
      if (rgSunriseOnOff == null) {
        break missingId;
      }

      id = R.id.rg_sunset;
      RadioGroup rgSunset = ViewBindings.findChildViewById(rootView, id);
      if (rgSunset == null) {
        break missingId;
      }

      id = R.id.rg_sunset_on_off;
      RadioGroup rgSunsetOnOff = ViewBindings.findChildViewById(rootView, id);
      if (rgSunsetOnOff == null) {
        break missingId;
      }

      id = R.id.rg_vacation_mode;
      RadioGroup rgVacationMode = ViewBindings.findChildViewById(rootView, id);
      if (rgVacationMode == null) {
        break missingId;
      }

      // titleBar is fetched as a plain View because it is handed to a nested binding rather than
      // stored directly.
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // LayoutTitleBarBinding.bind resolves the title bar's children itself, and nothing here
      // catches what it throws, so its failures propagate out of this method.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      // This return is reached only when every lookup succeeded. The arguments follow the
      // constructor's parameter order, so adding a view means updating the fields, the constructor
      // and this call together.
      return new ActivityVacationTestBinding((ConstraintLayout) rootView, btnGetIpAddress,
          btnSendIpAddress, btnSunSend, btnVacationSend, cbSunriseSunset, cbVacation, etEnd1,
          etEnd2, etMaxSplit, etMinSplit, etStart1, etStart2, etSunriseOffset, etSunsetOffset,
          llMaxSplit, llMinSplit, llMode, llRandom, llTime1, llTime2, rbAllDay, rbDoubleTime,
          rbNotRandom, rbRandom, rbSingleTime, rbSunUpDown, rbSunriseAdvance, rbSunriseDelay,
          rbSunriseOff, rbSunriseOn, rbSunsetAdvance, rbSunsetDelay, rbSunsetOff, rbSunsetOn,
          rgRandomOrNot, rgSunrise, rgSunriseOnOff, rgSunset, rgSunsetOnOff, rgVacationMode,
          binding_titleBar, tvIp);
    }
    // This turns the last stored id into its full resource name in package:type/entry form. For
    // example, if only et_start2 were missing, every lookup before it succeeds, id holds
    // R.id.et_start2, and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended, so the
    // message points at the exact id to check in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
