/*
 * Fills a group section header row with its title, a type-specific icon and an optional add
 * button. Tapping add posts a BlueMessage on the default EventBus, either directly or through a
 * two-choice dialog, and the holder keeps no state beyond its three views.
 */
package com.project.huancaiapp.adapters.group;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.th.common.CaiApplication;
import com.th.common.bean.BlueMessage;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.ViewUtils;


public class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView groupTypeText;
    public ImageView groupTypeIcon;
    public ImageView addIcon;

    public GroupHeaderViewHolder(View itemView) {
        super(itemView);
        groupTypeText = itemView.findViewById(R.id.tv_group_type);
        groupTypeIcon = itemView.findViewById(R.id.iv_group_type);
        addIcon = itemView.findViewById(R.id.iv_add);

    }

    public void bind(final GroupSection bo, int position, boolean isShow) {
        groupTypeText.setText(bo.getTitle());
        // Only types 1001, 1002, 1003 and 1006 set an icon; any other type leaves whatever image
        // the recycled view last showed.
        switch (bo.getType()) {
            case 1001:
                groupTypeIcon.setImageResource(R.drawable.ic_group_wifi);
                break;
            case 1002:
                groupTypeIcon.setImageResource(R.drawable.ic_group_blue);
                break;
            case 1003:
                groupTypeIcon.setImageResource(R.drawable.ic_group_common);
                break;
            case 1006:
                groupTypeIcon.setImageResource(R.drawable.ic_group_curtain);
                break;
        }
        if (isShow) {
            addIcon.setVisibility(View.VISIBLE);
        } else {
            addIcon.setVisibility(View.GONE);
        }

        ViewUtils.setPerViewClick(addIcon, (v) -> {
            // The position captured at bind time is checked, so a header bound at position 50 or
            // later only shows the limit toast, while 49 still proceeds.
            if(position>=50){
                ToastUtils.show(R.string.max_group_50_tips);
                return;
            }


            // Type 1003 is not in this list, so it and any unlisted type go to the dialog branch.
            if (bo.getType() == 1001||bo.getType()==1002
            ||bo.getType()==1006
            ) {
                BlueMessage blueMessage = new BlueMessage();
                blueMessage.setValue(bo.getType());
                blueMessage.setType("ACTION_COMMON_GROUP_ADD");
                EventBus.getDefault().post(blueMessage);
            } else {
                DialogUtils dialogUtils = DialogUtils.INSTANCE;
                // The dialog is shown on whichever activity the application reports as current,
                // not on one taken from this view.
                Activity activity = CaiApplication.getInstance().getCurrentActivity();
                dialogUtils.chooseSameModelTypeDialog(
                        activity,
                        () -> {
                            BlueMessage blueMessage = new BlueMessage();
                            blueMessage.setValue(bo.getType());
                            blueMessage.setType("ACTION_SAME_MODEL_GROUP_ADD");
                            // Both choices post the same action string with the section type as
                            // value; only arg1 differs (1004 here, 1005 in the second callback),
                            // so subscribers must read arg1 to tell them apart.
                            blueMessage.setArg1(1004);
                            EventBus.getDefault().post(blueMessage);
                            // Each callback returns null because the dialog's callback type
                            // expects a return value.
                            return null;
                        }, () -> {
                            BlueMessage blueMessage = new BlueMessage();
                            blueMessage.setValue(bo.getType());
                            blueMessage.setType("ACTION_SAME_MODEL_GROUP_ADD");
                            blueMessage.setArg1(1005);
                            EventBus.getDefault().post(blueMessage);
                            return null;
                        }
                );

            }
        });
    }
}
