package androidx.databinding;

/**
 * The app's top-level binder mapper, read by DataBindingUtil: the app module's mapper, which
 * brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.aldaren.transdevconnect.DataBinderMapperImpl());
  }
}
