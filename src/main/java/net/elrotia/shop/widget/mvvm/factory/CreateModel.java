/*
 * Kept at runtime on a view model class, where ViewModelFactoryImpl reads it to build the model
 * that it sets as mModel.
 */
package net.elrotia.shop.widget.mvvm.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.elrotia.shop.widget.mvvm.model.BaseModel;

/**
 * Names the model a view model gets.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreateModel {
    Class<? extends BaseModel> value();
}
