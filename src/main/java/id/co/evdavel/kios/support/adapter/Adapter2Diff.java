package id.co.evdavel.kios.support.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Adapter2} whose updateList dispatches only the changes that the subclass's
 * DiffUtil.Callback finds between the current and the new list.
 */
public abstract class Adapter2Diff<T, VH extends RecyclerView.ViewHolder> extends Adapter2<T, VH> {

    public Adapter2Diff(int viewResourceId, Class<VH> holderClass, Class<T> dataModelClass, List<T> dataSet) {
        super(viewResourceId, holderClass, dataModelClass, dataSet == null ? null : new ArrayList<>(dataSet));
    }

    public abstract DiffUtil.Callback getDiffUtilCallback(List<T> oldList, List<T> newList);

    /**
     * The list is copied, so a caller that edits and passes the same list again still gets a diff.
     */
    @Override
    public void updateList(List<T> list) {
        List<T> newList = new ArrayList<>(list);
        List<T> oldList = getMData() == null ? new ArrayList<>() : getMData();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(getDiffUtilCallback(oldList, newList));
        setData(newList);
        result.dispatchUpdatesTo(this);
        updateEmptyView();
    }
}
