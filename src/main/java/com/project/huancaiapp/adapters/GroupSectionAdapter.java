/*
 * Shows equipment groups in sections: one header per GroupSection, followed by the groups stored
 * in itemsByType under that section's type. A section of type 1002 merges the lists under keys 1,
 * 2 and 1002. A section with nothing to show gets one placeholder row of view type -4; tapping it
 * posts an add request on EventBus or opens a same-model choice dialog. Group rows pass taps to
 * OnItemClickListener, and their delete control leads through two dialogs to deleteEquipGroup.
 */
package com.project.huancaiapp.adapters;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.project.huancaiapp.R;
import com.project.huancaiapp.adapters.group.EmptyGroupItemHolder;
import com.project.huancaiapp.adapters.group.GroupHeaderViewHolder;
import com.project.huancaiapp.adapters.group.GroupItemHolder;
import com.project.huancaiapp.databinding.AdapterEquipmentGroupBinding;
import com.th.common.CaiApplication;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.storage.DBManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.ResourceUtils;
import com.th.common.utils.ViewUtils;
import com.th.common.widget.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;

import com.project.huancaiapp.adapters.group.GroupSection;

public class GroupSectionAdapter extends SectionedRecyclerViewAdapter<GroupHeaderViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder>  {
    public final Activity activity;
    public final ArrayList<GroupSection> sections;
    /**
     * Keyed by section type; the contents are swapped as a whole by replaceItemsByType.
     */
    public final HashMap<Integer, ArrayList<EquipeGroupBean>> itemsByType;
    public OnItemClickListener itemListener;

    public interface OnItemClickListener {
        void onItemClick(EquipeGroupBean groupItem);
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }


    public GroupSectionAdapter(Activity activity) {
        this.activity = activity;
        this.sections = new ArrayList<>();
        this.itemsByType = new HashMap<>();
    }

    /**
     * Empties the final list in place before appending. Neither replace method notifies the
     * adapter, so the caller has to trigger a refresh.
     */
    public void replaceSections(ArrayList<GroupSection> newSections) {
        Iterator<GroupSection> iterator = sections.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
        sections.addAll(newSections);
    }

