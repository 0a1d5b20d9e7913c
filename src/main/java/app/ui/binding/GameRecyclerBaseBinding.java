/*
 * Abstract binding base with no bindable variables. It exposes an image view and a
 * GameRecyclerView list, so callers fill the list directly instead of through binding expressions.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.ui.widget.GameRecyclerView;

public abstract class GameRecyclerBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final GameRecyclerView gameList;


    /**
     * Stores the image view and list passed in by the subclass. localFieldCount goes straight to
     * ViewDataBinding.
     */
    public GameRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView imageView
            , GameRecyclerView gameList
            , ConstraintLayout rootLayout
            , AppCompatTextView sectionTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.gameList = gameList;
    }

}
