package recycler;

import java.util.List;

/**
 * An adapter whose rows are a list that can be read and replaced whole (AdapterUpdater diffs the
 * two). Java, so that implementers may take the list as List or MutableList, nullable or not.
 */
public interface ItemListAdapter<T> {

    void setItems(List<T> items);

    List<T> getItems();
}
