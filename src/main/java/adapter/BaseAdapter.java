/*
 * Keeps a list of items and an item layout id for a list adapter. Subclasses supply the
 * three-argument onBind, and the two-argument onBind looks up the item for a position and passes
 * it on.
 */
package adapter;

import java.util.List;

public abstract class BaseAdapter<T> {

    private List<T> mDatas;
    private int mItemLayoutId;

    public abstract void onBind(int position, T t, ViewHolder holder);

    /**
     * Fetches the item at this position from mDatas and hands it to the subclass. The position
     * must lie within the list, and a null list throws here.
     */
    public void onBind(int position, ViewHolder holder) {
        T t = mDatas.get(position);
        onBind(position, t, holder);
    }

    public BaseAdapter(int itemLayoutId, List<T> datas) {
        mItemLayoutId = itemLayoutId;
        mDatas = datas;
    }

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public void setItemLayoutId(int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

}
