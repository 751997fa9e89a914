package androidx.databinding;

/**
 * The mapper DataBindingUtil asks for every layout. MergedDataBinderMapper also adds each mapper
 * that an added one names in collectDependencies, so the module mappers bring in the data,
 * widgets, pay, base and adapter mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new AppBindingsInTheBuild());
  }
}
