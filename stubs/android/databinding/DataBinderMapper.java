// Stand-in for the data-binding runtime's DataBinderMapper (not served by any registry): the map
// from a layout to its binding class, which each app supplies as DataBinderMapperImpl.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
