package id.co.evdavel.kios.support.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Like {@link Adapter}, but the list is swapped whole with updateList, and an optional empty
 * view is shown while the list is empty.
 *
 * Written in Java so that subclasses may declare bindView's data as T or T?.
 */
public abstract class Adapter2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final int viewResourceId;
    private final Class<VH> holderClass;
    private List<T> data;
    private View emptyView;

    /**
     * dataModelClass only fixes T for the caller.
     */
    public Adapter2(int viewResourceId, Class<VH> holderClass, Class<T> dataModelClass, List<T> dataSet) {
        this.viewResourceId = viewResourceId;
        this.holderClass = holderClass;
        this.data = dataSet;
    }

    public abstract void bindView(VH holder, T data, int position);

    public List<T> getMData() {
        return data;
    }

    void setData(List<T> data) {
        this.data = data;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void updateList(List<T> list) {
        data = list;
        notifyDataSetChanged();
        updateEmptyView();
    }

    void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return Adapter.createHolder(holderClass, viewResourceId, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindView(holder, data.get(position), position);
    }
}
