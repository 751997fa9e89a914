package androidx.databinding;

/**
 * The mapper DataBindingUtil asks for every layout. It is named after the app's mapper and the
 * module mappers; MergedDataBinderMapper loads each one by name on the first lookup that the
 * loaded ones cannot answer, and then adds the mappers that one names in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("net.elrotia.shop.DataBinderMapperImpl");
    addMapper("com.gx.k_user.DataBinderMapperImpl");
    addMapper("com.elrotia.k_address.DataBinderMapperImpl");
    addMapper("com.elrotia.k_msg.DataBinderMapperImpl");
    addMapper("com.elrotia.data.DataBinderMapperImpl");
    addMapper("com.elrotia.widgets.DataBinderMapperImpl");
    addMapper("com.elrotia.pay.DataBinderMapperImpl");
    addMapper("com.elrotia.base.DataBinderMapperImpl");
  }
}
