package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads (generated): it starts from the app module's
 * mapper, which brings in every module mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.project.huancaiapp.DataBinderMapperImpl());
  }
}
