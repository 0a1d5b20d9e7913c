/*
 * Abstract holder for the main screen's views, including three RecyclerViews, header texts and
 * icons, an empty-state text, a ViewFlipper, a footer and the included nav bar binding. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores the views as final fields. A concrete subclass locates the views and passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainScreenBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ViewFlipper flipper;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RecyclerView bottomList;
    @NonNull
    public final RecyclerView middleList;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ToggleTextBinding navBar;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final RecyclerView topList;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Views arrive from the subclass in the order of these parameters. Not every parameter is
     * stored as a field.
     */
    public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon,
                             AppCompatImageView imageView, AppCompatTextView title, AppCompatImageView closeIcon,
                             RecyclerView topList, RecyclerView middleList, RecyclerView bottomList, AppCompatTextView subtitle,
                             TextView emptyText, ViewFlipper flipper, ToggleTextBinding navBar, LinearLayout linearLayout,
                             LinearLayout footer, Space space) {
        // The first three arguments go unchanged to ViewDataBinding; the field assignments come
        // after, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.closeIcon = closeIcon;
        this.topList = topList;
        this.middleList = middleList;
        this.bottomList = bottomList;
        this.subtitle = subtitle;
        this.emptyText = emptyText;
        this.flipper = flipper;
        this.navBar = navBar;
        this.footer = footer;
    }

}
