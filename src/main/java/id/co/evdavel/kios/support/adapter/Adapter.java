package id.co.evdavel.kios.support.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * RecyclerView adapter over a list it shares with the caller: rows are inflated from
 * layoutRes and wrapped in holderClass, which needs a (View) constructor. Callers that change
 * the list they passed in notify the adapter themselves.
 *
 * Written in Java so that subclasses may declare bindView's data as T or T?.
 */
public abstract class Adapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final int layoutRes;
    private final Class<VH> holderClass;
    private List<T> data;

    /**
     * dataClass only fixes T for the caller.
     */
    public Adapter(int layoutRes, Class<VH> holderClass, Class<T> dataClass, List<T> data) {
        this.layoutRes = layoutRes;
        this.holderClass = holderClass;
        this.data = data;
    }

    public abstract void bindView(VH holder, T data, int position);

    public List<T> getMData() {
        return data;
    }

    public void setMData(List<T> data) {
        this.data = data;
    }

    public void updateListData(List<T> list) {
        data = list;
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(holderClass, layoutRes, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindView(holder, data.get(position), position);
    }

    static <VH> VH createHolder(Class<VH> holderClass, int layoutRes, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        try {
            Constructor<VH> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(holderClass.getName() + " needs a (View) constructor", e);
        }
    }
}
