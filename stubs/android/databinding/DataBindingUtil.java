/*
 * Stand-in for the data-binding runtime's DataBindingUtil: sets an activity's layout and returns
 * its generated binding, found through the app's mapper (<package>.DataBinderMapperImpl) and the
 * mappers it depends on.
 */
package android.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

public class DataBindingUtil {
    /**
     * Nothing in this stub assigns this field, so getDefaultComponent and setContentView always
     * use null; the library sets it through setDefaultComponent.
     */
    private static DataBindingComponent sDefaultComponent;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) bind(sDefaultComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        Deque<DataBinderMapper> mappers = new ArrayDeque<>();
        mappers.add(appMapper(root.getContext()));
        while (!mappers.isEmpty()) {
            DataBinderMapper mapper = mappers.poll();
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return binding;
            }
            mappers.addAll(mapper.collectDependencies());
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }

    private static DataBinderMapper appMapper(Context context) {
        try {
            return (DataBinderMapper) Class.forName(context.getPackageName() + ".DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No DataBinderMapperImpl for " + context.getPackageName(), e);
        }
    }
}
