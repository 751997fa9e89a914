package androidx.databinding;

/**
 * The mapper DataBindingUtil asks for every layout: the app's own, which names every app binding.
 * MergedDataBinderMapper also adds each mapper that an added one names in collectDependencies, so
 * the app mapper brings in the user, address, message, data, pay, widgets, base, BRVAH and
 * base-adapters mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.elrotia.shop.DataBinderMapperImpl());
  }
}
