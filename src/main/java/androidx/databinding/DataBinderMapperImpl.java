/*
 * Registers the app's LayoutBinderMapper once, when the mapper is built, so the merged lookup
 * consults it for bindings.
 */
package androidx.databinding;

import app.databinding.LayoutBinderMapper;

/**
 * The mapper DataBindingUtil looks up by this name: it holds the app's LayoutBinderMapper (and,
 * through it, the adapters library's mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new LayoutBinderMapper());
    }
}
