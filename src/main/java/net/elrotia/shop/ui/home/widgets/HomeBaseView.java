/*
 * Base for home-page card widgets. Every constructor ends in the three-argument one, which sets
 * full width and wrap-content height and then calls initView and initData in that order. initView
 * inflates the subclass's layout() resource into this view when its id is positive, and subclasses
 * override it to look up their child views.
 */
package net.elrotia.shop.ui.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;

public abstract class HomeBaseView extends ConstraintLayout {
    protected JsonObject flashData;

    public HomeBaseView(@NonNull Context context) {
        this(context, null);
    }

    public HomeBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // These hooks run inside the superclass constructor, before a subclass's own field
        // initializers; a subclass field with an explicit initializer would overwrite whatever
        // initView assigned to it.
        initView();
        initData();
    }

    protected abstract int layout();

    protected void initView() {
        if (layout() > 0) inflate(getContext(), layout(), this);
    }

    protected void initData() {
    }
}
