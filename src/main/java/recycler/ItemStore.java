package recycler;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows an adapter shows. Setting replaces them all (null clears them); the adapters read them
 * under the names each was written with.
 */
public class ItemStore<T> {

    private final List<T> items = new ArrayList<>();

    public void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getSize() {
        return items.size();
    }

    public void set(List<? extends T> list) {
        setItems(list);
    }

    public void setData(List<? extends T> list) {
        setItems(list);
    }

    public void setAll(List<? extends T> list) {
        setItems(list);
    }

    public List<T> getData() {
        return items;
    }

    public List<T> getAll() {
        return items;
    }

    public T get(int position) {
        return items.get(position);
    }

    public int size() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }
}
