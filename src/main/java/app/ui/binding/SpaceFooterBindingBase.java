/*
 * Base binding for a layout that holds a single Space footer; it keeps no view field and declares
 * no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

public abstract class SpaceFooterBindingBase extends ViewDataBinding {
  public SpaceFooterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Space spaceFooter) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
