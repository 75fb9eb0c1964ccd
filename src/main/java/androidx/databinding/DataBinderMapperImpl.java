package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It holds the app's mapper; the mappers that
 * one names in collectDependencies (base adapters, live, sdk) are added along with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norsatra.DataBinderMapperImpl());
  }
}