    public void replaceItemsByType(HashMap<Integer, ArrayList<EquipeGroupBean>> newItemsByType) {
        itemsByType.clear();
        itemsByType.putAll(newItemsByType);
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    /**
     * Returns -4 when the section holds no groups, so onCreateItemViewHolder inflates the empty
     * placeholder; otherwise the base view type is used.
     */
    @Override
    public int getSectionItemViewType(int section, int position) {
        int count = getSectionItemCount(section);
        return count == 0 ? -4 : super.getSectionItemViewType(section, position);
    }

    /**
     * For 1002, the row count is the sum of keys 1, 2 and 1002, with 0 raised to 1 for the
     * placeholder. For other types, it is the list size when the key exists (0 if the list is null
     * or empty), or 1 for the placeholder when the key is absent. For example, key 1 with 2
     * groups, key 2 absent and key 1002 with 1 group gives 3 rows.
     */
    @Override
    public int getItemCountForSection(int section) {
        GroupSection sectionItem = sections.get(section);
        if (sectionItem.getType() == 1002) {
            ArrayList<EquipeGroupBean> list1 = itemsByType.get(1);
            ArrayList<EquipeGroupBean> list2 = itemsByType.get(2);
            ArrayList<EquipeGroupBean> list3 = itemsByType.get(sectionItem.getType());
            int count = 0;
            if (list1 != null) {
                count += list1.size();
            }
            if (list2 != null) {
                count += list2.size();
            }
            if (list3 != null) {
                count += list3.size();
            }

            return count == 0 ? 1 : count;
        } else {
            if (itemsByType.containsKey(sectionItem.getType())){
                ArrayList<EquipeGroupBean> list = itemsByType.get(sectionItem.getType());
                return list != null ? list.size() : 0;
            }
            return 1;
        }
    }

    /**
     * No section has a footer.
     */
    @Override
    public boolean hasFooterInSection(int section) {
        return false;
    }

    /**
     * Uses the same sums as getItemCountForSection but without the placeholder, so it gives the
     * real group count; the header and the empty check use it.
     */
    public final int getSectionItemCount(int section) {
        GroupSection sectionItem = sections.get(section);
        if (sectionItem.getType() == 1002) {
            ArrayList<EquipeGroupBean> list1 = itemsByType.get(1);
            ArrayList<EquipeGroupBean> list2 = itemsByType.get(2);
            ArrayList<EquipeGroupBean> list3 = itemsByType.get(sectionItem.getType());
            int count = 0;
            if (list1 != null) {
                count += list1.size();
            }
            if (list2 != null) {
                count += list2.size();
            }
            if (list3 != null) {
                count += list3.size();
            }
            return count;
        } else {
            ArrayList<EquipeGroupBean> list = itemsByType.get(sectionItem.getType());
            return list != null ? list.size() : 0;
        }
    }

    @Override
    public GroupHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_group_header, parent, false);
        return new GroupHeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int type) {
        return null;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        if (type == -4) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_empty_group, parent, false);
            return new EmptyGroupItemHolder(view);
        } else {
            AdapterEquipmentGroupBinding groupBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.adapter_equipment_group,
                    parent, false);
            return new GroupItemHolder(groupBinding.getRoot());
        }


    }

    @Override
    public void onBindSectionHeaderViewHolder(GroupHeaderViewHolder holder, int section) {
        GroupSection sectionItem = sections.get(section);
        int count = getSectionItemCount(section);
        // The header receives the group count and whether that count is non-zero.
        holder.bind(sectionItem, count, count > 0);
    }

    @Override
    public void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    public  void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        if (holder instanceof EmptyGroupItemHolder) {
            GroupSection sectionItem = sections.get(section);
            // Tapping the placeholder starts adding a group of this section's type.
            ViewUtils.setPerViewClick(holder.itemView, v -> onAddGroupClick(sectionItem, v));
        } else {
            // Rebuilds the merged list in the same key order used for counting (1, then 2, then
            // 1002), so position maps to the right group.
            ArrayList<EquipeGroupBean> listItem = new ArrayList<>();
            int type = sections.get(section).getType();
            if (type == 1002) {
                ArrayList<EquipeGroupBean> list1 = itemsByType.get(1);
                ArrayList<EquipeGroupBean> list2 = itemsByType.get(2);
                ArrayList<EquipeGroupBean> list3 = itemsByType.get(type);

                if (list1 != null) {
                    listItem.addAll(list1);
                }

                if (list2 != null) {
                    listItem.addAll(list2);
                }

                if (list3 != null) {
                    listItem.addAll(list3);
                }
            } else {
                ArrayList<EquipeGroupBean> list = itemsByType.get(sections.get(section).getType());
                if (list != null) {
                    listItem.addAll(list);
                }
            }
            // Skips binding when the section has no groups.
            if (listItem.isEmpty()) return;
            GroupItemHolder groupItemHolder = (GroupItemHolder) holder;
            AdapterEquipmentGroupBinding adb = DataBindingUtil.getBinding(groupItemHolder.itemView);
            if (adb != null) {
                EquipeGroupBean equipeGroupBean = listItem.get(position);
                groupItemHolder.bind(adb, equipeGroupBean);
                adb.rootView.setOnClickListener(v -> onEquipItemClick(equipeGroupBean, v));
                adb.llDelect.setOnClickListener(v -> {
                    // The section type is passed along because deleteEquipGroup chooses its path
                    // from it.
                    onMoreClick(type, equipeGroupBean, v);
                });
            }
        }

    }


    public final void onEquipItemClick(EquipeGroupBean equipeGroupBean, View v) {
        if (itemListener != null) {
            itemListener.onItemClick(equipeGroupBean);
        }
    }

    public final void onMoreClick(int type , EquipeGroupBean groupBean, View v) {
        showMoreActions(type, groupBean);
    }

    /**
     * Types 1001, 1002 and 1006 post ACTION_COMMON_GROUP_ADD with the type as the value. Any other
     * type opens the same-model dialog on the current activity, whose two choices post
     * ACTION_SAME_MODEL_GROUP_ADD with arg1 set to 1004 or 1005.
     */
    public static void onAddGroupClick(GroupSection sectionItem, View v) {
        if (sectionItem.getType() == 1001
                || sectionItem.getType() == 1002
                || sectionItem.getType() == 1006) {
            BlueMessage message = new BlueMessage();
            message.setValue(sectionItem.getType());
            message.setType("ACTION_COMMON_GROUP_ADD");
            EventBus.getDefault().post(message);
        } else {
            DialogUtils.INSTANCE.chooseSameModelTypeDialog(CaiApplication.getInstance().getCurrentActivity(),
                    () -> postSameModelAdd1004(sectionItem),
                    () -> postSameModelAdd1005(sectionItem));
        }

    }

    /**
     * Returns Unit so that Java lambdas calling it can be passed where DialogUtils takes Kotlin
     * callbacks.
     */
    public static Unit postSameModelAdd1004(GroupSection sectionItem) {
        BlueMessage message = new BlueMessage();
        message.setValue(sectionItem.getType());
        message.setType("ACTION_SAME_MODEL_GROUP_ADD");
        message.setArg1(1004);
        EventBus.getDefault().post(message);
        return null;
    }

    public static Unit postSameModelAdd1005(GroupSection sectionItem) {
        BlueMessage message = new BlueMessage();
        message.setValue(sectionItem.getType());
        message.setType("ACTION_SAME_MODEL_GROUP_ADD");
        message.setArg1(1005);
        EventBus.getDefault().post(message);
        return null;
    }


    /**
     * No-op callback given as the first action of the more-actions dialog.
     */
    public static Unit ignoreMoreAction() {
        return null;
    }

    /**
     * The second callback opens the confirmation dialog, so deletion always needs a second
     * confirmation.
     */
    public final void showMoreActions(int type, EquipeGroupBean groupBean) {
        DialogUtils.INSTANCE.showDeviceMoreActionDialog(activity, GroupSectionAdapter::ignoreMoreAction,
                () -> confirmDeleteEquipGroup(type, groupBean));
    }

    /**
     * No-op callback paired with the cancel label of the confirmation dialog.
     */
    public static Unit ignoreConfirmAction() {
        return null;
    }

    /**
     * Type 1001, or type 1003 with sameModelType 1005, posts ACTION_WIFI_GROUP_DELETE carrying the
     * bean for its subscribers. Every other case deletes the row from the local database,
     * refreshes, and posts delectegroupquip. For example, type 1003 with sameModelType 1004 takes
     * the local-delete path.
     */
    public final Unit deleteEquipGroup(int type, EquipeGroupBean groupBean) {
        if (type == 1001
                || (type == 1003 && groupBean.getSameModelType() == 1005)) {
            BlueMessage message = new BlueMessage();
            message.setType("ACTION_WIFI_GROUP_DELETE");
            message.setValue(groupBean);
            EventBus.getDefault().post(message);
        } else {
            DBManager.get().getEquipeGroupBeanDao().delete(groupBean);
            notifyDataSetChanged();
            BlueMessage message = new BlueMessage();
            message.setType("delectegroupquip");
            EventBus.getDefault().post(message);
        }

        return null;
    }

    /**
     * The no-op and the delete callback are passed in the same order as the cancel and yes labels.
     */
    public final Unit confirmDeleteEquipGroup(int type, EquipeGroupBean groupBean) {
        DialogUtils.INSTANCE.showConfirmDialog(activity,
                activity.getString(R.string.delete_group_tip),
                ResourceUtils.getStringById(R.string.cancel),
                ResourceUtils.getStringById(R.string.yes),
                GroupSectionAdapter::ignoreConfirmAction,
                () -> deleteEquipGroup(type, groupBean));
        return null;
    }



}
