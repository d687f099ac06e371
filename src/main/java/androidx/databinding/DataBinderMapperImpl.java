/*
 * Root mapper that the runtime consults. Its one added mapper, the app module's, answers every
 * layout lookup through merging.
 */
package androidx.databinding;

/**
 * The runtime's root mapper (DataBindingUtil's static initializer creates it): it merges the app
 * module's mapper, which brings in the base adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new dk.ixlaren.trygoverskud.DataBinderMapperImpl());
  }
}
