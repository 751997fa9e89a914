package androidx.databinding;

/**
 * The mapper DataBindingUtil asks for every layout. MergedDataBinderMapper also adds each mapper
 * that an added one names in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elrotia.widgets.DataBinderMapperImpl());
  }
}
