package net.elrotia.shop.widget.mvvm.model;

/**
 * Where a view model's requests are made; each screen's contract declares the requests.
 */
public abstract class BaseModel {
}
