package net.elrotia.shop.constant;

/**
 * Keys of the foot rows that the refreshable list adds to its adapter.
 */
public class Constant {

    public interface ADAPTER_FOOT_KEY {
        /** Loading, empty and error page shown as the list's foot. */
        Integer REFRESH_RECYCLER_FOOT_KEY = 1001;
        /** "Loading more" / "no more" status under the items. */
        Integer LOAD_MORE_STATUS_FOOT_KEY = 1002;
    }
}
