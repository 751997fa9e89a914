/*
 * Kept at runtime on a screen class; ViewModelFactoryImpl builds this view model through its
 * no-argument constructor, and a screen without it gets no factory.
 */
package net.elrotia.shop.widget.mvvm.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

/**
 * Names the view model a screen gets.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreateViewModel {
    Class<? extends BaseViewModel> value();
}
